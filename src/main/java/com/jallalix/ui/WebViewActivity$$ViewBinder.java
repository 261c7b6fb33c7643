/*
 * Binds the web view and progress bar of a WebViewActivity to views looked up by resource id,
 * after the parent binder has bound the inherited fields.
 */
package com.jallalix.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jallalix.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseAdActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind returns the object made by createUnbinder, which
    // this class overrides below.
    WebViewActivity$$ViewBinder$InnerUnbinder unbinder = (WebViewActivity$$ViewBinder$InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView throws when the id is absent. The field string names the field in that
    // error and in castView's type error.
    target.mWebView = finder.castView(finder.<View>findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
    target.mProgressBar = finder.castView(finder.<View>findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    return unbinder;
  }

  @Override protected WebViewActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new WebViewActivity$$ViewBinder$InnerUnbinder<>(target);
  }
}
