package com.belteno.freight;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import app.base.BaseActivity;

/**
 * The main screen: a bottom bar of four tabs (0 home goods, 1 waybills, 2 wallet, 3 mine).
 */
public class MainActivity extends BaseActivity {
    public static final String EXTRA_TAB = "tab";
    public static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_waybill, R.id.rb_wallet, R.id.rb_mine};

    public RadioGroup tabGroup;
    public int currentTab = -1;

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
        return false;
    }

    @Override
    public void initView() {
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
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra(EXTRA_TAB, currentTab));
    }

    public void selectTab(int tab) {
        tabGroup.check(TAB_IDS[tab]);
    }

    public void showTab(int tab) {
        currentTab = tab;
    }
}
