package com.belteno.freight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import app.base.BaseActivity;
import app.common.CodeEvent;
import app.common.MessageEvent;
import app.net.http.JsonCallback;
import app.ui.ActivityStack;
import app.ui.CrashLogger;

import com.belteno.freight.activity.AttestationIdActivity;
import com.belteno.freight.bean.BankBean;
import com.belteno.freight.bean.UserInfoBean;
import com.belteno.freight.fragment.AccountFragment;
import com.belteno.freight.fragment.NewHomeFragment;
import com.belteno.freight.fragment.NewMineFragment;
import com.belteno.freight.fragment.WayBillFragment;
import com.belteno.freight.message.push.PushService2;
import com.belteno.freight.newactivity.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import http.model.QueryMsg;
import http.utils.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.dialog.DisplayedDialog;

/**
 * The main screen: a bottom bar of four tabs (0 home goods, 1 waybills, 2 wallet, 3 mine). A tab's fragment is made
 * the first time it shows; home is always made, since it answers event 906 with its identity dialog.
 */
public class MainActivity extends BaseActivity {
    public static final String EXTRA_TAB = "tab";
    public static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_waybill, R.id.rb_wallet, R.id.rb_mine};

    public RadioGroup tabGroup;
    public int currentTab = -1;
    public Fragment[] fragments = new Fragment[4];
    public DisplayedDialog verifyDriverDialog;

    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        verifyDriverDialog = new DisplayedDialog(this).setNegativeButton("暂不认证").setPositiveButton("立即认证").setTitle1("为保证顺利接单，请进行驾驶证认证！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    AttestationIdActivity.startWithPage(MainActivity.this, 1);
                }
            }
        });
        tabGroup = findViewById(R.id.rg_main_tab);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        showTab(0);
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
        // The signed-in driver's pushes, and the log of a crash on the last run (its upload needs an Activity).
        startService(new Intent(this, PushService2.class));
        CrashLogger.uploadPendingCrash(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra(EXTRA_TAB, currentTab));
    }

    /**
     * The tabs start scans through this activity (getActivity()), so their results arrive here: each tab reads its own
     * request code. Results of requests a fragment started itself are already handed to it by super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; (requestCode >> 16) == 0 && i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragments[i].onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void selectTab(int tab) {
        tabGroup.check(TAB_IDS[tab]);
    }

    public void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i == tab && fragments[i] == null) {
                fragments[i] = i == 0 ? new NewHomeFragment() : i == 1 ? new WayBillFragment() : i == 2 ? new AccountFragment() : new NewMineFragment();
                transaction.add(R.id.fl_main_content, fragments[i], "tab" + i);
            } else if (i == tab) {
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        currentTab = tab;
    }

    /**
     * 906 (identity prompt) is shown by the home tab. 907: the driver's status is not normal, so the driver licence
     * is to be verified. 2007/2008/400: the profile (or a vehicle) changed, reload it and tell the tabs with 2009.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getCode() == 907 && !verifyDriverDialog.isShowing()) {
            verifyDriverDialog.show();
        } else if (event.getCode() == 2007 || event.getCode() == 2008 || event.getCode() == 400) {
            requestUserInfo();
        }
    }

    /**
     * Token expired (10010) or logged out (-99): the session is dropped, the open screens close and the login screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CodeEvent event) {
        if (!isFinishing()) {
            Constant.mPreManager.clear();
            ActivityStack.getInstance().finishAll();
            openActivity(LoginActivity.class);
            finish();
        }
    }

    /**
     * Reloads the profile into the prefs as the login does, then posts 2009.
     */
    public void requestUserInfo() {
        OkGo.<QueryMsg<UserInfoBean>>get("http://www.logistics.example/user/v1/tmsUser/appUserInfo").execute(new JsonCallback<QueryMsg<UserInfoBean>>(this, false) {
            @Override
            public void onSuccess(Response<QueryMsg<UserInfoBean>> response, String msg) {
                UserInfoBean info = response.body().getData();
                Constant.mPreManager.setConfirmed(info.getTmsUser().getConfirmStatus() == 1);
                Constant.mPreManager.setHasDriver(info.getTmsUserDriver() != null);
                if (info.getTmsUserDriver() != null) {
                    Constant.mPreManager.setDriverName(info.getTmsUserDriver().getDriverName());
                    Constant.mPreManager.setDriverStatus(info.getTmsUserDriver().getDriverStatus());
                }
                Constant.mPreManager.setNoConfirmationEnabled(info.getTmsCarCaptain() != null && info.getTmsCarCaptain().getNoConfirmationEnable() != 0);
                if (info.getTmsCarCaptain() != null) {
                    Constant.mPreManager.setCarCaptainId(info.getTmsCarCaptain().getCarCaptainId());
                }
                Constant.mPreManager.setHasIdCard(info.getTmsUserIdcard() != null);
                if (info.getTmsUserIdcard() != null) {
                    Constant.mPreManager.setRealName(info.getTmsUserIdcard().getIdcardRealname());
                    Constant.mPreManager.setIdCardCode(info.getTmsUserIdcard().getIdcardCode());
                }
                Constant.mPreManager.setHasCar(info.getTmsUserCarBean() != null && info.getTmsUserCarBean().size() > 0);
                if (info.getTmsUserCarBean() != null && info.getTmsUserCarBean().size() > 0) {
                    Constant.mPreManager.setCarId(info.getTmsUserCarBean().get(0).getCarId());
                    Constant.mPreManager.setCarCode(info.getTmsUserCarBean().get(0).getCarCode());
                }
                Constant.mPreManager.setJdBankBound(false);
                for (BankBean bankBean : info.getTmsUserBindBanks()) {
                    if (bankBean.getJdBindStatus() == 1) {
                        Constant.mPreManager.setJdBankBound(true);
                    }
                }
                Constant.mPreManager.setHasBankCard(info.getTmsUserBindBanks().size() > 0);
                Constant.mPreManager.setUserName(info.getTmsUser().getUserName());
                Constant.mPreManager.setUserId(info.getTmsUser().getUserId());
                Constant.mPreManager.setGroupId(info.getTmsUser().getGroupId());
                Constant.mPreManager.setUserMobile(info.getTmsUser().getUserMobile());
                Constant.mPreManager.setLoginPassword(info.getTmsUser().getUserLoginPwd());
                Constant.mPreManager.setContractImage(info.getTmsUser().getUserContractImg());
                Constant.mPreManager.setPayPassword(String.valueOf(info.getTmsUser().getUserPayPwd()));
                Constant.mPreManager.setServiceTel(info.getServicePhone());
                if (info.getRoleList() != null && info.getRoleList().size() > 0) {
                    Constant.mPreManager.setRoleId(info.getRoleList().get(0).getRoleId());
                    Constant.mPreManager.setRoleName(info.getRoleList().get(0).getRoleName());
                }
                EventBus.getDefault().post(new MessageEvent(2009));
            }
        });
    }
}
