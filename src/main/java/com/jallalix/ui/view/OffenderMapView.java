/*
 * Shows offenders as markers on a Google map and links that map to the app's RxBus. The host
 * forwards lifecycle calls to the embedded MapView. onCreate must run before the view is attached,
 * because it injects the Picasso and bus fields that attach and the info window use. Attaching
 * requests the map and subscribes to the bus; onMapReady installs the listeners and the info
 * window adapter. After that, update places markers and keeps a marker-to-offender map for the
 * info window and for clicks.
 */
package com.jallalix.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jallalix.R;
import com.jallalix.JallaLixApplication;
import com.jallalix.api.data.Offender;
import com.jallalix.messaging.LocationEvent;
import com.jallalix.messaging.MoreResultsAvailableEvent;
import com.jallalix.messaging.NextPageEvent;
import com.jallalix.messaging.RxBus;
import com.jallalix.messaging.ViewEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class OffenderMapView
    extends RelativeLayout
    implements GoogleMap.OnInfoWindowClickListener,
               GoogleMap.OnMyLocationChangeListener,
               OnMapReadyCallback {
    @BindView(R.id.mapView) MapView mMapView;
    @BindView(R.id.load_more) Button mLoadMore;

    @Inject Picasso mPicasso;
    @Inject RxBus   mRxBus;

    private GoogleMap mMap;

    /**
     * mMarkers lists the markers so they can be removed. mMarkerMap, read by the info window
     * adapter and the click handler, maps each marker back to its offender; both are cleared
     * together.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    Map<Marker, Offender> mMarkerMap = new HashMap<>();

    /**
     * Remembered so that onMapReady can apply a setting made before the map was ready.
     */
    private boolean mMyLocationEnabled;

    /**
     * The bus subscription, held from attach to detach.
     */
    private Subscription mSubscription;

    public OffenderMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialises the Maps library so that factories such as BitmapDescriptorFactory can be
        // used in update.
        MapsInitializer.initialize(context);
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the map and the button become children of this layout, so
        // ButterKnife.bind(this) can find them.
        inflater.inflate(R.layout.view_offender_map, this, true);
        ButterKnife.bind(this);
    }

    public void onCreate(Bundle bundle) {
        JallaLixApplication.get(getContext()).getComponent().inject(this);
        mMapView.onCreate(bundle);
    }

    public void onResume() {
        mMapView.onResume();
    }


    public void update(Collection<Offender> offenders) {
        // Old markers are removed even when the map is not ready, so offenders passed before
        // onMapReady are dropped rather than shown later.
        removeCurrentMarkers();

        if (mMap != null) {
            LatLngBounds.Builder builder = LatLngBounds.builder();

            for (Offender offender : offenders) {
                // Snippet example: offense "Theft" and distance 3 give "Theft - 3 miles"; with no
                // offense it is "3 miles". The adapter shows the snippet as the distance line.
                Marker marker = mMap.addMarker(
                    new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker))
                        .position(new LatLng(offender.lat, offender.lon))
                        .title(offender.name)
                        .snippet(
                            TextUtils.isEmpty(offender.offense) ?
                            offender.distance + " miles" :
                            offender.offense + " - " + offender.distance + " miles")
                );
                mMarkers.add(marker);
                mMarkerMap.put(marker, offender);
                builder.include(marker.getPosition());
            }

            // LatLngBounds.Builder.build throws when no point was included, hence the size check.
            // 50 is the padding in pixels around the bounds.
            if (offenders.size() > 0) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Offender offender = mMarkerMap.get(marker);
        mRxBus.send(new ViewEvent(offender));
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A camera target of exactly 0,0 is taken to mean the camera has not moved yet, so the
        // first fix centres the map at zoom 15. After that the target is no longer 0,0, and later
        // fixes leave the camera where it is.
        if (getMapCenter().latitude == 0 && getMapCenter().longitude == 0) {
            try {
                mMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                                                                 location.getLongitude()),
                                                      15));
            } catch (Exception e) {
                // Do nothing
            }
        }
        mRxBus.send(new LocationEvent(location));
    }

    public void onSaveInstanceState(Bundle bundle) {
        mMapView.onSaveInstanceState(bundle);
    }

    public void onLowMemory() {
        mMapView.onLowMemory();
    }

    public void onDestroy() {
        mMapView.onDestroy();
    }

    public void onPause() {
        mMapView.onPause();
    }

    public LatLng getMapCenter() {
        return mMap != null ? mMap.getCameraPosition().target : null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map click listener is the hosting Context, which must implement
        // GoogleMap.OnMapClickListener or this cast throws ClassCastException.
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setInfoWindowAdapter(new MyInfoWindowAdapter(this, getContext()));
        googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) getContext());
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // mMap is stored only after setup, so update and setMyLocationEnabled act only on a
        // configured map.
        mMap = googleMap;

        // Applies a setMyLocationEnabled call that arrived before the map was ready. The location
        // layer is turned on only when fine or coarse location permission is granted.
        if (mMyLocationEnabled) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
                mMap.setOnMyLocationChangeListener(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach requests the map again, and onMapReady then installs the listeners and a new
        // info window adapter.
        mMapView.getMapAsync(this);
        mSubscription = mRxBus.toObserverable()
              .subscribe(new Action1<Object>() {
                             @Override public void call(Object event) {
                                 // Only MoreResultsAvailableEvent is handled here; every other bus
                                 // event is ignored.
                                 if (event instanceof MoreResultsAvailableEvent) {
                                     onMoreResultsAvailableEvent((MoreResultsAvailableEvent) event);
                                 }
                             }
                         });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the subscription made on attach, so a detached view receives no further events.
        mSubscription.unsubscribe();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @OnClick(R.id.load_more)
    public void onClick(View view) {
        // Only the load-more button sends NextPageEvent, which asks bus listeners for the next
        // page of results.
        if (view.getId() == R.id.load_more) {
            mRxBus.send(new NextPageEvent());
        }
    }

    /**
     * Markers leave the map first; then both collections are emptied together.
     */
    private void removeCurrentMarkers() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        mMarkerMap.clear();
    }

    final void onMoreResultsAvailableEvent(MoreResultsAvailableEvent event) {
        // GONE rather than INVISIBLE frees the button's layout space when no further page exists.
        mLoadMore.setVisibility(event.moreAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag is stored first so that onMapReady can apply it if the map is not ready yet.
     * Without either location permission, the map is left unchanged.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;

        if (mMap != null) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(enabled);
                mMap.setOnMyLocationChangeListener(this);
            }
        }
    }
}
