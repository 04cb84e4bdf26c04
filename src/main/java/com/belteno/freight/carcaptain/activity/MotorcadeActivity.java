/*
 * Shows the fleet screen with two pager tabs: fleets the user manages and fleets the user joined.
 * A search box hands its input to whichever tab is showing, and a drop-down menu offers joining a
 * fleet or scanning a driver's QR card. initListeners builds the fragments and the menu list,
 * initViews fills the menu, and initExtras wires the pager, menu and search listeners. A scan
 * started with request code 2019 returns through onActivityResult, which expects the CARD_ prefix
 * that QRCoodActivity writes. After the user confirms, requestJoinCaptain posts the parsed
 * user_id, and success refreshes the current tab and rebuilds the menu.
 */
package com.belteno.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.DataMap;

import com.google.gson.reflect.TypeToken;
import com.belteno.freight.R;
import com.belteno.freight.carcaptain.fragment.AddGroupFragment;
import com.belteno.freight.carcaptain.fragment.ManagerGroupFragment;
import com.belteno.freight.view.myspinner.MySpinnerImage;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.base.BaseFragment;
import app.base.ToolbarBaseActivity;
import app.callback.InputCallback;
import app.callback.ToggleCallback;
import app.net.http.HttpClient;
import app.net.http.JsonCallback;
import app.ui.PermissionUtils;

import app.common.core.adapter.FragmentTabAdapter;
import base.app.core.widget.menu.MenuItem;

import http.model.QueryMsg;
import http.utils.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import view.SearchEditext;
import view.dialog.DisplayedDialog;

/**
 * 描 述：我的车队
 */
public class MotorcadeActivity extends ToolbarBaseActivity implements ToggleCallback {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.vp_carrydetail)
    public ViewPager vpCarrydetail;
    @BindView(R.id.img_right_one_s)
    public ImageView mIvSetting;
    @BindView(R.id.msp_right_tow)
    public MySpinnerImage mIvMoreIcon;
    @BindView(R.id.rl_toobar)
    public RelativeLayout mRlToobar;
    @BindView(R.id.et_search)
    public SearchEditext searchEditext;

    public BaseFragment managerFragment;
    public BaseFragment joinFragment;
    /**
     * Holds the tab fragments in page order, so index 0 is the managed-fleets page and index 1 the
     * joined-fleets page; the pager's current position is used directly as an index into this
     * list.
     */
    public List<BaseFragment> fragments;
    public FragmentTabAdapter pagerAdapter;
    /**
     * Menu entries shown by mIvMoreIcon; the list is created in initListeners and refilled by
     * initViews.
     */
    public ArrayList<MenuItem> menuItems;


    public MotorcadeActivity() {
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, MotorcadeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void initViews() {
        // Requires menuItems to have been created in initListeners. Clearing first matters because
        // initViews runs again after a successful join; without it the entries would be appended a
        // second time.
        if (menuItems.size() > 0)
            menuItems.clear();

        menuItems.add(new MenuItem("加入车队", R.mipmap.motorcade_icon));
        // The scan entry is offered only when getCaptureId() is not -1.
        if (Constant.mPreManager.getCaptureId()!=-1){
            menuItems.add(new MenuItem("扫一扫添加", R.mipmap.blue_scan_icon));
        }
        mIvMoreIcon.setItems(menuItems);
    }

    @Override
    public void initExtras() {
        vpCarrydetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Matches the search hint to the page: position 0 searches drivers by name, position 1
            // searches captains by name, and any other position keeps the previous hint.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    searchEditext.getEtSearch().setHint("请搜索驾驶员姓名");
                } else if (i == 1) {
                    searchEditext.getEtSearch().setHint("请搜索车队长姓名");
                }
            }
        });
        mIvMoreIcon.setOnSelectListener(new MySpinnerImage.OnSelectListener() {
            @Override
            public void onSelect(View view, String string) {
                // Dispatch is by label text, so these strings must match the labels added in
                // initViews exactly.
                switch (string) {
                    case "加入车队":
                        JoinGroupActivity.launch(MotorcadeActivity.this);
                        break;
                    case "扫一扫添加":
                        // 2019 is the request code that onActivityResult checks; changing one
                        // without the other leaves scan results unhandled.
                        scanQrCode(2019);
                        break;
                    default:
                        break;
                }
            }
        });
        // Pressing search passes the EditText to the fragment at the current pager position, which
        // must implement InputCallback or the cast throws.
        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String name) {
                ((InputCallback) fragments.get(vpCarrydetail.getCurrentItem())).bindInput(searchEditext.getEtSearch());
            }
        });
    }

    /**
     * Starts a QR-only scan with the given request code. On API 23 and later, PermissionUtils is
     * asked for storage and camera permissions first, and a false result shows a toast telling the
     * user to grant them in settings. Below 23 Android grants permissions at install time, so the
     * scan starts directly.
     */
    public final void scanQrCode(int requestOne) {
        if (Build.VERSION.SDK_INT >= 23) {
            // 6.0以上版本
            List<String> permissionsList = new ArrayList<>();
            permissionsList.add(PermissionUtils.permissionReadExternalStorage);
            permissionsList.add(PermissionUtils.permissionWriteExternalStorage);
            permissionsList.add(PermissionUtils.permissionCamera);
            if (PermissionUtils.requestPermissions(this, permissionsList)) {
                //开始扫描
                ScanUtil.startScan(MotorcadeActivity.this, requestOne, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
            } else {
                showToast("请到设置，权限管理，进行相应授权");
            }
        } else {
            ScanUtil.startScan(MotorcadeActivity.this, requestOne, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_captain;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        applyStatusBar(mRlToobar);
        // initViews depends on this list existing before it adds entries.
        menuItems = new ArrayList<>();
        // Only the managed-fleets fragment gets this activity as its visibility listener, so only
        // it can trigger onToggle.
        managerFragment = new ManagerGroupFragment();
        ((ManagerGroupFragment) managerFragment).setVisListener(this);
        managerFragment.setAddress("我管理的车队");
        joinFragment = new AddGroupFragment();
        joinFragment.setAddress("我加入的车队");
        fragments = new ArrayList<>();
        fragments.add(managerFragment);
        fragments.add(joinFragment);
        // The adapter follows the list order, and setupWithViewPager then creates one tab per
        // adapter page.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        vpCarrydetail.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vpCarrydetail);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onToggle(boolean visible) {
        // Only hides the settings icon; a true value leaves visibility unchanged, and nothing here
        // shows the icon again.
        if (!visible) {
            mIvSetting.setVisibility(View.GONE);
        }
    }


    /**
     * Bound to the settings icon and the back arrow by MotorcadeActivity_ViewBinding; settings
     * opens CaptainSettingActivity and back finishes this screen.
     */
    @OnClick({R.id.img_right_one_s, R.id.left_img_s})
    public void onBClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_one_s:
                CaptainSettingActivity.start(MotorcadeActivity.this);
                break;
            case R.id.left_img_s:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored without feedback.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2019) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                String originValue = obj.originalValue;
                // The payload must be non-empty and contain CARD_. Every CARD_ occurrence is
                // removed before parsing, so CARD_{"user_id":"7"} parses as the JSON
                // {"user_id":"7"}.
                if (!TextUtils.isEmpty(originValue) && originValue.contains("CARD_")) {
                    // The anonymous TypeToken subclass keeps the generic DataMap<String, Object>
                    // type for the JSON parser.
                    Type type = new TypeToken<DataMap<String, Object>>() {
                    }.getType();
                    //解析二维码
                    DataMap<String, Object> dataMap = HttpClient.fromJsonType(originValue.replace("CARD_", ""), type);
                    // Nothing is sent until the user confirms; choosing cancel just closes the
                    // dialog.
                    new DisplayedDialog(MotorcadeActivity.this)
                            .setNegativeButton("取消").setPositiveButton("确定")
                            .setTitle1("确定添加驾驶员到你的车队吗？").setOnListener(new DisplayedDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //请求加入车队接口
                                joinCaptain(MotorcadeActivity.this,dataMap.getInteger("user_id"));
                            }
                        }
                    }).show();
                } else {
                    showToast("请重新扫描");
                }
            }
        }
    }

    /** 加入车队 */
    public static void joinCaptain(MotorcadeActivity activity, int dataMap) {
        // Static bridge used from the dialog listener; it forwards the scanned driver id to the
        // instance request.
        activity.requestJoinCaptain(dataMap);
    }

    /**
     * Posts the scanned driverId together with getCaptureId() as carCaptainId.
     */
    public final void requestJoinCaptain(int dataMap) {
        HttpParams params = new HttpParams();
        params.put("driverId", dataMap);
        params.put("carCaptainId", Constant.mPreManager.getCaptureId());
        OkGo.<QueryMsg<Object>>post("https://www.logistics-platform.example/user/v1/tmsCaptain/joinCaptain").params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(MotorcadeActivity.this, true) {
                    // On success the current tab's fragment is refreshed through InputCallback and
                    // the menu is rebuilt, which is why initViews clears menuItems before adding
                    // entries.
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                        ((InputCallback) fragments.get(vpCarrydetail.getCurrentItem())).refresh();
                        initViews();
                    }

                    // Failure and error fall back to JsonCallback's handling and change no local
                    // state.
                    @Override
                    public void onFail(int status, String msg) {
                        super.onFail(status, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }
}
