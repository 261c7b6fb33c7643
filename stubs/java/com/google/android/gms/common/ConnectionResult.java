/* Stand-in for Google Play services, which is not served here (see README). */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
