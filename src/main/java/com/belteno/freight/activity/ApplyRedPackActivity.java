/*
 * Screen for a driver's tax-registration application. Five AuthViews show whether each credential
 * is verified, taken from Constant.mPreManager, and clicking an unverified one opens its
 * verification page. The user picks a tax-registration screenshot through a bottom photo dialog;
 * onActivityResult uploads it, and only a successful upload fills taxImageUrl. Submitting checks
 * the four required credentials and that URL, then posts to a save endpoint. When a JSON "hashmap"
 * extra was passed, it posts to an update endpoint and includes the stored registrationId instead.
 * A success dialog then posts two EventBus events and finishes the activity on either button.
 */
package com.belteno.freight.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteno.freight.PhotoBigActivity;
import com.belteno.freight.R;
import com.belteno.freight.view.AuthView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.ToolbarBaseActivity;
import app.common.DataMap;
import app.common.MessageEvent;
import app.net.http.JsonCallback;
import app.net.http.HttpClient;
import app.photo.PhotoSelector;
import app.ui.PermissionUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import org.greenrobot.eventbus.EventBus;

import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;

import view.dialog.DisplayedDialog;

/**
 * 申请红包
 */

public class ApplyRedPackActivity extends ToolbarBaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back_toobar)
    public ImageView ivBackToobar;
    @BindView(R.id.tv_title_toobar)
    public TextView tvTitleToobar;
    @BindView(R.id.rl_toobar)
    public RelativeLayout rlToobar;


    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    /**
     * Shows the tax screenshot preview; clicking it opens photoDialog to pick a new image.
     */
    @BindView(R.id.av_tax_screen)
    public AuthView avTaxScreen;
    @BindView(R.id.rl_layout)
    public RelativeLayout rlLayout;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    /**
     * The five credential views get status 1 (verified) or 0 in initListeners. onClickB and
     * submitRegistration read getIsVifity on them to decide whether to navigate or to block
     * submission.
     */
    @BindView(R.id.av_shenfen_view)
    public AuthView avShenfenView;
    @BindView(R.id.av_jiashi_view)
    public AuthView avJiashiView;
    @BindView(R.id.av_yinhang_view)
    public AuthView avYinhangView;
    @BindView(R.id.av_xingshi_view)
    public AuthView avXingshiView;
    @BindView(R.id.av_daolu_view)
    public AuthView avDaoluView;
    /**
     * Looked up in photoDialog's content view by initPhotoDialog, not by ButterKnife, so they stay
     * null until that dialog has been built.
     */
    public TextView tvShowPhoto;
    public TextView tvTakePic;
    public TextView tvCancel;

    /**
     * Parsed from the optional "hashmap" extra. When it is present, submitRegistration calls the
     * update endpoint with its registrationId rather than save.
     */
    public DataMap<String, Object> registrationData; // 接收数据

    /**
     * initPhotoDialog appends WRITE_EXTERNAL_STORAGE to this list on every call before requesting
     * it.
     */
    public ArrayList<String> permissions = new ArrayList<>();
    /**
     * Created at most once, and only when the permission request succeeds; otherwise it stays null
     * and is retried on the next tax-screen click.
     */
    public Dialog photoDialog;
    /**
     * Set only in uploadTaxImage's onSuccess. submitRegistration refuses while it is null or
     * empty.
     */
    public String taxImageUrl;
    public DisplayedDialog confirmDialog;

    /**
     * Shown from initListeners when the passed registrationStatus is -1.
     */
    public DisplayedDialog rejectDialog;


    /**
     * Opens without extras, so registrationData is not filled from the intent and submission goes
     * to the save endpoint.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ApplyRedPackActivity.class));
    }


    /**
     * The hashmap argument is a JSON string. initListeners parses it into registrationData, which
     * switches submission to update and may trigger rejectDialog.
     */
    public static void startWithHashMap(Activity activity, String hashmap) {
        Intent intent = new Intent(activity, ApplyRedPackActivity.class);
        intent.putExtra("hashmap", hashmap);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_red_apply;
    }

    @Override
    public boolean isEventBusEnabled() {
        // This screen posts EventBus events but does not ask the base class to register it for
        // receiving them.
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        // The base toolbar is hidden; the layout's own rl_toobar acts as the toolbar instead.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields and the onClickB handler are unset until this call completes.
        ButterKnife.bind(this);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        applyStatusBar(findView(R.id.rl_toobar));


        // The positive button launches the WeChat mini program via openMiniProgram. The negative
        // button, labelled as viewing the registration process, opens RedWebViewActivity.
        confirmDialog = new DisplayedDialog(this)
                .setNegativeButton("查看登记流程")
                .setPositiveButton("直接去登记")
                .setTitle1("您确定要去税务登记吗？")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            openMiniProgram();
                        } else {
                            RedWebViewActivity.start(ApplyRedPackActivity.this);
                        }
                    }
                });

        // Builds the photo dialog up front if the storage permission is granted. If it isn't, the
        // av_tax_screen click retries.
        initPhotoDialog();
    }

    @Override
    public void initListeners() {
        // The listener ignores both buttons, so "重新提交" does not resubmit by itself; resubmission
        // still goes through tv_submit.
        rejectDialog = new DisplayedDialog(this)
                .setNegativeButton("取消")
                .setPositiveButton("重新提交")
                .setTitle1("审核驳回：税务登记已驳回，请重新提交")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {

                    }
                });

        //接收数据
        registrationData = (DataMap<String, Object>) HttpClient.fromJsonType(getIntent().getStringExtra("hashmap"), new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
        }.getType());

        // The vehicle-license and road-transport views both read isVehicleVerified, so those two
        // always show the same status.
        avShenfenView.setImageStatue(Constant.mPreManager.isIdentityVerified() ? 1 : 0);
        avJiashiView.setImageStatue(Constant.mPreManager.isDriverLicenseVerified() ? 1 : 0);
        avYinhangView.setImageStatue(Constant.mPreManager.isBankCardVerified() ? 1 : 0);
        avXingshiView.setImageStatue(Constant.mPreManager.isVehicleVerified() ? 1 : 0);
        avDaoluView.setImageStatue(Constant.mPreManager.isVehicleVerified() ? 1 : 0);

        // Null-checked because registrationData depends on the optional "hashmap" extra.
        if (registrationData != null) {
            avTaxScreen.setImageUrl(registrationData.getAllString("taxImg"));

            // By the rejectDialog text, -1 is the rejected state; it pops the dialog as soon as
            // the screen sets up.
            int status = registrationData.getInteger("registrationStatus");
            if (status == -1) {
                rejectDialog.show();
            }
        }


    }

    /**
     * Handles the nine ButterKnife-bound clickable views. The photo dialog's three buttons go to
     * onClick(View) instead.
     */
    @OnClick({R.id.iv_back_toobar, R.id.av_tax_screen, R.id.rl_layout, R.id.tv_submit, R.id.av_shenfen_view, R.id.av_jiashi_view, R.id.av_yinhang_view, R.id.av_xingshi_view, R.id.av_daolu_view})
    public void onClickB(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toobar:
                finish();
                break;
            case R.id.rl_layout:
                confirmDialog.show();
                break;
            case R.id.tv_submit:
                // Passes the field itself, so the URL that submitRegistration checks and the one
                // it sends as taxImg are the same.
                submitRegistration(taxImageUrl);
                break;
            case R.id.av_shenfen_view: // 身份认证
                // Each credential view navigates only while it is unverified; clicks on verified
                // ones do nothing.
                if (!avShenfenView.getIsVifity())
                    AttestationIdActivity.start(this);
                break;
            case R.id.av_jiashi_view: // 驾驶证
                if (!avJiashiView.getIsVifity())
                    AttestationIdActivity.startWithPage(this, 1);
                break;
            case R.id.av_yinhang_view: // 银行卡
                if (!avYinhangView.getIsVifity()) {
                    // The bank card page opens only after both identity and driver license are
                    // verified. Otherwise MessageEvent 906 goes to other EventBus subscribers,
                    // since this activity does not receive it.
                    if (Constant.mPreManager.isDriverLicenseVerified() && Constant.mPreManager.isIdentityVerified()) {
                        BankCardActivity.start(this);
                    } else {
                        EventBus.getDefault().post(new MessageEvent(906));
                    }
                }
                break;
            case R.id.av_xingshi_view: // 行驶证
                // The vehicle-license and road-transport entries both open AttestationCarActivity
                // at page 0.
                if (!avXingshiView.getIsVifity())
                    AttestationCarActivity.startWithPage(this, 0);
                break;
            case R.id.av_daolu_view: // 道路运输
                if (!avDaoluView.getIsVifity())
                    AttestationCarActivity.startWithPage(this, 0);
                break;
            case R.id.av_tax_screen:
                // Retries creation in case the permission was missing when initViews ran. The
                // dialog can still be null afterwards, so show is guarded.
                if (photoDialog == null) initPhotoDialog();
                if (photoDialog != null) photoDialog.show();
                break;
        }
    }

    /**
     * 初始化照相dialog
     */
    public void initPhotoDialog() {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The dialog is built only when requestPermissions returns true; otherwise the user just
        // sees a toast.
        boolean isHaveRxplorer = PermissionUtils.requestPermissions(this, permissions);
        if (!isHaveRxplorer) {
            showToast("需要相册权限");
        } else {
            // The null check reuses one dialog across calls, so its views are looked up and wired
            // only once.
            if (photoDialog == null) {
                photoDialog = new Dialog(this, R.style.Dialog);
                View contentView = View.inflate(this, R.layout.dialog_redpack_layout, null);
                photoDialog.setContentView(contentView);
                photoDialog.setCanceledOnTouchOutside(true);

                Window window = photoDialog.getWindow();
                // The dialog sits at the bottom of the screen at full width, with a custom
                // enter/exit animation.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogAnim);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                //照片
                tvShowPhoto = contentView.findViewById(R.id.tv_show_photo);
                tvTakePic = contentView.findViewById(R.id.tv_take_pic);
                tvCancel = contentView.findViewById(R.id.tv_cancel);
                // The three buttons route to this activity's onClick(View), handled below.
                tvShowPhoto.setOnClickListener(this);
                tvTakePic.setOnClickListener(this);
                tvCancel.setOnClickListener(this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // These ids exist only in photoDialog's layout, so photoDialog is non-null whenever this
        // runs.
        switch (v.getId()) {
            case R.id.tv_take_pic: // 拍照
                photoDialog.dismiss();
                // Request code 100 must match the case in onActivityResult, or the picked image is
                // never uploaded.
                PhotoSelector.launch(this, 100);
                break;
            case R.id.tv_show_photo: // 查看实例图片
                photoDialog.dismiss();
                // Opens the bundled example image full-screen instead of picking a photo.
                PhotoBigActivity.start(ApplyRedPackActivity.this, R.mipmap.red_liucheng);
                break;
            case R.id.tv_cancel: // 取消
                photoDialog.dismiss();
                break;
        }
    }


    /**
     * 拍照回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return here, so data is read only for RESULT_OK results.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 100:
                //获取图片
                Uri uri = data.getData();
                String filePath = PhotoSelector.getRealPathFromUri(this, uri);
                // The upload starts as soon as a file is picked. The preview and taxImageUrl
                // change only when the server answers successfully.
                uploadTaxImage(filePath);
                break;
        }
    }


    /**
     * 提交税务登记照片url
     */
    public void uploadTaxImage(String filePath) {
        ((PostRequest) com.lzy.okgo.OkGo.post("https://www.freight-app.example/order/v1/pub/upload/upLoadPicture")
                .params("type", 100)
                .params("file", PhotoSelector.compress(filePath, 200)))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    // On error or failure only a toast appears, so any previously uploaded URL and
                    // preview remain in place.
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        showToast(message);
                    }


                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        DataMap<String, Object> data = response.body().getData();
                        avTaxScreen.setImageUrl(data.getAllString("url"));
                        // This stored URL is what submitRegistration sends as taxImg; until it is
                        // set, submission is refused.
                        taxImageUrl = data.getAllString("url");
                    }
                });
    }

    /**
     * 提交税务登记数据
     */
    public final void submitRegistration(String url) {
        // 实名认证 没数据 去审核
        if (!avShenfenView.getIsVifity()) {
            // The checks run in this order and stop at the first unverified credential. The bank
            // card view is not required here.
            showToast("请先进行身份认证");
            return;
        }

        // 驾驶证 没数据 去审核
        if (!avJiashiView.getIsVifity()) {
            showToast("请先进行驾驶证认证");
            return;
        }


        // 行驶证情况 没数据 去审核
        if (!avXingshiView.getIsVifity()) {
            showToast("请先进行行驶证认证");
            return;
        }

        // 道路运输 没数据 去审核
        if (!avDaoluView.getIsVifity()) {
            showToast("请先进行道路运输证认证");
            return;
        }

        // The screenshot check comes after the credential checks, so its toast appears only once
        // all four are verified.
        if (taxImageUrl == null || taxImageUrl.isEmpty()) {
            showToast("请上传税务登记截图！");
            return;
        }


        // Default endpoint for a first registration, used when no registration data was passed in.
        String postUrl = "https://www.freight-app.example/user/v1/tmsDriverTaxRegistration/save";

        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        // With passed-in data, the request targets update and carries the existing registrationId.
        // A rejected record (-1) is also sent with registrationStatus 1.
        if (registrationData != null) {
            postUrl = "https://www.freight-app.example/user/v1/tmsDriverTaxRegistration/update";
            params.put("registrationId", registrationData.getInteger("registrationId"));
            int status = registrationData.getInteger("registrationStatus");
            if (status == -1) {
                params.put("registrationStatus", 1);
            }
        }
        // Sends the url argument; onClickB passes taxImageUrl, which was checked above.
        params.put("taxImg", url);

        params.put("userId", Constant.mPreManager.getUserId());
        params.put("userName", Constant.mPreManager.getUserName());

        ((PostRequest) com.lzy.okgo.OkGo.post(postUrl)
                .params(params))
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(ApplyRedPackActivity.this, true) {
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        showToast(message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        // Events 2008 and 2007 are for other EventBus subscribers; this activity
                        // does not receive them.
                        EventBus.getDefault().post(new MessageEvent(2008));
                        EventBus.getDefault().post(new MessageEvent(2007));
                        // Shows the server's message; the listener ignores isConfirm, so either
                        // button finishes the activity.
                        new DisplayedDialog(ApplyRedPackActivity.this)
                                .setNegativeButton("取消")
                                .setPositiveButton("我知道了")
                                .setTitle1(msg)
                                .setOnListener(new DisplayedDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean isConfirm) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                });
    }

    public void openMiniProgram() {
        // Launches the WeChat mini program named by req.userName in its release build, through an
        // API object created with the app id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);

    }
}
