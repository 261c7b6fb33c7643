/*
 * Extends the toolbar unbinder to also null the banner and promo view fields. It also detaches the
 * click listeners from both clickable views, so those listeners no longer reference the activity.
 */
package com.jallalix.ui;

import android.view.View;

public class BaseAdActivity$$ViewBinder$InnerUnbinder<T extends BaseAdActivity> extends BaseActivity$$ViewBinder$InnerUnbinder<T> {
  View view2131492986;

  View view2131492987;

  protected BaseAdActivity$$ViewBinder$InnerUnbinder(T target) {
    super(target);
  }

  @Override
  protected void unbind(T target) {
    super.unbind(target);

    target.mMoPubView = null;

    view2131492986.setOnClickListener(null);
    target.mNoAdView = null;

    view2131492987.setOnClickListener(null);
  }
}
