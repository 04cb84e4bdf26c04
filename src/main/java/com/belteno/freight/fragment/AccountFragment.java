/*
 * Runs the wallet screen: the account balance with monthly and total bill counts, a paged list of
 * account records filtered by a from/to date pair, and a cash-out button. initAdapter builds the
 * list, three prompt dialogs and the date picker, and seeds both date views with default dates.
 * initView loads the first page of records. Each onVisible call rechecks account status and
 * reloads the balance and bank cards. Cash-out reads state filled by those loads: selectedBankCard
 * from the card list and the balance text. Event-bus codes 200 and 201 trigger a refresh or a card
 * reload.
 */
package com.belteno.freight.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belteno.freight.R;
import com.belteno.freight.activity.BankCardActivity;
import com.belteno.freight.activity.BillDetailsActivity;
import com.belteno.freight.activity.CashDetailsActivity;
import com.belteno.freight.activity.CashZjActivity;
import com.belteno.freight.activity.SettingPayPwdActivity;
import com.belteno.freight.activity.ZjSignActivity;
import com.belteno.freight.uitl.ReturnUtil;

import app.core.ui.adapter.RecordAdapter;
import app.base.BaseFragment;

import app.net.http.JsonCallback;
import app.net.http.HttpClient;

import util.ColorUtils;
import app.ui.DateFormatter;
import app.ui.StatusBarUtils;

import app.common.DataMap;
import app.common.MessageEvent;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

/**
 * 我的钱包Fragment
 */

public class AccountFragment extends BaseFragment {
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.tv_month_number)
    public TextView mTvMouthCount;
    @BindView(R.id.tv_all_number)
    public TextView mTvAllCount;
    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;
    public Unbinder unbinder;
    public RecordAdapter adapter;
    /**
     * One picker serves both date views; the view passed to show() is the one the chosen date is
     * written into.
     */
    public TimePickerView datePicker;
    /**
     * The same list instance is handed to the adapter and to the refresh layout in initAdapter.
     */
    public List<DataMap<String, Object>> recordList = new ArrayList<>();
    /**
     * Set to the first card returned by loadBankCards, or null when the user has none; the
     * cash-out branch of onClick reads it.
     */
    public DataMap<String, Object> selectedBankCard;
    @BindView(R.id.srl)
    public MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_selectfrom_time)
    public TextView mTvSelectFromTime;
    @BindView(R.id.tv_selectto_time)
    public TextView mTvSelectToTime;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * All three are built in initAdapter, and checkAccountOrCard and the cash-out branch show
     * them, so initAdapter must run before either of those.
     */
    public DisplayedDialog noBankCardDialog;
    public DisplayedDialog openAccountDialog;
    public DisplayedDialog zjSignDialog;
    @BindView(R.id.tv_exchange_num)
    public TextView tvExchangeNum;
    @BindView(R.id.view_to)
    public View viewTo;



    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The no-data status view is shown over the list before any records have loaded.
        showStatusView(StatusType.N0_data,mRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new RecordAdapter(getContext(), recordList);
        mRecyclerView.setAdapter(adapter);
        // The refresh layout receives the same list and adapter that the RecyclerView uses.
        mRefreshLayout.setData(recordList, adapter);


        noBankCardDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("您还没有银行卡，请先添加银行卡！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            openActivity(BankCardActivity.class);
                        }
                    }
                });
        // Confirming calls applyPersonalAccount, whose success rechecks the account so that the
        // next missing step can prompt.
        openAccountDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("点击开户")
                .setTitle1("绑卡成功，请进行中金开户！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            applyPersonalAccount();
                        }
                    }
                });

        zjSignDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("请进行中金支付协议签署！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            ZjSignActivity.start(getActivity());
                        }
                    }
                });

        com.bigkoo.pickerview.configure.PickerOptions datePickerBuilder = new com.bigkoo.pickerview.configure.PickerOptions(2);
        datePickerBuilder.context = getActivity();
        datePickerBuilder.textContentCancel = "取消";
        datePickerBuilder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A date later than now is rejected with a toast, and the date view keeps its
                // earlier value and tag.
                if (date.getTime()>System.currentTimeMillis()){
                    showToast("选择的日期应小于当前时间");
                    return;
                }
                String time = DateFormatter.format(date);
                if (v instanceof TextView) {
                    ((TextView) v).setText(time);
                    // loadRecords reads the tag, not the shown text, as the date bound.
                    v.setTag(time);
                    // Both tags are seeded at the end of initAdapter, so any accepted pick reloads
                    // the list; setIsRefresh(true) comes before the load, the same pairing
                    // initView uses.
                    if (mTvSelectFromTime.getTag() != null && mTvSelectToTime.getTag() != null) {
                        mRefreshLayout.setIsRefresh(true);
                        loadRecords(mRefreshLayout.getStart());
                    }
                }
            }
        };
        //时间选择器
        datePicker = new TimePickerView(datePickerBuilder);
        datePicker.setTitleText("请选择时间");
        // Text and tag both receive the defaults, so any loadRecords call made after this already
        // sends a date range.
        mTvSelectFromTime.setText(DateFormatter.getDefaultFromDate());
        mTvSelectFromTime.setTag(DateFormatter.getDefaultFromDate());
        mTvSelectToTime.setText(DateFormatter.getDefaultToDate());
        mTvSelectToTime.setTag(DateFormatter.getDefaultToDate());
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // These three requests run on every onVisible call, so the account status, balance and
        // card selection are fetched again each time.
        checkAccountOrCard();
        loadAccountInfo();
        loadBankCards();
        EventBus.getDefault().post(new MessageEvent(2008));

    }

    @Override
    public void initView() {
        // The refresh flag is set before the page at getStart() is requested, the same order the
        // date picker uses.
        mRefreshLayout.setIsRefresh(true);
        loadRecords(mRefreshLayout.getStart());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        back.setVisibility(View.GONE);
        // A refresh also reloads the balance and bill counts; load-more only fetches the records
        // page at mStart.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int mStart) {
                loadAccountInfo();//月账单数量，全部账单数量，可用余额
                loadRecords(mStart);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int mStart) {
                loadRecords(mStart);
            }
        });
        //账单详情
        adapter.setOnItemClickListener(new RecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataMap<String, Object> data) {
                // Type 1 records open bill details unless recodeThirdDesc is "1", in which case
                // the tap does nothing; every other type opens cash details. The record is passed
                // as JSON text.
                if (data.getInteger("recodeType") == 1){
                    if (!data.getAllString("recodeThirdDesc").equals("1")){
                        BillDetailsActivity.start(getActivity(), new Gson().toJson(data));
                    }
                }else {
                    CashDetailsActivity.start(getActivity(), new Gson().toJson(data));
                }
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout v, int verticalOffset) {
                // Alpha is the absolute offset divided by the total scroll range: with a range of
                // 300, an offset of -150 gives 0.5. The toolbar therefore fills in from
                // transparent at offset 0 to opaque when fully collapsed.
                toolbar.setBackgroundColor(ColorUtils.applyAlpha(Color.parseColor("#273965"), Math.abs(verticalOffset * 1.f) / v.getTotalScrollRange()));
            }
        });
    }

    @Override
    public void applyDefaultStatusBar() {
        StatusBarUtils.setColor(getActivity(), Color.parseColor("#273965"), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallets2;
    }

    @OnClick({R.id.tv_selectfrom_time, R.id.tv_selectto_time, R.id.tv_cash})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each date view opens the shared picker bound to itself, so the selection callback
            // knows which bound it sets.
            case R.id.tv_selectfrom_time:
                datePicker.show(mTvSelectFromTime);
                break;
            case R.id.tv_selectto_time:
                datePicker.show(mTvSelectToTime);
                break;
            case R.id.tv_cash:
                // The checks run in order: logged in, verified, a pay password of at least 6
                // characters, a bank card, then a positive balance. Failing the login or
                // verification check posts code 906.
                if (Constant.mPreManager.isLoggedIn()){
                    if (Constant.mPreManager.isVerified()){
                        // An empty pay password or one shorter than 6 characters opens the
                        // set-password screen with intentType 0 instead of cashing out.
                        if (TextUtils.isEmpty(Constant.mPreManager.getPayPassword())||Constant.mPreManager.getPayPassword().length()<6){
                            Bundle bundle = new Bundle();
                            bundle.putInt("intentType",0);
                            openActivityWithBundle(SettingPayPwdActivity.class,bundle);
                        }else {
                            if (selectedBankCard != null) {
                                // The balance is parsed back from the text that loadAccountInfo
                                // wrote: "0.00" gives 0 and shows a toast, while "12.50" launches
                                // cash-out with the card passed as JSON.
                                if (Double.valueOf(tvExchangeNum.getText().toString())>0){
                                    CashZjActivity.launch(getActivity(), HttpClient.toJson(selectedBankCard));
                                }else {
                                    showToast("余额不足以提现");
                                }
                            } else {
                                // A null card means loadBankCards found none or has not yet
                                // succeeded, so the add-card prompt is shown.
                                noBankCardDialog.show();
                            }
                        }
                    } else {
                        EventBus.getDefault().post(new MessageEvent(906));
                    }
                }else {
                    EventBus.getDefault().post(new MessageEvent(906));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 月账单数量，全部账单数量，可用余额
     */
    public final void loadAccountInfo() {
        HttpParams params = new HttpParams();
        // accountType is sent as the string "2". A successful response fills the balance and the
        // monthly and total bill counts, and null data leaves them unchanged.
        params.put("accountType", "2");
        com.lzy.okgo.OkGo.<QueryMsg<DataMap<String, Object>>>post("https://www.logistics-app.example/order/api/v1/tmsAccount/queryAccount")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        DataMap<String, Object> dataMap = response.body().getData();
                        if (dataMap != null) {
                            tvExchangeNum.setText(dataMap.getDoubleDecimalString("balance"));
                            mTvMouthCount.setText(dataMap.getInteger("monthTotalBill") + "");
                            mTvAllCount.setText(dataMap.getInteger("totalBill") + "");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failures only run the base handling, so the figures keep their previous
                        // values.
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onError(String exceptionMessage) {
                        super.onError(exceptionMessage);
                    }
                });
    }

    /**
     * 账单列表
     *
     * @param start 页码
     */
    public final void loadRecords(int start) {
        HttpParams params = new HttpParams();
        // start is the page index supplied by the caller, and rows is the refresh layout's page
        // size.
        params.put("page", start);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("recodeOwnerType", 2);
        if (mTvSelectFromTime.getTag() != null) {
            // The from-day gets " 00:00:00" appended and the to-day gets " 23:59:59", so both
            // whole days fall inside the range; a null tag drops that bound from the request.
            params.put("createTime", mTvSelectFromTime.getTag()+" 00:00:00");
        }
        if (mTvSelectToTime.getTag() != null) {
            params.put("updateTime", mTvSelectToTime.getTag()+" 23:59:59");
        }

        com.lzy.okgo.OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>post("https://www.logistics-app.example/order/api/v1/tmsAccount/queryRecodeList")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        // Merging into recordList, finishing the layout and choosing the status
                        // view are left to ReturnUtil.
                        ReturnUtil.manageSuccess(getActivity(), response, mRefreshLayout, statusHelper , recordList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // On failure the loading state ends and the error layout is shown in place
                        // of the list.
                        mRefreshLayout.finishLoading();
                        statusHelper.showErrorLayout();
                    }

                    @Override
                    public void onError(String exceptionMessage) {
                        super.onError(exceptionMessage);
                        mRefreshLayout.finishLoading();
                        statusHelper.showErrorLayout();
                    }
                });
    }

    public final void loadBankCards() {
        HttpParams params = new HttpParams();
        // Only page 0 is fetched, with the same row count as the record list, and only the first
        // card of it is used.
        params.put("page", 0);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("userId", Constant.mPreManager.getUserId());

        com.lzy.okgo.OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("https://www.logistics-app.example/user/v1/tmsUserBindBanks/list")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), false) {

                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        ListInfo<DataMap<String, Object>> data = response.body().getData();
                        List<DataMap<String, Object>> list = data.getList();
                        // An empty card list clears any earlier selectedBankCard.
                        if (list != null && list.size() > 0) {
                            // The first card in the server's order becomes the card used for
                            // cash-out.
                            selectedBankCard = list.get(0);
                        } else {
                            selectedBankCard = null;
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);

                    }

                    @Override
                    public void onError(String exceptionMessage) {
                        super.onError(exceptionMessage);
                    }
                });
    }

    /**
     * 申请开户
     */
    public final void applyPersonalAccount() {
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId());

        com.lzy.okgo.OkGo.<QueryMsg<Object>>get("https://www.logistics-app.example/pay/v1/cpcn/pub/personalApply")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), false) {

                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                        // Success rechecks the account status, so if the signing step is still
                        // missing, its dialog appears next.
                        checkAccountOrCard();
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // super is not called here, so only the message toast is shown.
                        showToast(msg);
                    }

                    @Override
                    public void onError(String exceptionMessage) {
                        showToast(exceptionMessage);
                    }
                });
    }

    /**
     * 检查是否开户或绑卡
     */
    public final void checkAccountOrCard() {
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("ownerType", 2);

        com.lzy.okgo.OkGo.<QueryMsg<Object>>get("https://www.logistics-app.example/pay/v1/cpcn/pub/checkPersonAccountOrCard")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), false) {

                    // Success means no step is missing and nothing is shown; the missing steps
                    // arrive only as onFail codes.
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Any code other than -1, -2 or -3 is ignored without a message, because
                        // onFail here does not call super.
                        if (code == -1) {
                            noBankCardDialog.show();//需要跳转到添加银行卡那里
                        } else if (code == -2) {//未开户
                            openAccountDialog.show();
                        } else if (code == -3) {//未签署支付授权协议
                            zjSignDialog.show();
                        }
                    }

                    @Override
                    public void onError(String exceptionMessage) {
                        showToast(exceptionMessage);
                    }
                });
    }

    /**
     * Events are delivered on the main thread, so these handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getCode()) {
            case 200:
                // Code 200 starts the layout's refresh; code 201 only reloads bank cards, which
                // updates selectedBankCard.
                mRefreshLayout.autoRefresh();
                break;
            case 201:
                loadBankCards();
                break;

        }
    }

}
