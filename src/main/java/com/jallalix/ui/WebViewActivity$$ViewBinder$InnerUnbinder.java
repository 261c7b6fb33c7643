/*
 * On unbind, the parent unbinder clears its own fields first, then this one clears the web view
 * and progress bar references.
 */
package com.jallalix.ui;

public class WebViewActivity$$ViewBinder$InnerUnbinder<T extends WebViewActivity> extends BaseAdActivity$$ViewBinder$InnerUnbinder<T> {
  protected WebViewActivity$$ViewBinder$InnerUnbinder(T target) {
    super(target);
  }

  @Override protected void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
