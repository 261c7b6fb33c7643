/*
 * Fills a map marker's info window from one inflated layout: the marker's title, its snippet, and
 * the picture of the offender mapped to that marker. The map calls getInfoContents each time a
 * window opens. render binds the fields, sets the text and starts a Picasso load, whose callback
 * reopens the window only when the image arrives after render has returned.
 */
package com.jallalix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Callback;
import com.jallalix.R;
import com.jallalix.api.data.Offender;

class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.distance) TextView mDistance;

    final OffenderMapView mapView;
    /**
     * Inflated once and returned for every marker, so each render overwrites what the previous
     * marker showed.
     */
    private final View mContents;

    /**
     * Set while render runs. An image that loads at once is already in the view that the map
     * draws, so only a later load refreshes the window.
     */
    private boolean mRendering;

    MyInfoWindowAdapter(OffenderMapView mapView, Context context) {
        this.mapView = mapView;
        mContents = LayoutInflater.from(context).inflate(R.layout.view_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null makes the map keep its default window frame and ask getInfoContents for the inner
        // view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        render(marker, mContents);
        return mContents;
    }

    private void render(final Marker marker, View view) {
        ButterKnife.bind(this, view);
        mName.setText(marker.getTitle());
        mDistance.setText(marker.getSnippet());

        // Looked up in the owner's marker map, which update fills for each marker it adds.
        final Offender offender = mapView.mMarkerMap.get(marker);

        mRendering = true;
        mapView.mPicasso.load(offender.imageUrl)
                        .into(mImageView,
                              new Callback() {
                                  @Override
                                  public void onSuccess() {
                                      // Trick to refresh the info window after the image is loaded
                                      if (!mRendering && marker.isInfoWindowShown()) {
                                          marker.hideInfoWindow();
                                          marker.showInfoWindow();
                                      }
                                  }

                                  @Override
                                  public void onError() {

                                  }
                              });
        mRendering = false;
    }
}
