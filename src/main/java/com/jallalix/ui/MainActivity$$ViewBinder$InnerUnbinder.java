/*
 * Clears the map and list views that the activity binder assigned, after the parent unbinder has
 * released its own bindings.
 */
package com.jallalix.ui;

public class MainActivity$$ViewBinder$InnerUnbinder<T extends MainActivity> extends BaseAdActivity$$ViewBinder$InnerUnbinder<T> {
  protected MainActivity$$ViewBinder$InnerUnbinder(T target) {
    super(target);
  }

  @Override
  protected void unbind(T target) {
    super.unbind(target);
    target.mOffenderMapView = null;
    target.mOffenderListView = null;
  }
}
