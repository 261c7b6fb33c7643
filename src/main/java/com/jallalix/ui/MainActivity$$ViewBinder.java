/*
 * Binds the map and list views by resource id onto the activity, after the parent binder has bound
 * its own views, and returns the unbinder that later clears them. findRequiredView fails if either
 * id is absent from the source.
 */
package com.jallalix.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jallalix.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseAdActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast assumes the parent's bind returns the unbinder built by the overridden
    // createUnbinder below.
    MainActivity$$ViewBinder$InnerUnbinder unbinder = (MainActivity$$ViewBinder$InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.offender_map_view, "field 'mOffenderMapView'");
    target.mOffenderMapView = finder.castView(view, R.id.offender_map_view, "field 'mOffenderMapView'");
    view = finder.findRequiredView(source, R.id.offender_list_view, "field 'mOffenderListView'");
    target.mOffenderListView = finder.castView(view, R.id.offender_list_view, "field 'mOffenderListView'");
    return unbinder;
  }

  @Override
  protected MainActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new MainActivity$$ViewBinder$InnerUnbinder<T>(target);
  }
}
