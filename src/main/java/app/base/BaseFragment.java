/*
 * Base class for fragments. onCreate resets the lazy-load flags, fetches UserPrefs and may
 * register with EventBus; onCreateView inflates getLayoutId, binds ButterKnife and forces the
 * visible hint. onViewCreated runs the one-time lazy-load and visibility hooks for the first view,
 * loads the province, city and area lists from the data.json asset, then calls initAdapter,
 * initView, applyDefaultStatusBar and initListeners. Visibility is tracked in visible from both
 * setUserVisibleHint and onHiddenChanged, with onVisible and onVisibilityChanged as hooks. Status
 * layouts, navigation and toast helpers match the activity base.
 */
package app.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.core.listener.LazyLoadCallback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.bean.AddressBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ToastUtil;

import app.ui.AssetReader;
import app.ui.NetworkUtils;
import app.ui.StatusBarUtils;
import app.ui.UserPrefs;

/**
 * Explain: Fragment基类
 */
public abstract class BaseFragment extends Fragment implements me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener, LazyLoadCallback {
    public View contentView;
    public String address;
    public ArrayList<AddressBean> provinces = new ArrayList<>();
    /**
     * Parallel to cityBeans: cityNames.get(i).get(j) is the label of cityBeans.get(i).get(j) for
     * province i and city j.
     */
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<AddressBean.ChildrenBeanX>> cityBeans = new ArrayList<>();
    /**
     * Parallel to areaBeans: areaNames.get(i).get(j).get(k) labels area k of city j in province i.
     */
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<AddressBean.ChildrenBeanX.ChildrenBean>>> areaBeans = new ArrayList<>();

    /**
     * 是否为可见状态
     */
    public boolean visible;
    /**
     * Set in onCreateView and unbound in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Set to true by resetState; when true, onViewCreated hands cachedView rather than the new
     * view to super.
     */
    public boolean keepView;
    /**
     * True until onLazyLoad has run once; resetState sets it back in onCreate and onDestroy.
     */
    public boolean needsInit;
    /**
     * Holds the first view passed to onViewCreated since the last resetState; while it is set, the
     * lazy-load block there is skipped.
     */
    public View cachedView;
    public UserPrefs progressHelper ;
    public LayoutInflater inflater;
    public me.bakumon.statuslayoutmanager.library.StatusLayoutManager statusHelper;

    public enum StatusType {
        N0_data,
        No_Bank_Data,
        No_im,
        No_net,
    }


    public void applyStatusBar(View statusBarContent){
        // Passes the host activity, 0 and the view to StatusBarUtils.setTranslucentForView.
        StatusBarUtils.setTranslucentForView(getActivity(),0,statusBarContent);
    }

    /**
     * 设置默认状态栏
     */
    public void applyDefaultStatusBar(){
        applyStatusBar(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first so the first onCreateView and onViewCreated see needsInit true and
        // cachedView null.
        resetState();
        progressHelper  = UserPrefs.getInstance(getActivity());
        // Registration happens here, before onCreateView binds the views, so an Event override can
        // be called before the views exist.
        if (isEventBusEnabled()){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    public abstract boolean isEventBusEnabled();

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
        // unregister(this) matches the register(this) call in onCreate only if isEventBusEnabled returns the same
        // value in both places.
        if (isEventBusEnabled()){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    public void initAdapter(){}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Trace on first creation: onCreateView already called setUserVisibleHint(true), which ran
        // onLazyLoad and cleared needsInit, so here only onVisibilityChanged(true) fires again.
        if (cachedView == null) {
            cachedView = view;
            if (getUserVisibleHint()) {
                if (needsInit) {
                    onLazyLoad();
                    needsInit = false;
                }
                onVisibilityChanged(true);
            }
        }
        // Runs on every onViewCreated, before initAdapter and initView, so both can read the
        // address lists.
        loadAddressData();
        initAdapter();
        initView();
        applyDefaultStatusBar();
        initListeners();
        super.onViewCreated(keepView ? this.cachedView : view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onLazyLoad runs on the first visible hint while needsInit is set; later hint changes
        // only fire the visibility hooks.
        if (needsInit) {
            if (isVisibleToUser) {
                onLazyLoad();
                needsInit = false;
            }
        }
        visible = getUserVisibleHint();
        if (isVisibleToUser) {
            onVisible();
            onVisibilityChanged(true);
        } else {
            onVisibilityChanged(false);
        }
    }

    /**
     * Fragment显示/隐藏变化
     *
     * @param hidden true：界面不可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //当Fragment隐藏的时候把可见置为false
        this.visible = !hidden;
        if (!hidden) {
            onVisible();
        }
    }

    public void initListeners() {
    }

    public View inflateLayout(@LayoutRes int layoutRes) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        // Uses the host activity for inflation and a null root, so the view is returned
        // unattached.
        return inflater.inflate(layoutRes, null);
    }

    /**
     * 在initView之前加载
     */
    public void onLazyLoad() {
    }

    /**
     * 显示对用户当前Fragment可见
     */
    public void onVisible() {
    }

    /**
     * 显示对用户当前Fragment可见变化
     *
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
        // Replaces the layout params inflated from the XML with match_parent in both directions.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this,contentView);
        // Forces the fragment to count as visible whenever its view is created, whatever hint was
        // set earlier, which also triggers onLazyLoad the first time.
        setUserVisibleHint(true);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public boolean shouldLazyLoad() {
        return false;
    }

    public boolean isPageVisible() {
        // Reflects the last setUserVisibleHint or onHiddenChanged call, whichever came later.
        return visible;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Only the view binding ends here; EventBus registration lasts until onDestroy.
        if (unbinder != null)
             unbinder.unbind();
    }

    public abstract void initView();

    public abstract int getLayoutId();

    public void onErrorChildClick(View view) {
        // Without network a toast is shown; onErrorViewClick only runs when a network is
        // available.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showMessageDialog(null,"网络不可用",-1);
            return;
        } else {
            onErrorViewClick(view);
        }
    }

    public void onErrorViewClick(View view) {
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    public void onCustomerChildClick(View view) {
    }

    /**
     * Same status layouts as the activity base, inflated through the host activity; each call
     * replaces statusHelper.
     */
    public void showStatusView(StatusType statusType, View replaceView) {

        View statusView = null;
        if (statusType == StatusType.N0_data){
            statusView = inflateLayout(R.layout.status_layout_empty_layout);
        }else if (statusType == StatusType.No_Bank_Data){
            statusView = inflateLayout(R.layout.status_layout_empty_layout);
            ((ImageView)statusView.findViewById(R.id.iv_background_laout)).setImageResource(R.mipmap.card_bank_bg);
            statusView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
        }else if (statusType == StatusType.No_im){
            statusView = inflateLayout(R.layout.status_no_im_layout);
        }else if (statusType == StatusType.No_net){
            statusView = inflateLayout(R.layout.status_no_net_layout);
        }
        me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder builder = new me.bakumon.statuslayoutmanager.library.StatusLayoutManager.Builder(replaceView);
        builder.setEmptyLayout(statusView);
        builder.setErrorLayout(R.layout.status_error_layout);
        builder.setErrorClickViewID(R.id.img_status_refresh);
        builder.setDefaultLayoutsBackgroundColor(Color.WHITE);
        builder.setOnStatusChildClickListener(this);
        statusHelper = builder.build();
    }

    /**
     * 显示弹框
     *
     * @param strMsg 显示内容
     */
    public void showMessageDialog(String title, String strMsg, int type) {
        // Shows a toast through ToastUtil.showToastWithIcon with the given title and type.
        ToastUtil.showToastWithIcon(getActivity(),title,strMsg,type);
    }


    // 页面跳转
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    // 页面跳转带Bundle
    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseEventMessage eventMessage){

    }

    /**
     * Any exception, including a non-object array element for which optJSONObject gives null, ends
     * parsing and returns the items parsed so far, possibly none.
     */
    public ArrayList<AddressBean> parseAddressList(String addressList) {
        ArrayList<AddressBean> data = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(addressList);
            //解析遍历集合，转换JSONObject 到 Bean对象
            Gson head_bean_json = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj2 = jsonArray.optJSONObject(i);
                data.add(head_bean_json.fromJson(jObj2.toString(), AddressBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Example: two provinces, the first with 3 cities of 4 areas each, give
     * cityNames.get(0).size() == 3 and areaNames.get(0).get(2).size() == 4. The locals shadow the
     * fields, hence the explicit this.
     */
    public final void loadAddressData() {
        AssetReader assetReader = new AssetReader();
        String addressData = assetReader.readAssetFile(getActivity(),"data.json");
        ArrayList<AddressBean> beanList = parseAddressList(addressData);
        provinces.addAll(beanList);
        for (int i = 0; i <beanList.size() ; i++) {
            ArrayList<AddressBean.ChildrenBeanX> childrenBeanXES = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();
            childrenBeanXES.addAll(beanList.get(i).getChildren());
            this.cityBeans.add(childrenBeanXES);

            ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
            ArrayList<ArrayList<AddressBean.ChildrenBeanX.ChildrenBean>> areaBeans = new ArrayList<>();
            for (int j = 0; j < childrenBeanXES.size(); j++) {
                // City labels are collected in the same loop that builds the per-city area lists,
                // keeping index j aligned across all three structures.
                cityNames.add(childrenBeanXES.get(j).getLabel());
                ArrayList<String> childsNames = new ArrayList<>();
                ArrayList<AddressBean.ChildrenBeanX.ChildrenBean> childrenBeans = new ArrayList<>();
                childrenBeans.addAll(childrenBeanXES.get(j).getChildren());
                for (int k = 0; k <childrenBeans.size() ; k++) {
                    childsNames.add(childrenBeans.get(k).getLabel());
                }
                areaNames.add(childsNames);
                areaBeans.add(childrenBeans);
            }
            this.areaBeans.add(areaBeans);
            this.areaNames.add(areaNames);
            this.cityNames.add(cityNames);
        }
    }

    /**
     * Called from onCreate and onDestroy so a recreated fragment runs its lazy load again.
     */
    public final void resetState() {
        //重置lazyload的状态
        needsInit = true;
        cachedView = null;
        keepView = true;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void showToast(String strMsg) {
        // Toast with an empty title and the -1 type.
        ToastUtil.showToastWithIcon(getActivity(),"",strMsg,-1);
    }
}
