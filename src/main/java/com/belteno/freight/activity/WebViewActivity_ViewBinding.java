/*
 * Finds the required WebView with id wv_ad and assigns it to the activity's mWebView. unbind()
 * clears that field once, and a second call throws IllegalStateException.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; the WebView itself is released by the activity's releaseWebView.
    target.mWebView = null;
  }
}
