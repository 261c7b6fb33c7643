/*
 * Stand-in for the Google Maps Android API's MapView, which is not served here and whose tiles
 * come from Google's servers (see README). It draws no tiles, only each marker's icon at its
 * place; taps go to its GoogleMap, and the camera is kept across saved state.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "MapView.camera";

    private final GoogleMap mMap = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void onResume() {
        mMap.setResumed(true);
    }

    public void onPause() {
        mMap.setResumed(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mMap.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA,
                                new double[] { camera.target.latitude, camera.target.longitude, camera.zoom });
    }

    /**
     * The stand-in holds nothing that it could release.
     */
    public void onLowMemory() { }

    public void onDestroy() {
        mMap.setResumed(false);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(mMap);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mMap.onTap(event.getX(), event.getY());
        }
        return true;
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        for (Marker marker : mMap.mMarkers) {
            Bitmap icon = marker.getIcon().getBitmap(getResources());
            PointF point = mMap.toScreen(marker.getPosition());
            canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight() / 2f, null);
        }
        super.dispatchDraw(canvas);
    }
}
