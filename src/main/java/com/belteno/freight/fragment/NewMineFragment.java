/*
 * Drives the "mine" screen, which shows the user's name, verification state, an unread-notice dot
 * and a contract entry, and sends taps on its entries to other screens, dialogs or EventBus posts.
 * isEventBusEnabled, getLayoutId, initView and initAdapter are the BaseFragment hooks for bus
 * registration, layout and setup. initView's first step, refreshRedIcon, reads messageCounter,
 * which only initAdapter assigns, so initAdapter must have run first. onViewClicked stores the
 * tapped id in clickedId before dispatching. The bank-list request callback reads that id to pick
 * a screen once a bound card is found.
 */
package com.belteno.freight.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.DataMap;
import app.common.MessageEvent;

import com.belteno.freight.R;
import com.belteno.freight.activity.ApplyRedPackActivity;
import com.belteno.freight.activity.AttestationIdActivity;
import com.belteno.freight.activity.BankCardActivity;
import com.belteno.freight.activity.CommWebViewActivity;
import com.belteno.freight.activity.SettingActivity;
import com.belteno.freight.carcaptain.activity.MotorcadeActivity;
import com.belteno.freight.carcaptain.activity.QRCoodActivity;
import com.belteno.freight.message.activity.MessageArrayActivity;
import com.belteno.freight.newactivity.AccountMsgActivity;
import com.belteno.freight.newactivity.AdviceActivity;
import com.belteno.freight.newactivity.MyCarActivity;
import com.belteno.freight.newactivity.MyCarSourceActivity;
import com.belteno.freight.newactivity.MyCommentActivity;
import com.belteno.freight.text.TextCarryActivity;

import app.base.BaseFragment;
import app.net.http.HttpClient;
import app.net.http.JsonCallback;
import app.notify.NotificationDao;
import app.ui.ViewHelper;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import view.CircleImage;
import view.dialog.DisplayedDialog;
import view.dialog.TitleImageDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class NewMineFragment extends BaseFragment {

    @BindView(R.id.iv_header)
    public CircleImage ivHeader;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_car)
    public TextView tvCar;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_source)
    public TextView tvSource;
    @BindView(R.id.tv_contract_packet)
    public TextView mTvContract;
    @BindView(R.id.cv)
    public CardView cv;
    @BindView(R.id.tv_advise)
    public TextView tvAdvise;
    @BindView(R.id.tv_setting)
    public TextView tvSetting;

    @BindView(R.id.tv_text)
    public TextView mTvText;
    @BindView(R.id.iv_red_icon)
    public ImageView ivRedIcon;

    /**
     * Source of the unread count for refreshRedIcon. It stays null until initAdapter assigns it.
     */
    public NotificationDao messageCounter;

    /**
     * 最近点击的控件id
     */
    public int clickedId;

    /**
     * Runs on the main thread because it updates views. Only code 2009 is acted on: it re-reads
     * the verification state and the display name. Any other code is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final MessageEvent messageEvent) {
        if (messageEvent.getCode() == 2009) {
            refreshVerifyStatus();
            // TextUtils.isEmpty treats both null and "" as empty, so the account is shown whenever
            // no name is stored.
            tvName.setText(TextUtils.isEmpty(Constant.mPreManager.getName()) ? Constant.mPreManager.getAccount() : Constant.mPreManager.getName());
        }

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    /**
     * Built once in initAdapter and reused on every tap, so they are null before initAdapter runs.
     */
    public DisplayedDialog unfinishedDialog, passedDialog, noBankDialog;
    public TitleImageDialog callServiceDialog;

    /**
     * Stays null until setUserInfo is called. The red-packet branch handles that case by opening
     * the application screen without data.
     */
    public DataMap<String, Object> userInfo;

    public void setUserInfo(DataMap<String, Object> userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void initView() {
        refreshRedIcon();
        refreshVerifyStatus();
        // The text entry is hidden on every setup, even though it still has a click case. A GONE
        // view cannot be tapped.
        mTvText.setVisibility(View.GONE);
        // The contract entry is shown only when the stored contract info is non-empty, and is
        // otherwise removed from the layout.
        if (!Constant.mPreManager.getContractInfo().isEmpty()) {
            mTvContract.setVisibility(View.VISIBLE);
        } else {
            mTvContract.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAdapter() {
        messageCounter = NotificationDao.getInstance(getActivity());

        // The listeners of this dialog and the next take no action on either button.
        unfinishedDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("知道了").setTitle1("已提交：已提交税务登记，请等待审核").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

            }
        });

        passedDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("知道了").setTitle1("审核通过：税务登记已通过").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

            }
        });

        // Only the confirm button leads anywhere, opening BankCardActivity so the user can bind a
        // card.
        noBankDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定").setTitle1("您还没有银行卡，或者审核状态未通过，请检查银行卡！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // 准备去绑卡
                if (confirm)
                    openActivity(BankCardActivity.class);
            }
        });

        // No message is set here. onViewClicked sets it before each show, so it always uses the
        // current service phone.
        callServiceDialog = new TitleImageDialog(getActivity()).setPositiveButton("联系客服").setTitleImage(R.mipmap.hour_icon).setOnListener(new TitleImageDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + Constant.mPreManager.getServicePhone());
                    intent.setData(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 银行卡列表
     *
     */
    public final void requestBankList() {
        // Asks for page 1 with one row for the current user, with both bind-status filters set to
        // 1. Only whether any row comes back matters, so one row is enough.
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", 1);
        httpParams.put("rows", 1);
        httpParams.put("bandBankStatus", 1);
        httpParams.put("jdBindStatus", 1);
        httpParams.put("userId", Constant.mPreManager.getUserId());

        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("https://www.freight-service.example/user/v1/tmsUserBindBanks/list").params(httpParams).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {
            @Override
            public void onError(String msg) {
                // onError and onFail only delegate to JsonCallback, so on failure no screen opens
                // and clickedId is left unchanged.
                super.onError(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                // A null or empty list shows noBankDialog instead of opening a screen.
                List<DataMap<String, Object>> bankList = response.body().getData().getList();
                if (bankList != null && bankList.size() > 0) {
                    // Only the two entries that call this method are handled. For example, a tap
                    // on tv_account_msg followed by a one-row response opens AccountMsgActivity.
                    // If clickedId has changed to some other id by then, a non-empty list opens
                    // nothing.
                    if (clickedId == R.id.tv_motorcade) {
                        // 车队管理
                        MotorcadeActivity.start(getActivity());
                    } else if (clickedId == R.id.tv_account_msg) {
                        AccountMsgActivity.start(getActivity());
                    }
                } else {
                    noBankDialog.show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The name is re-read on every resume, so a change made on another screen appears on
        // return.
        super.onResume();
        tvName.setText(TextUtils.isEmpty(Constant.mPreManager.getName()) ? Constant.mPreManager.getAccount() : Constant.mPreManager.getName());
    }

    @OnClick({R.id.iv_notice, R.id.tv_info, R.id.tv_car, R.id.tv_comment, R.id.tv_source, R.id.tv_contract_packet, R.id.tv_advise, R.id.tv_text, R.id.tv_setting, R.id.tv_bank_list, R.id.tv_account_msg, R.id.iv_qr, R.id.tv_red_packet, R.id.tv_motorcade, R.id.tv_call_me})
    public void onViewClicked(View view) {
        // Must be set before the switch, because the bank-list callback that runs later depends on
        // it.
        clickedId = view.getId();
        switch (view.getId()) {
            case R.id.tv_motorcade:
                // 车队管理，银行卡鉴权
                requestBankList();
                break;
            case R.id.iv_qr:
                QRCoodActivity.start(getActivity());
                break;
            case R.id.tv_text:
                TextCarryActivity.start(getActivity());
                break;
            case R.id.tv_call_me:
                // The message is rebuilt on every tap, so a changed service phone number is shown.
                callServiceDialog.setMessage1("服务热线-" + Constant.mPreManager.getServicePhone());
                callServiceDialog.show();
                break;
            case R.id.tv_account_msg:
                requestBankList();
                break;
            case R.id.tv_red_packet: {
                // Trace of the cases: with no userInfo, or with registrationStatus -1, the
                // application screen opens, in the second case with userInfo passed as JSON.
                // Status 1 shows unfinishedDialog. Status 2, or any value not matched above, shows
                // passedDialog.
                if (userInfo == null) {
                    ApplyRedPackActivity.start(getActivity());
                    // return leaves the method directly. Nothing follows the switch, so this has
                    // the same effect as break.
                    return;
                }
                if (userInfo.getInteger("registrationStatus") == -1) {
                    ApplyRedPackActivity.startWithHashMap(getActivity(), HttpClient.toJson(userInfo));
                    return;
                }
                if (userInfo.getInteger("registrationStatus") == 1) {
                    unfinishedDialog.show();
                    return;
                }

                if (userInfo.getInteger("registrationStatus") == 2) {
                    passedDialog.show();
                    return;
                }
                passedDialog.show();
            }
            break;
            case R.id.tv_advise:
                openActivity(AdviceActivity.class);
                break;
            case R.id.tv_bank_list:
                // BankCardActivity opens only when the user is both authenticated and audited.
                // Otherwise code 906 is posted on the default bus, and this fragment's own
                // MessageEvent handler ignores it because it acts only on 2009.
                if (Constant.mPreManager.isAuthenticated()) {
                    if (Constant.mPreManager.isAudited()) {
                        openActivity(BankCardActivity.class);
                    } else {
                        EventBus.getDefault().post(new MessageEvent(906));
                    }
                } else {
                    EventBus.getDefault().post(new MessageEvent(906));
                }
                break;
            case R.id.tv_contract_packet:
                CommWebViewActivity.launchLocal(getActivity(), true, "");
                break;
            case R.id.tv_setting:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                openActivityWithBundle(SettingActivity.class, bundle);
                break;
            case R.id.tv_source:
                MyCarSourceActivity.launch(getActivity());
                break;
            case R.id.tv_comment:
                openActivity(MyCommentActivity.class);
                break;
            case R.id.tv_car:
                openActivity(MyCarActivity.class);
                break;
            case R.id.tv_info:
                AttestationIdActivity.start(getActivity());
                break;
            case R.id.iv_notice:
                MessageArrayActivity.start(getActivity());

                break;
            default:
                break;
        }
    }

    /**
     * Receives plain String events on the main thread. Only "notification" causes action,
     * refreshing the unread dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String messageEvent) {

        if (messageEvent.equals("notification")) {
            refreshRedIcon();
        }
    }

    public final void refreshRedIcon() {
        // The user id is turned into a String by appending "". Any count above zero shows the dot,
        // and zero hides it with GONE so it takes no layout space.
        if (messageCounter.countUnreadByUser(Constant.mPreManager.getUserId()+"") > 0) {
            ivRedIcon.setVisibility(View.VISIBLE);
        } else {
            ivRedIcon.setVisibility(View.GONE);
        }
    }

    public void refreshVerifyStatus() {
        // The verified label and icon need both audited and authenticated. If either is missing,
        // the unverified text and icon are shown. setCompoundDrawables keeps the drawable's
        // existing bounds, which is why a bounded drawable is passed.
        if (Constant.mPreManager.isAudited() && Constant.mPreManager.isAuthenticated()) {
            tvInfo.setText("身份信息");
            tvPhone.setText("已认证");
            tvPhone.setCompoundDrawables(ViewHelper.getBoundedDrawable(getActivity(), R.mipmap.mine_verify_true), null, null, null);
        } else {
            tvInfo.setText("身份认证");
            tvPhone.setText("未认证");
            tvPhone.setCompoundDrawables(ViewHelper.getBoundedDrawable(getActivity(), R.mipmap.mine_verify_un), null, null, null);
        }
    }
}
