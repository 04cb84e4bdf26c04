/*
 * Shows an amount handed over by the caller and offers one action that opens the main screen.
 * start puts the amount in the launching intent under "redAmt", initViews reads it back under the
 * same key into tvMoney, and taps on tv_again_apply send the user to MainActivity.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.ToolbarBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteno.freight.MainActivity;
import com.belteno.freight.R;

public class PacketAffirmActivity extends ToolbarBaseActivity {

    @BindView(R.id.tv_money)
    public TextView tvMoney;

    /**
     * money travels as a string extra; initViews must read it with the same "redAmt" key.
     */
    public static void start(Activity activity, String money) {
        Intent intent = new Intent(activity, PacketAffirmActivity.class);
        intent.putExtra("redAmt", money);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_status_affirm;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tvMoney and the click handler; tvMoney stays null until this has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        // If the intent carries no "redAmt" extra, getStringExtra returns null here.
        tvMoney.setText(getIntent().getStringExtra("redAmt"));
    }

    @Override
    public void initListeners() {
        applyDefaultStatusBar();
    }

    /**
     * The annotation and the binding wire only tv_again_apply to this method. The id check
     * keeps the redirect to that one view.
     */
    @OnClick(R.id.tv_again_apply)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_again_apply) {
            MainActivity.launch(this, 3);
        }
    }
}
