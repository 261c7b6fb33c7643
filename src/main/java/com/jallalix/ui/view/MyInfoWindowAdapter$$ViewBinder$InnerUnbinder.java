/*
 * Clears the three view fields that the binder set on a MyInfoWindowAdapter. The first unbind
 * works; a second throws, because target is null by then.
 */
package com.jallalix.ui.view;

import butterknife.Unbinder;

public class MyInfoWindowAdapter$$ViewBinder$InnerUnbinder<T extends MyInfoWindowAdapter> implements Unbinder {
  private T target;

  protected MyInfoWindowAdapter$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbind(target);
    target = null;
  }

  protected void unbind(T target) {
    target.mName = null;
    target.mImageView = null;
    target.mDistance = null;
  }
}
