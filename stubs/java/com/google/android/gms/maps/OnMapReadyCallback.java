/* Stand-in for the Google Maps Android API, which is not served here (see README). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
