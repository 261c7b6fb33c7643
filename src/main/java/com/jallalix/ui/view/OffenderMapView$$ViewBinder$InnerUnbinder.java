/*
 * Undoes the offender map bindings: it nulls the map view and button fields and removes the
 * binder's click listener from the load-more view. A second unbind throws.
 */
package com.jallalix.ui.view;

import android.view.View;

import butterknife.Unbinder;

public class OffenderMapView$$ViewBinder$InnerUnbinder<T extends OffenderMapView> implements Unbinder {
  View loadMoreView;

  private T target;

  protected OffenderMapView$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbind(target);
    target = null;
  }

  protected void unbind(T target) {
    target.mMapView = null;

    loadMoreView.setOnClickListener(null);
    target.mLoadMore = null;
  }
}
