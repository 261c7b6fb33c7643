/* Stand-in for the Google Maps Android API, which is not served here (see README). */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Reads every property from the MarkerOptions it was given, so later changes to that object show
 * through, unlike the Maps API's marker.
 */
public final class Marker {
    private final GoogleMap mMap;
    private final MarkerOptions mOptions;

    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public String getTitle() {
        return mOptions.mTitle;
    }

    public String getSnippet() {
        return mOptions.mSnippet;
    }

    public BitmapDescriptor getIcon() {
        return mOptions.mIcon;
    }

    public void remove() {
        mMap.removeMarker(this);
    }

    public void showInfoWindow() {
        mMap.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) {
            mMap.hideInfoWindow();
        }
    }

    public boolean isInfoWindowShown() {
        return mMap.getInfoWindowMarker() == this;
    }
}
