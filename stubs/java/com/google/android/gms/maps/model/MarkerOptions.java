/* Stand-in for the Google Maps Android API, which is not served here (see README). */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    BitmapDescriptor mIcon;
    LatLng mPosition;
    String mTitle;
    String mSnippet;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }
}
