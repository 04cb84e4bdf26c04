package com.belteno.freight.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Page behind the Mine screen's "更多服务" entry, which the screen keeps hidden. It has no content
 * of its own yet and says so.
 */
public class TextCarryActivity extends AppCompatActivity {

    public TextView messageView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TextCarryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("更多服务");
        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setText("暂无更多服务");
        setContentView(messageView);
    }
}
