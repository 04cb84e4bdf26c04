/*
 * Shows a web page or a PDF, taken from the "localPath" extra, in a WebView. Paths containing
 * ".pdf" are loaded through the bundled asset pdf.html with the path as its query string, and only
 * for those paths is universal file-URL access allowed. Settings and a title listener are set in
 * initListeners. Back cancels all OkGo requests, and onDestroy tears the WebView down before the
 * superclass runs.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belteno.freight.R;

import app.base.ToolbarBaseActivity;

import com.lzy.okgo.OkGo;

public class WebViewActivity extends ToolbarBaseActivity {

    @BindView(R.id.wv_ad)
    public WebView   mWebView;
    @Override
    public void initViews() {
        if (isPdfPath()) {
            // Example: "doc/a.pdf" becomes the asset page URL followed by "?doc/a.pdf", so
            // pdf.html receives the path as its query string.
            mWebView.loadUrl("file:///android_asset/pdf.html?" + getIntent().getStringExtra("localPath"));
        }else{
            mWebView.loadUrl(getIntent().getStringExtra("localPath"));
        }
    }

    /**
     * Launches the screen with the given path stored under "localPath", the extra that initViews
     * and isPdfPath both read.
     */
    public static void start(Activity activity, String localPath) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("localPath", localPath);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels every pending OkGo request and finishes directly, and returns false instead
        // of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OkGo.getInstance().cancelAll();  // 这里重写返回键
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void initListeners() {
        // The fixed title shown first is replaced by the page title once onReceivedTitle reports a
        // non-null one.
        setToolbarTitle("协议签署");
        initWebSettings();
    }

    /**
     * 释放WEBVIEW
     */
    public void releaseWebView() {
        // The null check and the final assignment make a second call do nothing. The view is
        // detached from its parent before destroy().
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.onPause();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    public final void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // Cached content is used when present, even if expired, and the network is used only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // Universal access from file URLs is turned on only when the path contains ".pdf".
        webSettings.setAllowUniversalAccessFromFileURLs(isPdfPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient is set so that links load inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title!=null){
                    setToolbarTitle(title);
                }
            }
        });
    }

    private boolean isPdfPath() {
        String localPath = getIntent().getStringExtra("localPath");
        // A null path counts as not a PDF. Any path containing ".pdf" anywhere matches, including
        // in a query string.
        return localPath != null && localPath.contains(".pdf");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }


}
