/*
 * Stand-in for the Google Maps Android API, which is not served here (see README). It keeps the
 * markers, the camera and the listeners for the MapView that shows it, projects with Web Mercator
 * as a real map does, and, with my-location on, hands on Android's GPS fixes while the view is
 * resumed.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final double MAX_ZOOM = 21;

    /**
     * How near a marker, in dp, a tap opens its info window instead of clicking the map.
     */
    private static final float MARKER_TOUCH_RADIUS = 24;

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Marker> mMarkers = new ArrayList<>();

    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 2;

    private OnMapClickListener mOnMapClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private InfoWindowAdapter mInfoWindowAdapter;

    private Marker mInfoWindowMarker;
    private View mInfoWindow;

    private boolean mMyLocationEnabled;
    private boolean mResumed;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            if (mOnMyLocationChangeListener != null) {
                mOnMyLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    GoogleMap(MapView view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    /**
     * Marker.remove() lands here.
     */
    public void removeMarker(Marker marker) {
        marker.hideInfoWindow();
        mMarkers.remove(marker);
        mView.invalidate();
    }

    /**
     * Moves at once. Bounds are centred and zoomed to fit inside the padding, once the view has a
     * size.
     */
    public void animateCamera(CameraUpdate update) {
        if (update.mBounds == null) {
            mTarget = update.mTarget;
            mZoom = update.mZoom;
        } else {
            LatLng southwest = update.mBounds.southwest;
            LatLng northeast = update.mBounds.northeast;
            mTarget = new LatLng((southwest.latitude + northeast.latitude) / 2,
                                 (southwest.longitude + northeast.longitude) / 2);
            double scale = worldSize(0);
            double fit = Math.min(
                (mView.getWidth() - 2 * update.mPadding) / ((x(northeast.longitude) - x(southwest.longitude)) * scale),
                (mView.getHeight() - 2 * update.mPadding) / ((y(southwest.latitude) - y(northeast.latitude)) * scale));
            if (fit > 0) {
                mZoom = (float) Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2));
            }
        }
        mView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mTarget, mZoom);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Unlike the Maps API, which throws SecurityException when location permission is not
        // granted, this stub sets the flag without any permission check.
        mMyLocationEnabled = enabled;
        updateLocationRequest();
    }

    /**
     * Marker.showInfoWindow() lands here. As on a real map, the marker counts as shown already
     * while the adapter fills its window.
     */
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        mInfoWindowMarker = marker;
        // This stub needs an adapter: with none set, or with both adapter methods returning null,
        // it throws, whereas the Maps API then shows its default window with the marker's title
        // and snippet.
        View window = mInfoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = mInfoWindowAdapter.getInfoContents(marker);
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mOnInfoWindowClickListener != null) {
                    mOnInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        // The window is added as a live child view of the MapView, whereas the Maps API renders it
        // to an image, so here clicks and later changes inside it, such as an image loaded
        // afterwards, reach the view directly.
        mView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                           ViewGroup.LayoutParams.WRAP_CONTENT,
                                                           Gravity.CENTER_HORIZONTAL));
        mInfoWindow = window;
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mView.removeView(mInfoWindow);
            mInfoWindow = null;
            mInfoWindowMarker = null;
        }
    }

    public Marker getInfoWindowMarker() {
        return mInfoWindowMarker;
    }

    void setResumed(boolean resumed) {
        mResumed = resumed;
        updateLocationRequest();
    }

    private void updateLocationRequest() {
        LocationManager manager =
            (LocationManager) mView.getContext().getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(mLocationListener);
        if (mMyLocationEnabled && mResumed) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
        }
    }

    /**
     * A tap near markers opens the info window of the nearest; anywhere else it closes the window
     * and clicks the map at the tapped point.
     */
    void onTap(float x, float y) {
        double nearest = MARKER_TOUCH_RADIUS * mView.getResources().getDisplayMetrics().density;
        Marker tapped = null;
        for (Marker marker : mMarkers) {
            PointF point = toScreen(marker.getPosition());
            double distance = Math.hypot(point.x - x, point.y - y);
            if (distance <= nearest) {
                nearest = distance;
                tapped = marker;
            }
        }
        if (tapped != null) {
            // A marker tap here only opens its window; the Maps API by default also moves the
            // camera to the marker.
            tapped.showInfoWindow();
            return;
        }
        hideInfoWindow();
        if (mOnMapClickListener != null) {
            double scale = worldSize(mZoom);
            double mapX = x(mTarget.longitude) + (x - mView.getWidth() / 2f) / scale;
            double mapY = y(mTarget.latitude) + (y - mView.getHeight() / 2f) / scale;
            mOnMapClickListener.onMapClick(
                new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mapY)))), mapX * 360 - 180));
        }
    }

    PointF toScreen(LatLng point) {
        double scale = worldSize(mZoom);
        return new PointF(
            (float) ((x(point.longitude) - x(mTarget.longitude)) * scale + mView.getWidth() / 2f),
            (float) ((y(point.latitude) - y(mTarget.latitude)) * scale + mView.getHeight() / 2f));
    }

    /**
     * The width of the whole world in pixels at the zoom: 256 dp at zoom 0, doubling each level.
     */
    private double worldSize(double zoom) {
        return 256 * mView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
