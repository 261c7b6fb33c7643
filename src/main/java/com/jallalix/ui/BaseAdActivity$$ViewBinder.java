/*
 * Binds the banner view, the mNoAdView view and a second clickable view for BaseAdActivity, on top
 * of the toolbar binding. super.bind runs first and, through the overridden createUnbinder,
 * returns this class's unbinder. That is why the cast holds, and it lets the clickable views be
 * stored for later listener removal. Both clicks go through DebouncingOnClickListener to
 * onViewClick, which tells the two apart by view id.
 */
package com.jallalix.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class BaseAdActivity$$ViewBinder<T extends BaseAdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BaseAdActivity$$ViewBinder$InnerUnbinder<T> unbinder =
        (BaseAdActivity$$ViewBinder$InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, 2131492985, "field 'mMoPubView'");
    target.mMoPubView = finder.castView(view, 2131492985, "field 'mMoPubView'");
    view = finder.findRequiredView(source, 2131492986, "field 'mNoAdView' and method 'onViewClick'");
    target.mNoAdView = view;
    unbinder.view2131492986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131492987, "method 'onViewClick'");
    unbinder.view2131492987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    return unbinder;
  }

  @Override
  protected BaseAdActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new BaseAdActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
