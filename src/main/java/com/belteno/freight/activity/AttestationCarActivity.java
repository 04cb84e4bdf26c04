/*
 * Hosts the two-tab vehicle authentication flow: the vehicle licence fragment and the transport
 * fragment inside a ViewPager with custom tab views. initListeners looks up the tab bar and pager
 * and parses the optional "carmap" extra. initViews depends on these and must run after them, then
 * builds the pages and pre-fills them when a map was given. The first fragment calls back through
 * ScrollFragmentListener and HttpMapListener to switch to the second tab and hand over a car id,
 * request params or a car map. Back is gated by the current page, and activity results are
 * forwarded to visible fragments.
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

import com.google.gson.reflect.TypeToken;
import com.belteno.freight.R;
import com.belteno.freight.fragment.attestation.XingShiZhengAttestationFragment;
import com.belteno.freight.fragment.attestation.YunShuAttestationFragment;
import com.lzy.okgo.model.HttpParams;

import app.common.core.adapter.FragmentTabAdapter;
import app.base.BaseFragment;
import app.base.ToolbarBaseActivity;
import app.common.core.listener.AttestationFragment;
import app.common.core.listener.HttpMapListener;
import app.common.core.listener.LazyLoadCallback;
import app.common.core.listener.ScrollFragmentListener;
import app.common.DataMap;
import app.net.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class AttestationCarActivity extends ToolbarBaseActivity implements ScrollFragmentListener, HttpMapListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The order sets the tab positions: index 0 is the vehicle licence page and index 1 the
     * transport page. onBackPressed and createTabView rely on this.
     */
    public List<BaseFragment> fragments;
    public String[] titles;
    /**
     * Parsed from "carmap" in initListeners. It stays null when no map was passed, and then
     * pre-filling is skipped.
     */
    public DataMap<String, Object> params;
    //图标底边的颜色
    public int[] tabIcons = {R.drawable.selector_tab, R.drawable.selector_tab};
    public XingShiZhengAttestationFragment xingShiZhengFragment;
    public YunShuAttestationFragment yunShuFragment;

    @Override
    public boolean isEventBusEnabled() {
        return false;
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
    public void initViews() {
        titles = getResources().getStringArray(R.array.attestation_car);
        fragments = new ArrayList<>();
        xingShiZhengFragment = new XingShiZhengAttestationFragment();
        // Only this fragment gets the scroll and HTTP listeners, so it is the one that drives
        // moves to the second page.
        xingShiZhengFragment.setOnScrollFragmentListener(this);
        xingShiZhengFragment.setFragHttpMapListener(this);
        fragments.add(xingShiZhengFragment);
        yunShuFragment = new YunShuAttestationFragment();
        fragments.add(yunShuFragment);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 is more than this two-page pager needs, so both pages stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        int page = getIntent().getIntExtra("page", 0);
        // Only page 1 is selected here. 0 and any other value keep the first tab.
        if (page == 1) {
            TabLayout.Tab tab = tabLayout.getTabAt(page);
            tab.select();
        }
        // Must come after setupWithViewPager, because that call rebuilds the tabs from the adapter
        // and would drop custom views set earlier.
        setupTabViews();
        if (params != null) {
            for (Fragment fragment : fragments) {
                // The cast assumes every page implements AttestationFragment. The true flag
                // separates this initial fill from the later fill in scrollWithCar.
                AttestationFragment frag = (AttestationFragment) fragment;
                frag.fillInfo(params, true);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment that is currently visible and skips null entries
        // in the manager's list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled only when the current page's shouldLazyLoad returns false. Otherwise the
        // press is ignored. Each page must implement LazyLoadCallback, or the cast fails.
        if (!((LazyLoadCallback) fragments.get(viewPager.getCurrentItem())).shouldLazyLoad()) {
            super.onBackPressed();
        }
    }

    public static void startWithCarMap(Activity activity, String carMap) {
        Intent intent = new Intent(activity, AttestationCarActivity.class);
        intent.putExtra("carmap", carMap);
        activity.startActivity(intent);
    }

    public static void startWithPage(Activity activity, int page) {
        Intent intent = new Intent(activity, AttestationCarActivity.class);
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
    public void scrollToPage(int page, String carId) {
        // Switches to the given page, then passes the car id to the transport fragment, if that
        // fragment exists.
        viewPager.setCurrentItem(page);
        if (yunShuFragment != null) {
            yunShuFragment.onCarCodeResult(carId);
        }

    }

    @Override
    public void postParams(HttpParams params) {
        // Always moves to the transport tab (index 1) before handing it the request params.
        viewPager.setCurrentItem(1);
        if (yunShuFragment != null) {
            yunShuFragment.setRequestParams(params);
        }
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initListeners() {
        applyStatusBar(findView(R.id.rl_title));
        tabLayout = findView(R.id.tl_authentication);
        viewPager = findView(R.id.vp_authentication);
        // The intent is read here instead of in initExtras, which is empty, so params is ready
        // before initViews uses it.
        params = (DataMap<String, Object>) HttpClient.fromJsonType(getIntent().getStringExtra("carmap"), new TypeToken<DataMap<String, String>>() {
        }.getType());
    }

    /**
     * 设置自定义的Tab布局
     */
    public final void setupTabViews() {
        // Only the two tab positions are set, to match the two fragments added in initViews.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
    }

    public View createTabView(final int position) {
        // Inflated without a parent, because TabLayout attaches the custom view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_incom_layout, null);
        TextView tabTitle = view.findViewById(R.id.tab_item_title);
        tabTitle.setText(titles[position]);//设置title的文字
        TextView tabTitleLine = view.findViewById(R.id.tab_item_title_line);
        //设置title底边的选中颜色
        tabTitleLine.setBackgroundResource(tabIcons[position]);
        return view;
    }


    @Override
    public void scrollWithCar(DataMap<String, Object> map) {
        // A null map is ignored. Otherwise every page is filled with the false flag, unlike the
        // initial fill in initViews.
        if (map != null) {
            for (Fragment fragment : fragments) {
                AttestationFragment frag = (AttestationFragment) fragment;
                frag.fillInfo(map, false);
            }
        }
    }
}
