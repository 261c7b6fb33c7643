/*
 * Binds the offender map layout by storing the MapView and the load-more Button on the target and
 * routing the button's clicks to target.onClick. The View found for the button is also handed to
 * the unbinder so that its listener can be cleared later.
 */
package com.jallalix.ui.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.jallalix.R;

/**
 * Find views used in the offender map layout.
 */
public class OffenderMapView$$ViewBinder<T extends OffenderMapView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    OffenderMapView$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);

    target.mMapView = finder.<MapView>castView(finder.<View>findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    View view;
    view = finder.<View>findRequiredView(source, R.id.load_more, "field 'mLoadMore' and method 'onClick'");
    target.mLoadMore = finder.<Button>castView(view, R.id.load_more, "field 'mLoadMore'");
    unbinder.loadMoreView = view;
    // Butter Knife's debouncing listener ignores further clicks until a posted reset runs, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    return unbinder;
  }

  protected OffenderMapView$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new OffenderMapView$$ViewBinder$InnerUnbinder<>(target);
  }
}
