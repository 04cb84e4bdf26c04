/*
 * Shows a document in a WebView beneath a toolbar. initViews styles the status bar and configures
 * the WebView. onResume loads the page, so it is loaded again on every return to the screen.
 * onDestroy tears the WebView down before the base class runs its own cleanup, and the back key
 * ends the screen through AppManager instead of the default handling.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.base.ToolbarBaseActivity;
import app.manager.AppManager;

import butterknife.BindView;

import com.belteno.freight.R;

public class RedWebViewActivity extends ToolbarBaseActivity {

    @BindView(R.id.wv_ad)
    public WebView mWebView;

    @BindView(R.id.tv_sure)
    public TextView mTvSure;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RedWebViewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        // initWebSettings dereferences mWebView, so it needs the view binding in place.
        applyStatusBar(toolbar);
        initWebSettings();
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from another screen loads the page afresh
        // instead of keeping the earlier one.
        mWebView.loadUrl("file:///android_asset/pdf.html?http://www.freight-portal.example/static/Template/tax.pdf");//设置要加载的url
    }

    @Override
    public void initListeners() {
        // The tv_sure label is hidden on this screen; only the toolbar title is set.
        mTvSure.setVisibility(View.GONE);
        setToolbarTitle("登记流程");
    }

    /**
     * Runs before super.onDestroy unbinds the view. The null check and the final assignment make
     * a second call do nothing.
     */
    public void releaseWebView() {
        if (mWebView != null) {
            // Loading about:blank replaces the page before destroy. Passing true to clearCache
            // also removes cached files on disk.
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key this releases through AppManager and finishes, then returns false so the
        // event is reported as not handled. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().release();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);
        //页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport set above, overview mode opens the page zoomed out to
        // fit the screen width.
        webSettings.setLoadWithOverviewMode(true);

        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }
}
