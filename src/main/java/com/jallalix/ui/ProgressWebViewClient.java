/*
 * Reveals the activity's web view and hides its progress bar once a page finishes loading.
 */
package com.jallalix.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProgressWebViewClient extends WebViewClient {
  final WebViewActivity activity;
  
  ProgressWebViewClient(WebViewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // The null checks cover a page that finishes after unbinding has set these fields to null.
    if (activity.mProgressBar != null) {
      activity.mProgressBar.setVisibility(View.GONE);
    }
    if (activity.mWebView != null) {
      activity.mWebView.setVisibility(View.VISIBLE);
    }
  }
}
