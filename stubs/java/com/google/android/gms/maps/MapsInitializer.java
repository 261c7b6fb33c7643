/* Stand-in for the Google Maps Android API, which is not served here (see README). */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() { }

    /**
     * The stand-in's factories work without set-up.
     */
    public static void initialize(Context context) { }
}
