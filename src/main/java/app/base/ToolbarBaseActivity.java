/*
 * Base class for activities shown under a shared toolbar. onCreate sets a fixed layout holding a
 * CommonToolbar and AppBarLayout, inflates the subclass's getLayoutId into the view_content
 * FrameLayout, may register with EventBus, binds ButterKnife, then calls initListeners, initViews
 * and initExtras and adds the activity to ActivityStack. getResources pins the font scale to 1 so
 * the system font size setting does not resize text. Keyboard hiding and status layouts follow the
 * plain activity base, with showContentView to return to the content and a toast on error clicks
 * without network.
 */
package app.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belteno.freight.R;

import app.util.ToastUtil;

import app.ui.ActivityStack;
import app.ui.NetworkUtils;
import app.ui.StatusBarUtils;

import widget.CommonToolbar;

public abstract class ToolbarBaseActivity extends android.support.v7.app.AppCompatActivity implements me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener{
    /**
     * Null until showStatusView runs; showContentView depends on it.
     */
    public me.bakumon.statuslayoutmanager.library.StatusLayoutManager statusHelper ;

    /**
     * Set in onCreate and used by showStatusView, so status layouts can only be built after
     * onCreate.
     */
    public LayoutInflater inflater;

    /**
     * toolbar and appBarLayout are looked up in onCreate, so setToolbarTitle and
     * setAppBarBackground need onCreate to have run.
     */
    public CommonToolbar toolbar;
    public AppBarLayout appBarLayout;

    public Unbinder unbinder;

    /**
     * 设置standard toolbar 背景色
     */
    public void setAppBarBackground(@ColorRes int colorRes) {
        // A color resource id works here because setBackgroundResource accepts color resources as
        // drawables.
        appBarLayout.setBackgroundResource(colorRes);
    }

    public void setToolbarTitle(@NonNull String title){
        toolbar.setTitle(title);
    }

    //用户是否显示toolbar
    public abstract boolean isToolbarVisible();

    public void applyDefaultStatusBar(){
        applyStatusBar(null);
    }

    public void applyStatusBar(View statusBarContent){
        // Passes this activity, 50 and the view to StatusBarUtils.setTranslucentForView.
        StatusBarUtils.setTranslucentForView(this,50,statusBarContent);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Checked on every call; a user font scale of, say, 1.3 is reset to 1 and written back,
        // while a scale of 1 leaves the configuration untouched.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses supply their layout through getLayoutId instead of calling setContentView
        // themselves.
        setContentView(R.layout.activity_base_toobar_layout);

        // Hides the support action bar so only the CommonToolbar appears.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.hide();
        }
        toolbar = (CommonToolbar) findViewById(R.id.common_toobar);
        if(!isToolbarVisible()){
            // Hides only the toolbar; the AppBarLayout around it stays in the layout.
            toolbar.setVisibility(View.GONE);
        }
        appBarLayout = (AppBarLayout) findViewById(R.id.rl_toobar_background);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.view_content);
        inflater = LayoutInflater.from(this);
        // A non-null root attaches the subclass layout to the FrameLayout; this must precede
        // ButterKnife.bind so the subclass's views can be found.
        inflater.inflate(getLayoutId(),frameLayout);

        // Unlike the plain activity base, registration happens before the init hooks, so events
        // can arrive before initViews runs.
        if(isEventBusEnabled()){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this);
        initListeners();
        initViews();
        initExtras();

        ActivityStack.getInstance().add(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
        // unregister(this) matches the register(this) call in onCreate only if isEventBusEnabled returns the same
        // value in both places.
        if(isEventBusEnabled()){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Cancels pending OkGo requests tagged with this activity so their callbacks do not arrive
        // after it is destroyed.
        com.lzy.okgo.OkGo.getInstance().cancelTag(this);
        ActivityStack.getInstance().remove(this);
    }

    public abstract boolean isEventBusEnabled();

    public abstract void initViews();

    public abstract int getLayoutId();

    public void initExtras(){}

    public void initListeners(){}

    public <T extends View> T findView(int viewId){
        // Unchecked cast: a wrong target type surfaces as a ClassCastException at the caller's
        // assignment, not here.
        return (T)findViewById(viewId);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; the event still goes to super so the tap reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isOutsideEditText(View v, MotionEvent ev) {
        // Same bounds test as the plain activity base: strict comparisons count the EditText's
        // edge as outside, and any view that is not an EditText returns false.
        if (v != null && ( v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onErrorChildClick(View view) {
        // The subclass hook runs only when a network is available; otherwise a toast is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            onErrorChildViewClick(view);
        } else {
            showToast("网络不可用");
        }
    }

    /**
     * 错误按钮监听
     */
    public void onErrorChildViewClick(View view) {
    }

    public void onCustomerChildClick(View view) {

    }

    public void showStatusView(StatusType statusType,View replaceView) {
        View statusView = null;
        if (statusType == StatusType.N0_data){
            statusView = inflater.inflate(R.layout.status_layout_empty_layout, null);
        }else if (statusType == StatusType.No_Bank_Data){
            statusView = inflater.inflate(R.layout.status_layout_empty_layout, null);
            ((ImageView)statusView.findViewById(R.id.iv_background_laout)).setImageResource(R.mipmap.card_bank_bg);
            statusView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
        }else if (statusType == StatusType.No_im){
            statusView = inflater.inflate(R.layout.status_no_im_layout, null);
        }else if (statusType == StatusType.No_net){
            statusView = inflater.inflate(R.layout.status_no_net_layout, null);
        }
        me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder builder = new me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder(replaceView);
        builder.setEmptyLayout(statusView);
        builder.setErrorLayout(R.layout.status_error_layout);
        builder.setErrorClickViewID(R.id.img_status_refresh);
        builder.setDefaultLayoutsBackgroundColor(Color.WHITE);
        builder.setOnStatusChildClickListener(this);
        statusHelper = builder.build();
    }


    /** Shows the content again in place of the status layout that showStatusView set up. */
    public void showContentView() {
        // Calls showSuccessLayout on the manager built by showStatusView.
        statusHelper.showSuccessLayout();
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    public enum StatusType {
        N0_data,
        No_Bank_Data,
        No_im,
        No_net,
    }

   public Context currentContext(){
       // Returns the activity itself as a Context.
       return this;
   }


    public void showToast(String strMsg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if(!TextUtils.isEmpty(strMsg)){
            ToastUtil.showToast(this,strMsg);
        }
    }
}
