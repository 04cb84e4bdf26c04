/*
 * Hosts the three-page identity authentication flow: ID card, driving licence and bank card pages
 * in a ViewPager with custom tabs. initListeners looks up the tab bar and pager, and initViews
 * depends on them to build the adapter and tabs. The first page can move the pager through
 * onScrollTo. The starting page comes from the "page" extra, unless the stored preferences show an
 * ID card without a driving licence, in which case the second page is opened.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.fragment.attestation.BankCardFragment;
import com.belteno.freight.fragment.attestation.JiaShiAttestationFragment;
import com.belteno.freight.fragment.attestation.ShenFenAttestationFragment;

import app.common.core.adapter.FragmentTabAdapter;
import app.base.BaseFragment;
import app.base.ToolbarBaseActivity;
import app.common.core.listener.ScrollFragmentListener;

import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class AttestationIdActivity extends ToolbarBaseActivity implements ScrollFragmentListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    //准备标题的数组
    public String[] mTitles;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AttestationIdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_attestation;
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
    public void initViews() {
        mTitles = getResources().getStringArray(R.array.attestation_id);
        List<BaseFragment> fragments = new ArrayList<>();
        ShenFenAttestationFragment shenFenAttestationFragment = new ShenFenAttestationFragment();
        // Only the ID card page gets the scroll listener, so it is the one that can move the
        // pager.
        shenFenAttestationFragment.setOnScrollFragmentListener(this);
        fragments.add(shenFenAttestationFragment);
        fragments.add(new JiaShiAttestationFragment());
        fragments.add(new BankCardFragment());
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, mTitles));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // 给viewpager设置偏移,提前加载下一个页面
        viewPager.setOffscreenPageLimit(2);



        int page = getIntent().getIntExtra("page", 0);
        // Only page 1 is selected from the extra. Any other value keeps the first tab, and the
        // check below can still override it.
        if (page == 1) {
            TabLayout.Tab tab = tabLayout.getTabAt(page);
            tab.select();
        }

        // Runs after setupWithViewPager, which recreates the tabs from the adapter and would
        // otherwise drop the custom views.
        setupTabViews();

        // When ID card info is stored but driving licence info is not, the pager jumps to the
        // driving licence page (index 1), whatever page was requested.
        if(Constant.mPreManager.hasIdCardInfo()) {
            if(!Constant.mPreManager.hasDriverLicenseInfo()) {
                onScrollTo(1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to each visible fragment, skipping null entries in the fragment
        // manager's list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void startWithPage(Activity activity, int page) {
        Intent intent = new Intent(activity, AttestationIdActivity.class);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_authentication_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_authentication_back:
                finish();
                break;
        }
    }

    @Override
    public void onScrollTo(int page) {
        // Called by the ID card fragment. Any index from 0 to 2 selects that page.
        viewPager.setCurrentItem(page);
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initListeners() {
        // These lookups must run before initViews, which uses tabLayout and viewPager right away.
        applyStatusBar(findView(R.id.rl_title));
        tabLayout = (TabLayout) findView(R.id.tl_authentication);
        viewPager = (ViewPager) findView(R.id.vp_authentication);
    }

    /**
     * 设置自定义的Tab布局
     */
    public final void setupTabViews() {
        // One custom view for each of the three pages added in initViews.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        tabLayout.getTabAt(2).setCustomView(createTabView(2));
    }

    public View createTabView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_incom_layout, null);
        TextView tabTitle = view.findViewById(R.id.tab_item_title);
        tabTitle.setText(mTitles[position]);//设置title的文字
        TextView tabTitleLine = view.findViewById(R.id.tab_item_title_line);
        //设置title底边的选中颜色
        tabTitleLine.setBackgroundResource(R.drawable.selector_tab);
        return view;
    }
}
