/*
 * Splash screen that counts down on a Handler and then routes the user to either the main screen
 * or login. Tapping the skip label cancels the pending tick and routes at once. Both routes finish
 * the splash screen.
 */
package com.belteno.freight.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.newactivity.LoginActivity;

import app.base.ToolbarBaseActivity;

import http.utils.Constant;

public class WelcomeActivity extends ToolbarBaseActivity {
    @BindView(R.id.tv_jump)
    public TextView jump;
    /**
     * Starts at 3 and is decremented once per handled message. Reaching 0 triggers jumpToNext.
     */
    public int countdown = 3;

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initViews() {
        jump.setText(countdown + "S 点击 跳过");
        // The first message is sent with no delay, so the label goes from 3 to 2 at once. The next
        // two ticks come a second apart, and the jump happens about two seconds after start.
        handler.sendEmptyMessage(1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdown >= 1) {
                        countdown--;
                        jump.setText(countdown + "S 点击 跳过");
                    }
                    // After the decrement, any non-zero count schedules the next tick one second
                    // later.
                    if (countdown == 0) {
                        jumpToNext();
                    } else {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.tv_jump})
    public void onClick(View view) {
        // The pending tick is removed first so the handler cannot call jumpToNext a second time
        // after this click.
        handler.removeMessages(1);
        jumpToNext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops a tick from routing after the screen is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void initListeners() {
        applyStatusBar(jump);
    }

    public void jumpToNext()  {
        // The main screen opens only when the stored user id is not -1 and the stored user status
        // equals 8; any other state goes to login.
        if (Constant.mPreManager.getUserId() != -1&&Constant.mPreManager.getUserStatus()==8) {
            MainActivity.launch(this, 0);
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
