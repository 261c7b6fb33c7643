/* Stand-in for the Google Maps Android API, which is not served here (see README). */
package com.google.android.gms.maps;

public class UiSettings {

    /**
     * The stand-in draws no zoom controls.
     */
    public void setZoomControlsEnabled(boolean enabled) { }
}
