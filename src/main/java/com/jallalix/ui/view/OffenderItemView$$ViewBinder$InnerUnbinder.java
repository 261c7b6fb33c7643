/*
 * Releases an OffenderItemView's four view references exactly once.
 */
package com.jallalix.ui.view;

import butterknife.Unbinder;

public class OffenderItemView$$ViewBinder$InnerUnbinder<T extends OffenderItemView> implements Unbinder {
  private T target;

  protected OffenderItemView$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override public final void unbind() {
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbind(target);
    target = null;
  }

  /**
   * Protected so that a subclass unbinder can clear its own fields after calling this.
   */
  protected void unbind(T target) {
    target.mImage = null;
    target.mName = null;
    target.mDescription = null;
    target.mAddress = null;
  }
}
