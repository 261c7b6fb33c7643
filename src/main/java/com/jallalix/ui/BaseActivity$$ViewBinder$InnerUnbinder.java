/*
 * Clears the toolbar binding of a BaseActivity exactly once: unbind throws IllegalStateException
 * on a second call. Subclasses extend the protected unbind(T) hook and call super first.
 */
package com.jallalix.ui;

import butterknife.Unbinder;

public class BaseActivity$$ViewBinder$InnerUnbinder<T extends BaseActivity> implements Unbinder {
  private T target;

  protected BaseActivity$$ViewBinder$InnerUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbind(target);
    target = null;
  }

  protected void unbind(T target) {
    target.mToolbar = null;
  }
}
