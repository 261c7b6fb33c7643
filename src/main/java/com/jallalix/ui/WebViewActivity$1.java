package com.jallalix.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Swaps the progress bar for the page once loading ends.
 */
class WebViewActivity$1 extends WebViewClient {
  final WebViewActivity activity;
  
  WebViewActivity$1(WebViewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Views are null after unbinding, and a late callback must not dereference them.
    if (activity.mProgressBar != null) {
      // 8 is View.GONE and 0 is View.VISIBLE.
      activity.mProgressBar.setVisibility(8);
    }
    if (activity.mWebView != null) {
      activity.mWebView.setVisibility(0);
    }
  }
}
