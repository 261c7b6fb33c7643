/*
 * Binds the toolbar view into BaseActivity.mToolbar and returns an unbinder that later clears it.
 * createUnbinder is overridable, so a subclass binder can have super.bind return its own unbinder
 * type and then add its own fields to it.
 */
package com.jallalix.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BaseActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131493020, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131493020, "field 'mToolbar'");
    return unbinder;
  }

  protected BaseActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new BaseActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
