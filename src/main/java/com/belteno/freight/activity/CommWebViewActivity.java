/*
 * Shows the freight consignment contract PDF through a local asset page in a WebView and lets the
 * driver sign it. In view-only mode the confirm button is hidden and the page loads either the
 * given local path or the contract URL saved in preferences. Otherwise loadContract fetches the
 * URL into contractPath, loads it, and starts a ten-second countdown that keeps confirm disabled.
 * Confirm sends contractPath to the user-update request; on success the prebuilt dialog saves it
 * to preferences, posts MessageEvent(2008) and finishes.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;

import app.base.ToolbarBaseActivity;

import app.common.MessageEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import app.net.http.JsonCallback;

import http.model.QueryMsg;
import http.utils.Constant;

import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;

public class CommWebViewActivity extends ToolbarBaseActivity {

    @BindView(R.id.wv_ad)
    public WebView mWebView;
    @BindView(R.id.tv_sure)
    public TextView mTvSure;
    public DisplayedDialog dialog;
    /**
     * Stays empty until loadContract succeeds, and submitContract refuses an empty path, so
     * confirming too early only shows a toast.
     */
    public String contractPath = "";
    /**
     * Counts 10 s in 1 s ticks, showing whole seconds left by integer division; for example, 7400
     * ms remaining shows "(7)". onFinish re-enables click and focus and drops the counter from the
     * label.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSure.setVisibility(View.VISIBLE);
            //防止计时过程中重复点击
            mTvSure.setClickable(false);
            mTvSure.setFocusable(false);
            mTvSure.setText("确认签署（" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            mTvSure.setVisibility(View.VISIBLE);
            mTvSure.setClickable(true);
            mTvSure.setFocusable(true);
            mTvSure.setText("确认签署");
        }
    };

    /**
     * Starts with no extras, so onlyLook is false and the contract is fetched from the server.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, CommWebViewActivity.class);
        context.startActivity(intent);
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
        if (getIntent().getBooleanExtra("onlyLook", false)) {
            mTvSure.setVisibility(View.GONE);
            // A non-empty localPath also hides the toolbar and passes the file path as the query
            // of pdf.html.
            if (!getIntent().getStringExtra("localPath").isEmpty()) {
                toolbar.setVisibility(View.GONE);
                mWebView.loadUrl("file:///android_asset/pdf.html?" + getIntent().getStringExtra("localPath"));
            } else {
                mWebView.loadUrl("file:///android_asset/pdf.html?" + Constant.mPreManager.getContractUrl());
            }
        } else {
            loadContract();
        }
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                //用户签署，提交合同
                submitContract(contractPath);
                break;
        }
    }

    /**
     * Releases the WebView before cancelling and nulling the timer, and only then calls super.
     */
    @Override
    public void onDestroy() {
        //清除记录webview历史的页面（同时清除网页缓存）
        releaseWebView();
        countDownTimer.cancel();
        countDownTimer = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels every pending OkGo request, not only this screen's, then finishes and
        // returns false without passing the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OkGo.getInstance().cancelAll();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("网货托运合同签署");
        applyStatusBar(toolbar);

        configWebView();
        // Built once here and shown by submitContract's success callback; the listener does not
        // check confirm, so it saves the URL, posts MessageEvent(2008) and finishes whenever it
        // fires.
        dialog = new DisplayedDialog(this)
                .setNegativeButton("取消")                                                                   //显示取消按钮
                .setPositiveButton("去接单")                                                                // 设置按钮标题
                .setTitle1("合同签署成功，可以去接单啦！")                                                // 设置标题1
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        Constant.mPreManager.saveContractUrl(contractPath);
                        EventBus.getDefault().post(new MessageEvent(2008));
                        finish();
                    }
                });
    }

    //清除记录webview历史的页面（同时清除网页缓存）
    public void releaseWebView() {
        // Nulling mWebView makes later calls no-ops, and loadContract's success callback checks it
        // so a late response after destroy is ignored.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public final void loadContract() {
        ((GetRequest) OkGo.get("https://www.logistics-platform.example/user/api/v1/tmsDriverContract/driverContract")
                .params("userId", Constant.mPreManager.getUserId()))
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String message) {
                        // Only a String payload counts as a contract URL; any other type leaves
                        // contractPath empty and the timer unstarted.
                        if (mWebView != null && response.body().getData() instanceof String) {
                            String contractUrl = (String) response.body().getData();
                            contractPath = contractUrl;
                            mWebView.loadUrl("file:///android_asset/pdf.html?" + contractUrl);
                            countDownTimer.start();
                        }
                    }
                });
    }

    /**
     * Sends the contract URL as userContractImg on the current user's record; the success dialog
     * then stores it locally.
     */
    public final void submitContract(String contractUrl) {
        if (contractUrl.isEmpty()) {
            showToast("合同未加载成功，请稍后重试！");
            return;
        }
        ((PostRequest) OkGo.post("https://www.logistics-platform.example/user/v1/tmsUser/update")
                .params("userId", Constant.mPreManager.getUserId())
                .params("userContractImg", contractUrl))
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String message) {
                        CommWebViewActivity.this.dialog.show();
                    }
                });
    }

    /**
     * Reads from cache before the network, enables JavaScript and DOM storage for the pdf.html
     * viewer, and allows zoom with on-screen controls. File-URL pages may access any origin, and
     * the page fits to the screen in a single column.
     */
    public final void configWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); //设置此属性，可任意比例缩放
        webSettings.setBuiltInZoomControls(true);  //使页面支持缩放
        webSettings.setDisplayZoomControls(true);   //显示原生的缩放控件
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小

        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * onlyLook true with an empty localPath shows the contract URL saved in preferences instead of
     * a local file.
     */
    public static void launchLocal(Activity context, boolean onlyLook, String localPath) {
        Intent intent = new Intent(context, CommWebViewActivity.class);
        intent.putExtra("onlyLook", onlyLook);
        intent.putExtra("localPath", localPath);
        context.startActivity(intent);
    }
}
