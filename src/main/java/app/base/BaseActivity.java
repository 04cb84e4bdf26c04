/*
 * Base class for the app's activities. onCreate keeps the screen on and, when getLayoutId is
 * nonzero, sets the content view and binds views with ButterKnife. It then calls initData,
 * initView and initEvents in that order, adds the activity to ActivityStack, applies the status
 * bar and, if enabled, registers with the default EventBus. onDestroy unbinds, cancels OkGo
 * requests tagged with this activity, unregisters and removes the activity from the stack. A touch
 * outside the focused EditText hides the keyboard, and showStatusView builds empty, no-network and
 * error layouts over a given view, next to toast, navigation and two-button dialog helpers.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belteno.freight.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.util.ToastUtil;

import app.ui.ActivityStack;
import app.ui.NetworkUtils;
import app.ui.StatusBarUtils;
import app.ui.UserPrefs;

import view.CommonCustomDialog;

/**
 * explain：activity基类，处理初始化
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener {

    /**
     * Rebuilt by every showStatusView call; each call replaces the previous manager.
     */
    public me.bakumon.statuslayoutmanager.library.StatusLayoutManager statusHelper ;
    /**
     * Set in onCreate from UserPrefs.getInstance(this); it stays null when getLayoutId returns 0.
     */
    public UserPrefs progressHelper ;
    /**
     * Holds the dialog most recently created by showCommentDialog; dismissDialog and the default
     * button listeners act on whatever is stored here.
     */
    public Dialog dialog;
    /**
     * Created on first use by inflateLayout and reused afterwards.
     */
    public LayoutInflater inflater;
    /**
     * Set by ButterKnife.bind in onCreate; it stays null when getLayoutId returns 0, hence the
     * null check in onDestroy.
     */
    public Unbinder unbinder;

    static{
        //读取miui版本号（目前未做处理）
        try{
            Class FloatClass=Class.forName("android.os.SystemProperties");
            String realClass= (String) FloatClass.getDeclaredMethod("get",String.class)
                    .invoke(FloatClass,"ro.miui.ui.version.name");
            if (realClass.compareTo("V6") >=0){
                int sdkVersion= Build.VERSION.SDK_INT;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取填充view
     */
    public View inflateLayout(@LayoutRes int layoutRes) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        // The null root leaves the view unattached, so the caller must place it, as showStatusView
        // does by handing it to the status layout builder.
        return inflater.inflate(layoutRes, null);
    }

    /**
     * 控制状态栏颜色
     */
    public void setStatusBar(View view)
    {
        // With no view, the status bar gets the white color plus light mode for dark text;
        // otherwise 0 and the view go to StatusBarUtils.setTranslucentForView.
        if(view == null){
            StatusBarUtils.setColor(this,getResources().getColor(R.color.color_white_ffffff)
                    , 0);
            //设置状态栏字体高亮显示
            StatusBarUtils.setLightMode(this);
        }else {
            StatusBarUtils.setTranslucentForView(this, 0, view);
        }
    }
    /**
     * Returning 0 makes onCreate stop right after the keep-screen-on flag, so nothing else in the
     * base setup runs.
     */
    public abstract int getLayoutId();

    /**
     * Called after initData and before initEvents, once views are bound.
     */
    public abstract void initView();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once at the start of a gesture;
        // the event still goes to super so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //显示网络加载变化
    public void showStatusView(StatusType statusType,View replaceView) {
        // Stays null if statusType is null, and that null is what setEmptyLayout then receives.
        View statusView = null;
        if (statusType == StatusType.N0_data){
            statusView = inflateLayout(R.layout.status_layout_empty_layout);
        }else if (statusType == StatusType.No_Bank_Data){
            // Bank-data case reuses the generic empty layout but swaps in the card image and shows
            // the reminder text.
            statusView = inflateLayout(R.layout.status_layout_empty_layout);
            ((ImageView)statusView.findViewById(R.id.iv_background_laout)).setImageResource(R.mipmap.card_bank_bg);
            statusView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
        }else if (statusType == StatusType.No_im){
            statusView = inflateLayout(R.layout.status_no_im_layout);
        }else if (statusType == StatusType.No_net){
            statusView = inflateLayout(R.layout.status_no_net_layout);
        }
        me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder builder = new me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder(replaceView);
        builder.setEmptyLayout(statusView);
        builder.setErrorLayout(R.layout.status_error_layout);
        builder.setErrorClickViewID(R.id.img_status_refresh);
        builder.setDefaultLayoutsBackgroundColor(Color.WHITE);
        // This activity receives the status layouts' child clicks through onErrorChildClick,
        // onEmptyChildClick and onCustomerChildClick.
        builder.setOnStatusChildClickListener(this);
        statusHelper = builder.build();
    }

    /**
     * Chooses which empty layout showStatusView inflates; the error layout is the same for all
     * values.
     */
    public enum StatusType {
        N0_data,
        No_Bank_Data,
        No_im,
        No_net,
    }

    @Override
    public void onDestroy() {
        // unregister(this) runs only while isEventBusEnabled returns what it returned at the register(this) call
        // in onCreate, so the flag must stay fixed for the activity's life.
        super.onDestroy();
        if (unbinder!=null){
            unbinder.unbind();
        }
        // Cancels pending OkGo requests tagged with this activity so their callbacks do not arrive
        // after it is destroyed.
        com.lzy.okgo.OkGo.getInstance().cancelTag(this);
        if (isEventBusEnabled()){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Runs even when getLayoutId returned 0 and onCreate never added the activity.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * When true, onCreate registers the activity with EventBus, but only if getLayoutId is
     * nonzero.
     */
    public abstract boolean isEventBusEnabled();

    //初始化状态栏
    public void initStatusBar(){
        // Default is the white status bar; subclasses override this to pass their own view to
        // setStatusBar.
        setStatusBar(null);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput(View view) {
        // A null view means nothing has focus, so there is no window token to hide the keyboard
        // from.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断点击区域是否在EditText外面
     */
    public boolean isOutsideEditText(View v, MotionEvent ev) {
        // Only a focused EditText counts; for any other view, or none, the result is false and the
        // keyboard stays.
        if (v != null && ( v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Strict comparisons put the border outside: for an EditText at (100,200) sized
            // 300x50, a touch at x=100 or y=250 returns true and hides the keyboard, while
            // (150,220) returns false.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return  true;
            }
        }

        return false;
    }


    // 错误界面的按钮监听
    public void onErrorChildClick(View v) {
        // Without network, a toast is shown and onErrorChildViewClick is not called, so subclasses
        // only see retries that can reach the network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessageDialog(null,"网络不可用",-1);
            return;
        }
        onErrorChildViewClick(v);
    }

    // 错误界面的按钮点击（网络可用时）
    public void onErrorChildViewClick(View v) {
    }


    /**
     * 显示弹框
     *
     * @param strMsg 显示内容
     */
    public void showMessageDialog(String title, String strMsg, int imageType) {
        // Despite its name this shows a toast through ToastUtil.showToastWithIcon, not a dialog.
        ToastUtil.showToastWithIcon(this,title,strMsg,imageType);
    }

    // Toast显示
    public void showToast(String strMsg) {
        // Same toast call with an empty title and the -1 type.
        ToastUtil.showToastWithIcon(this,"",strMsg,-1);
    }


    // 页面跳转
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    // 页面跳转带Bundle
    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * First of the init hooks in onCreate, run before initView and initEvents.
     */
    public void initData() {
    }

    // 自定义控件按钮监听
    public void onCustomerChildClick(View v) {
    }

    // 空界面的按钮监听
    @Override
    public void onEmptyChildClick(View view) {

    }

    /**
     * 通用初始化事件操作
     */
    public void initEvents() {
    }

    /**
     *
     * @param content 内容
     * @param butLeft 左按钮
     * @param butRight 右按钮
     * @param left_onClickListener 执行左按钮,不设置默认关闭
     * @param right_onClickListenre 执行右按钮，不设置默认关闭
     */
    public void showCommentDialog(String content,
                                     String butLeft, String butRight,
                                     View.OnClickListener left_onClickListener,
                                     View.OnClickListener right_onClickListenre) {
        final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_comments, null);
        // The 6 passed to the builder is forwarded unchanged to CommonCustomDialog.
        CommonCustomDialog.Builder builder = new CommonCustomDialog.Builder(this, 6);
        builder.setCancelable(true);
        // Overwrites the dialog field, so dismissDialog afterwards acts on this new dialog.
        dialog = builder.setGridView(mView).create();
        dialog.show();
        TextView messageView = mView.findViewById(R.id.tv_message_dialog_comment);
        TextView butOKView = mView.findViewById(R.id.but_sure_dialog_comment);
        TextView butQXView = mView.findViewById(R.id.but_quxiao_dialog_comment);

        messageView.setText(content);
        // The left label goes on the but_sure view and the right label on the but_quxiao view.
        butOKView.setText(butLeft);
        butQXView.setText(butRight);
        // With no listener the button only dismisses; a supplied listener replaces that, so it
        // must dismiss the dialog itself, for example via dismissDialog, if it should close.
        if (right_onClickListenre==null) {
            butQXView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else{
            butQXView.setOnClickListener(right_onClickListenre);
        }
        if (left_onClickListener==null) {
            butOKView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else{
            butOKView.setOnClickListener(left_onClickListener);
        }
    }

    /**
     * Does nothing when no dialog was created yet or it is already hidden.
     */
    public void dismissDialog(){
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * The keep-screen-on flag is added for every subclass, even one whose layout id is 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A layout id of 0 skips everything below: no content view, binding, init callbacks, stack
        // entry or register(this) call.
        if (getLayoutId() == 0) {
            return;
        }
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(getLayoutId());
        progressHelper = UserPrefs.getInstance(this);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        initEvents();
        ActivityStack.getInstance().add(this);
        initStatusBar();
        // Registration happens last, after the init hooks, so events reach the activity only once
        // its views are bound and initialised.
        if (isEventBusEnabled()){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseEventMessage eventMessage){

    }

}
