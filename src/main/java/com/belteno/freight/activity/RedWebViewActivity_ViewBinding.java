/*
 * Binds RedWebViewActivity's WebView and its tv_sure label by id and nulls both on unbind, which
 * can run only once. No click listeners are attached, so there are none to remove.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.Utils;

public class RedWebViewActivity_ViewBinding implements Unbinder {
    public RedWebViewActivity target;

    public RedWebViewActivity_ViewBinding(RedWebViewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWebView'", WebView.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        RedWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // releaseWebView may already have set mWebView to null; assigning null again changes
        // nothing.
        target.mWebView = null;
        target.mTvSure = null;
    }
}
