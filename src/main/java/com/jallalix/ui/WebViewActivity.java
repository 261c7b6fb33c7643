package com.jallalix.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jallalix.R;

public class WebViewActivity extends BaseAdActivity {

  @BindView(R.id.web_view) WebView mWebView;
  @BindView(R.id.progress_bar) ProgressBar mProgressBar;

  private WebViewClient mWebViewClient = new ProgressWebViewClient(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_activity_webview);
  }

  /**
   * Runs after onCreate, so setContentView has already run when the views below are used.
   */
  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // getSupportActionBar() may return null; the resulting exception is swallowed and the page
    // still loads.
    try {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception ignored) {
    }

    String data = getIntent().getStringExtra("data");
    // The client and loading state must be set before the page loads so that onPageFinished can
    // reveal it. loadData would read a '#' or '%' in the page as URL syntax; this takes the page
    // as it is.
    initWebView();
    mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
  }

  private void initWebView() {
    mWebView.setWebViewClient(mWebViewClient);
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(false);

    // show loading.
    mProgressBar.setVisibility(View.VISIBLE);
    // The page stays hidden behind the progress bar until ProgressWebViewClient sees
    // onPageFinished.
    mWebView.setVisibility(View.INVISIBLE);
  }
}
