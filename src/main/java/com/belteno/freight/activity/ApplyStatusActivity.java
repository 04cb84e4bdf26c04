/*
 * Shows the outcome of an authentication application and, where allowed, lets the user open a red
 * packet (a cash reward). initViews parses the JSON map passed by start under the "hashmap" extra,
 * builds the scrolling notice flipper and sets the texts for the given registrationStatus. Only
 * status 2 makes the status button clickable; a click opens a reusable dialog whose reset callback
 * calls requestTaxRed, which on success opens PacketAffirmActivity with the amount and closes this
 * screen. The "re-apply" button sends the same map back to ApplyRedPackActivity. The screen also
 * closes itself when an event bus message with code 2007 arrives.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belteno.freight.R;
import com.belteno.freight.redpacket.RedPacketViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.base.ToolbarBaseActivity;
import app.anim.AnimationCallback;
import app.anim.CenterDialog;
import app.anim.ToastParams;
import app.common.DataMap;
import app.common.MessageEvent;
import app.net.http.HttpClient;
import app.net.http.JsonCallback;

import http.model.QueryMsg;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyStatusActivity extends ToolbarBaseActivity implements View.OnClickListener {

    /**
     * Parsed from the intent in initViews and reused later for re-applying, for the registration
     * id sent by requestTaxRed and for the amount shown after a successful claim.
     */
    public DataMap<String, Object> dataMap;

    @BindView(R.id.tv_status_msg)
    public TextView tvStatusMsg;

    @BindView(R.id.tv_status_msg2)
    public TextView tvStatusMsg2;

    @BindView(R.id.tv_check_msg)
    public TextView tvCheckMsg;

    @BindView(R.id.tv_show_status)
    public TextView tvShowStatus;

    @BindView(R.id.push_up_flipper)
    public ViewFlipper pushUpFlipper;

    @BindView(R.id.tv_again_apply)
    public TextView tvAgainApply;

    /**
     * The dialog view, its holder and the dialog are created together on the first
     * showRedPacketDialog call and stay null until then.
     */
    public View dialogView;
    public RedPacketViewHolder redPacketViewHolder;
    public CenterDialog dialog;

    /**
     * Delivered on the main thread, so finish is called from the UI thread. Events with any other
     * code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getCode() == 2007) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_status_apply;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Enabling the event bus is what makes the Event subscriber receive messages at all.
        return true;
    }

    @Override
    public void initViews() {
        // The JSON comes from the "hashmap" extra that start puts on the intent.
        dataMap = (DataMap<String, Object>) HttpClient.fromJsonType(getIntent().getStringExtra("hashmap"), new TypeToken<DataMap<String, Object>>() {}.getType());
        applyDefaultStatusBar();
        setToolbarTitle("认证领红包");
        // The flipper is started before the switch, so status -1 only hides it afterwards.
        initFlipper();
        // Only -1, 1, 2 and 3 are handled. Any other value leaves the texts and visibility as the
        // layout inflates them.
        int regiStatus = dataMap.getInteger("registrationStatus");
        switch (regiStatus) {
            // Rejected application: shows failure texts, hides the check message and the flipper,
            // and keeps the re-apply button visible.
            case -1:
                tvStatusMsg.setText("认证信息失败");
                tvStatusMsg2.setText("请重新提交认证信息");
                tvCheckMsg.setVisibility(View.GONE);
                tvShowStatus.setText("审核失败");
                pushUpFlipper.setVisibility(View.GONE);
                break;
            // Under review: keeps the layout texts and only hides the second status line.
            case 1:
                tvStatusMsg2.setVisibility(View.GONE);
                break;
            // Approved but not yet claimed: this is the only case that attaches the click
            // listener, so the red packet dialog can open only in this state.
            case 2:
                tvShowStatus.setOnClickListener(this);
                tvStatusMsg.setText("恭喜您认证成功");
                tvStatusMsg2.setText("请领取红包");
                tvCheckMsg.setVisibility(View.GONE);
                tvShowStatus.setText("開");
                tvAgainApply.setVisibility(View.GONE);
                break;
            // Already claimed: shows a switched-off button background and gives no click listener,
            // so tapping does nothing.
            case 3:
                tvStatusMsg.setText("信息认证成功");
                tvStatusMsg2.setText("红包已发放");
                tvCheckMsg.setVisibility(View.GONE);
                tvShowStatus.setText("已领取");
                tvShowStatus.setBackgroundResource(R.mipmap.red_bg_but_off);
                tvAgainApply.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.tv_again_apply)
    public void onClickB(View view) {
        switch (view.getId()) {
            case R.id.tv_again_apply:
                // Passes the current map back as JSON, so the application form can start from the
                // previous data.
                ApplyRedPackActivity.startWithHashMap(this, HttpClient.toJson(dataMap));
                break;
        }
    }

    /**
     * Fills the flipper with one centred TextView per entry of the red_data string array and
     * switches them every 2000 ms with push-up animations. removeAllViews first means calling it
     * again does not duplicate the entries.
     */
    public final void initFlipper() {
        ViewFlipper mFlipper = (ViewFlipper)findView(R.id.push_up_flipper);
        mFlipper.removeAllViews();

        String[] vvn = getResources().getStringArray(R.array.red_data);
        for (String aVvn : vvn) {
            TextView tvHorizontal = new TextView(this);
            tvHorizontal.setGravity(Gravity.CENTER);
            tvHorizontal.setTextColor(getResources().getColor(R.color.color_FED199));
            tvHorizontal.setText(aVvn);
            mFlipper.addView(tvHorizontal);
        }
        mFlipper.setFlipInterval(2000);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
        mFlipper.startFlipping();
    }


    /**
     * The hashMap string must be JSON that initViews can parse as a map with registrationStatus,
     * and later registrationId and redAmt.
     */
    public static void start(Activity activity, String hashMap) {
        Intent intent = new Intent(activity, ApplyStatusActivity.class);
        intent.putExtra("hashmap", hashMap);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_show_status) {
            // No ToastParams is passed, so the holder is bound with null.
            showRedPacketDialog(null);
        }
    }

    /**
     * 开红包dialog
     */
    public void showRedPacketDialog(ToastParams toastParams) {
        // Only the first call inflates the view and builds the holder and dialog; later calls
        // reuse them. The dialog cannot be cancelled with back, so it closes only through the
        // callbacks below.
        if (dialogView == null) {
            dialogView = View.inflate(this, R.layout.dialog_red_packet, null);
            redPacketViewHolder = new RedPacketViewHolder(this, dialogView);
            dialog = new CenterDialog(this, dialogView, R.style.red_custom_dialog);
            dialog.setCancelable(false);
        }
        redPacketViewHolder.bind(toastParams);
        // The listener is replaced on every call, so only the latest callback stays active.
        redPacketViewHolder.setOnRedPacketDialogClickListener(new AnimationCallback() {
            @Override
            public void onComplete() {
                dialog.dismiss();
            }

            @Override
            public void onReset() {
                // Reset closes the dialog first and then starts the claim request with the
                // registration id from dataMap.
                dialog.dismiss();
                requestTaxRed(dataMap.getAllString("registrationId"));
            }
        });
        dialog.show();
    }

    /**
     * 请求领取红包
     */
    public final void requestTaxRed(String registrationId) {
        // Sends a GET with registrationId as its only query parameter. The callback is built with
        // this activity and true.
        HttpParams params = new HttpParams();
        params.put("registrationId", registrationId);
        ((com.lzy.okgo.request.GetRequest) OkGo.get("http://www.freight-app.example/order/v1/tmsTaxRedController/getTaxRed")
                .params(params))
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                        // On success the amount is taken from dataMap, not from the response, and
                        // this screen is finished so that back does not return to it.
                        PacketAffirmActivity.start(ApplyStatusActivity.this, dataMap.getDoubleDecimalString("redAmt"));
                        ApplyStatusActivity.this.finish();
                    }

                    @Override
                    public void onError(String msg) {
                        // Calls the base handling first, then shows the message as a toast. The
                        // screen stays open.
                        super.onError(msg);
                        ApplyStatusActivity.this.showToast(msg);
                    }

                    @Override
                    public void onFail(int resultCode, String msg) {
                        super.onFail(resultCode, msg);
                        // On failure only a toast is shown, and the user stays here and can try
                        // again.
                        ApplyStatusActivity.this.showToast(msg);
                    }
                });
    }
}
