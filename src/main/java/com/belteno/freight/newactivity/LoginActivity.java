/*
 * Runs the login screen, which switches between SMS-code login and username/password login through
 * a two-tab TabLayout. The smsLogin field is set from saved preferences in initView and from tab
 * selection in initEvents. It decides which inputs applyLoginMode shows and which endpoint and
 * parameters login posts. A successful login stores the returned access token, then
 * requestUserInfo fetches the profile, copies its fields into Constant.mPreManager and finally
 * calls navigateByRole. The 60-second countDownTimer starts only after a code request succeeds,
 * and onDestroy cancels it and sets it to null.
 */
package com.belteno.freight.newactivity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.activity.CommWebViewActivity;
import com.belteno.freight.activity.SettingPassWordActivity;
import com.belteno.freight.bean.BankBean;
import com.belteno.freight.bean.UserInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import app.common.MessageEvent;
import app.ui.PermissionUtils;
import app.ui.ViewHelper;
import app.net.http.JsonCallback;
import app.net.http.LoadingCallback;
import app.update.AppUpdater;
import app.util.TextUtil;

import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.EditTextPhone;

public class LoginActivity extends BaseActivity {

    /**
     * These views are assigned by LoginActivity_ViewBinding and stay null until binding runs and
     * again after unbind.
     */
    @BindView(R.id.tl_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.ed_username)
    EditText edUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ed_tel)
    EditTextPhone edTel;
    @BindView(R.id.rl_smscode)
    RelativeLayout rlSmsCode;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * True while the SMS-code tab is active. onViewClicked and login read it to pick the inputs
     * and the endpoint, and it is written to preferences after a login tap passes validation.
     */
    private boolean smsLogin = false;

    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_resigist)
    TextView tvResigist;
    @BindView(R.id.tv_cus_tel)
    TextView tvCusTel;
    @BindView(R.id.cb_contract)
    CheckBox mCbContract;
    @BindView(R.id.tv_contract)
    TextView mTvContract;

    /**
     * Closes this screen when a MessageEvent with code 300 arrives, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getCode() == 300) {
            finish();
        }
    }

    // 验证码重新发送倒计时，60秒
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        // Restores the send-code label and re-enables the button once the 60-second run ends.
        @Override
        public void onFinish() {
            countDownTimer.cancel();
            tvSendCode.setText("获取验证码");
            tvSendCode.setEnabled(true);
        }

        // Fires about every 1000 ms: with 59,500 ms left, 59500 / 1000 gives 59, so the label
        // counts whole seconds down. The button stays disabled so a new code cannot be requested
        // mid-countdown.
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            tvSendCode.setEnabled(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_login;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 是否选中短信登录
     */
    public void applyLoginMode(boolean isSms) {
        //若isSms为true，使用短信登录；否则使用密码登录
        if (isSms) {
            // SMS mode hides the account and password fields and the forgot-password link. The
            // link uses INVISIBLE, which keeps its space so the layout does not shift.
            edUserName.setVisibility(View.GONE);
            etPwd.setVisibility(View.GONE);
            edTel.setVisibility(View.VISIBLE);
            rlSmsCode.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.INVISIBLE);
        } else {
            // Password mode is the exact inverse of the SMS branch.
            edUserName.setVisibility(View.VISIBLE);
            etPwd.setVisibility(View.VISIBLE);
            edTel.setVisibility(View.GONE);
            rlSmsCode.setVisibility(View.GONE);
            tvForget.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        // onTabSelected reads tab tags 0 and 1 to choose SMS or password mode, so these tags must
        // keep this mapping.
        addTab("验证码登录", 0);
        addTab("账号密码登录", 1);
        //将"还没有账号？立即注册"中的"立即注册"这四个字体颜色变蓝色
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString("还没有账号？立即注册");
        //设置高亮样式一：设置颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#628DD2")), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indexes 6 to 10 cover the last four of the ten characters, the register prompt. The
        // exclusive bounds mean text inserted at either edge does not take the color.
        tvResigist.setText(sp);

        // Restores the mode saved by the last login attempt that passed validation.
        applyLoginMode(Constant.mPreManager.isSmsLogin());

        // smsLogin must be set here as well, because the login button reads this field rather than
        // which fields are visible.
        if (Constant.mPreManager.isSmsLogin()) {
            smsLogin = true;
            tabLayout.getTabAt(0).select();
        } else {
            smsLogin = false;
            tabLayout.getTabAt(1).select();
        }
        // Prefills both account fields from the last saved values, so switching tabs shows stored
        // input in each mode.
        edUserName.setText(Constant.mPreManager.getLoginName());
        edTel.setText(Constant.mPreManager.getLoginMobile());
        // The service phone line is filled only when a non-empty number is stored.
        if (!Constant.mPreManager.getServiceTel().isEmpty()) {
            tvCusTel.setText("客服电话 ：\n" + Constant.mPreManager.getServiceTel());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the permission set first, then starts the update check; the boolean result is
        // not used here.
        checkPermissions();
        // 检测版本升级
        AppUpdater.getInstance(this).checkUpdate();
    }


    @Override
    public void initEvents() {
        super.initEvents();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab must carry an Integer tag from addTab, since a null tag fails when
                // unboxed.
                if ((Integer) tab.getTag() == 0) {
                    smsLogin = true;
                } else {
                    smsLogin = false;
                }
                applyLoginMode(smsLogin);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the views of a destroyed screen. Nulling the timer
        // is what the null check in sendSmsCode's success callback guards against.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * All five clickable views are routed here by the binding class.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_forget, R.id.tv_resigist, R.id.tv_login, R.id.tv_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contract:
                CommWebViewActivity.launchLocal(this, true, "https://file.example/android/apk/20211203/21_1638525121275.pdf");
                break;
            case R.id.tv_send_code://获取验证码
                // A true result from TextUtil.checkEditEmpty ends the click without sending any
                // request.
                if (TextUtil.checkEditEmpty(edTel)) return;
                sendSmsCode(edTel.getPhoneText());
                break;
            case R.id.tv_forget:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("intentType", 3);
                openActivityWithBundle(SettingPassWordActivity.class, bundle1);
                break;
            case R.id.tv_resigist:
                RegistActivity2.start(this);
                break;

            // 账号、验证码登录
            case R.id.tv_login:
                // Which fields are checked follows smsLogin. The same name argument carries the
                // username in password mode and the phone number in SMS mode, and the unused
                // credential is passed as an empty string.
                if (!smsLogin) {
                    // 账号、密码登录
                    if (TextUtil.checkEditEmpty(edUserName)) return;
                    if (TextUtil.checkEditEmpty(etPwd)) return;
                    login(ViewHelper.getViewText(edUserName), etPwd.getText().toString().trim(), "");
                } else {
                    // 验证码登录
                    if (TextUtil.checkEditEmpty(edTel)) return;
                    if (TextUtil.checkEditEmpty(etCode)) return;
                    // The mode is saved right after login is called, before any reply, so a
                    // rejected login still remembers the chosen tab. An early return on an empty
                    // field skips saving.
                    login(edTel.getPhoneText(), "", etCode.getText().toString().trim());
                }
                // 保存登录方式
                Constant.mPreManager.setSmsLogin(smsLogin);
                break;

        }
    }

    // 请求相册、相机、定位权限
    private boolean checkPermissions() {
        // Runtime permission requests exist only from API 23 (Android 6.0). On earlier versions
        // permissions are granted at install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(PermissionUtils.permissionReadExternalStorage);
            permissions.add(PermissionUtils.permissionWriteExternalStorage);
            permissions.add(PermissionUtils.permissionCamera);
            permissions.add(PermissionUtils.permissionSystemAlertWindow);
            permissions.add(PermissionUtils.permissionCoarseLocation);
            permissions.add(PermissionUtils.permissionFineLocation);
            permissions.add(PermissionUtils.permissionWakeLock);
            return PermissionUtils.requestPermissions(this, permissions);
        }
        return true;
    }

    /**
     * 登录
     *
     * @param name 用户名
     * @param pwd  密码
     */
    private void login(String name, String pwd, String smsCode) {
        String url = "";
        HttpParams params = new HttpParams();
        // The endpoint and parameter names come from the smsLogin field, not from the arguments,
        // so callers must keep the field in step with what they pass.
        if (!smsLogin) {
            params.put("username", name);
            params.put("grant_type", "password");
            params.put("password", pwd);
            url = "http://www.logistics.example/auth/api/v1/app/username/token";
        } else {
            params.put("mobile", name);
            params.put("smsCode", smsCode);
            url = "http://www.logistics.example/auth/v1/app/mobile/token";
        }

        PostRequest request = OkGo.post(url).params(params);

        // The post runs asynchronously, and every non-success path shows its message as a toast.
        request.execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {

            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showToast(error);
            }

            @Override
            public void onFail(int failCode, String error) {
                super.onFail(failCode, error);
                showToast(error);
            }

            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                // Only the access_token entry is read. It is saved before requestUserInfo starts,
                // so the token is in preferences while the profile request runs.
                HashMap<String, Object> loginBean = response.body().getData();
                Constant.mPreManager.setAccessToken(loginBean.get("access_token").toString());
                //获取用户信息
                requestUserInfo();
            }
        });
    }

    /**
     * 短信登录
     * 发送验证码
     *
     * @param phone 手机号
     */
    private void sendSmsCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        PostRequest request = OkGo.post("http://www.logistics.example/auth/v1/sms/code").params(params);

        request.execute(new LoadingCallback<QueryMsg<String>>(this, true) {
            @Override
            public void onEmptySuccess(Response<QueryMsg<String>> response, String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                showToast(error);
            }

            @Override
            public void onFail(int failCode, String failMsg) {
                super.onFail(failCode, failMsg);
                showToast(failMsg);
            }

            @Override
            public void onSuccess(Response<QueryMsg<String>> response, String msg) {
                // The resend countdown starts only after the server accepts the request. The null
                // check covers a reply that arrives after onDestroy has cleared the timer.
                showToast("验证码发送成功");
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        // On error or failure only the base handlers run, so no toast is shown here and no
        // navigation happens.
        OkGo.<QueryMsg<UserInfoBean>>get("http://www.logistics.example/user/v1/tmsUser/appUserInfo").execute(new JsonCallback<QueryMsg<UserInfoBean>>(this, false) {
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onFail(int failCode, String error) {
                super.onFail(failCode, error);
            }

            @Override
            public void onSuccess(Response<QueryMsg<UserInfoBean>> response, String msg) {
                UserInfoBean userInfoBean = response.body().getData();
                // Confirmation status 1 marks the account confirmed; any other value clears the
                // flag.
                if (userInfoBean.getTmsUser().getConfirmStatus() == 1) {
                    Constant.mPreManager.setConfirmed(true);
                } else {
                    Constant.mPreManager.setConfirmed(false);
                }
                if (userInfoBean.getTmsUserDriver() != null) {
                    Constant.mPreManager.setHasDriver(true);
                    Constant.mPreManager.setDriverName(userInfoBean.getTmsUserDriver().getDriverName());
                    Constant.mPreManager.setDriverStatus(userInfoBean.getTmsUserDriver().getDriverStatus());
                } else {
                    Constant.mPreManager.setHasDriver(false);
                }

                if (userInfoBean.getTmsCarCaptain() != null) {
                    Constant.mPreManager.setCarCaptainId(userInfoBean.getTmsCarCaptain().getCarCaptainId());
                    // Any non-zero value counts as enabled. Without a captain record the flag is
                    // forced off, while the stored captain id keeps its previous value.
                    Constant.mPreManager.setNoConfirmationEnabled(userInfoBean.getTmsCarCaptain().getNoConfirmationEnable() != 0);
                } else {
                    Constant.mPreManager.setNoConfirmationEnabled(false);
                }

                if (userInfoBean.getTmsUserIdcard() != null) {
                    Constant.mPreManager.setHasIdCard(true);
                    Constant.mPreManager.setRealName(userInfoBean.getTmsUserIdcard().getIdcardRealname());
                    Constant.mPreManager.setIdCardCode(userInfoBean.getTmsUserIdcard().getIdcardCode());
                } else {
                    Constant.mPreManager.setHasIdCard(false);
                }

                // Only the first car is stored: with three cars, index 0 supplies both carId and
                // carCode.
                if (userInfoBean.getTmsUserCarBean() != null && userInfoBean.getTmsUserCarBean().size() > 0) {
                    Constant.mPreManager.setHasCar(true);
                    Constant.mPreManager.setCarId(userInfoBean.getTmsUserCarBean().get(0).getCarId());
                    Constant.mPreManager.setCarCode(userInfoBean.getTmsUserCarBean().get(0).getCarCode());
                } else {
                    Constant.mPreManager.setHasCar(false);
                }

                List<BankBean> bankBeans = userInfoBean.getTmsUserBindBanks();
                // The JD-bound flag is only set true here, when any binding has status 1, and it
                // is not cleared when none do. Having at least one binding sets hasBankCard.
                if (bankBeans.size() > 0) {
                    for (BankBean bankBean : bankBeans) {
                        if (bankBean.getJdBindStatus() == 1) {
                            Constant.mPreManager.setJdBankBound(true);
                        }
                    }
                    Constant.mPreManager.setHasBankCard(true);
                } else {
                    Constant.mPreManager.setHasBankCard(false);
                }
                if (userInfoBean.getTmsUser() != null) {
                    Constant.mPreManager.setUserName(userInfoBean.getTmsUser().getUserName());
                    Constant.mPreManager.setUserId(userInfoBean.getTmsUser().getUserId());
                    Constant.mPreManager.setGroupId(userInfoBean.getTmsUser().getGroupId());
                    Constant.mPreManager.setUserMobile(userInfoBean.getTmsUser().getUserMobile());
                    Constant.mPreManager.setLoginPassword(userInfoBean.getTmsUser().getUserLoginPwd());
                    Constant.mPreManager.setContractImage(userInfoBean.getTmsUser().getUserContractImg());
                    Constant.mPreManager.setPayPassword(String.valueOf(userInfoBean.getTmsUser().getUserPayPwd()));
                }

                // Only the first role is kept, and navigateByRole reads that stored id. When no
                // roles come back, the previously stored role stays.
                if (userInfoBean.getRoleList() != null && userInfoBean.getRoleList().size() > 0) {
                    Constant.mPreManager.setRoleId(userInfoBean.getRoleList().get(0).getRoleId());
                    Constant.mPreManager.setRoleName(userInfoBean.getRoleList().get(0).getRoleName());
                }

                // Runs only after every preference write above, so routing sees the fresh role.
                navigateByRole();
            }
        });
    }

    /**
     * 根据角色跳转页面
     */
    public void navigateByRole() {
        // Only a stored role id of 8 opens MainActivity. Any other id shows a toast and stays on
        // this screen.
        if (Constant.mPreManager.getRoleId() == 8) {
            openActivity(MainActivity.class);
        } else {
            showToast("请登录司机角色");
        }
    }


    /**
     * 添加TableLayout的Tab
     */
    public void addTab(String msg, int type) {
        // Each tab gets a custom view inflated without a parent. The int type is boxed into the
        // tag that onTabSelected unboxes.
        TabLayout.Tab tab = tabLayout.newTab();
        View view = getLayoutInflater().inflate(R.layout.tabitem_latout, null);
        TextView mTextView = view.findViewById(R.id.tv_title_tab);
        mTextView.setText(msg);
        tab.setTag(type);
        tab.setCustomView(view);
        tabLayout.addTab(tab);
    }

}
