/*
 * Shows the stored user's bound bank cards in a paged, pull-to-refresh list. From the list the
 * user can unbind a card or open the add screen, and when the screen is started for a result, a
 * tapped card is returned to the caller. initData builds the adapter over the shared bankCards
 * list and the unbind dialog, initView fetches the first page, and initEvents wires refresh,
 * load-more and row callbacks to loadBankCards, requestDelete and BankCardAddActivity. initEvents
 * calls into the adapter created in initData, so initData has to run before it. An EventBus event
 * with code 201, which BankCardAddActivity posts, reloads the list.
 */
package com.belteno.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.adapter.BankCardAdapter;
import com.belteno.freight.uitl.ReturnUtil;

import app.common.DataMap;
import app.common.MessageEvent;
import decoration.DividerItemDecoration;
import helper.RecyclerHelper;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;
import app.base.BaseActivity;
import app.net.http.JsonCallback;

import http.model.ListInfo;
import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

/**
 * <pre>
 *     desc   : 银行卡列表
 * </pre>
 */
public class BankCardActivity extends BaseActivity {

    @BindView(R.id.rlv_bank_card)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_bank)
    public ImageView ivAddBank;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;

    public BankCardAdapter adapter;
    public DisplayedDialog unbindDialog;
    /**
     * The one list shared by the adapter, the refresh layout and ReturnUtil.manageSuccess;
     * assigning a new list to this field would leave the adapter and layout holding the old one.
     */
    public List<DataMap<String, Object>> bankCards = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Is 0 when opened through start, because the extra then falls back to 0; any other value,
     * passed through startForResult, makes a row tap return the card instead of reopening the add
     * screen.
     */
    public int intentType;

    public static void start(Activity context) {
        Intent intent = new Intent(context, BankCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller's intentType and requestCode decide the row-tap behaviour and how the returned
     * bankmap result is matched in the caller's onActivityResult.
     */
    public static void startForResult(Activity context, int intentType, int requestCode) {
        Intent intent = new Intent(context, BankCardActivity.class);
        intent.putExtra("intentType", intentType);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Only code 201 is handled, and other codes are ignored; autoRefresh starts the refresh
     * layout's refresh so the list is fetched again from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int messageId = event.getCode();
        switch (messageId) {
            case 201: { // 刷新银行卡列表
                mRefreshLayout.autoRefresh();
                break;
            }
        }
    }

    /**
     * Opts this screen into EventBus so the Event subscriber can receive code 201;
     * BankCardAddActivity opts out.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 获取银行卡列表
     */
    public final void loadBankCards(int start) {
        // page is the start value handed in by the refresh layout, rows is the layout's page size
        // from getPageNum, and userId is the stored user, so each call fetches one page of that
        // user's cards.
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", start);
        httpParams.put("rows", mRefreshLayout.getPageNum());
        httpParams.put("userId", http.utils.Constant.mPreManager.getUserId());

        com.lzy.okgo.OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://www.service.example/user/v1/tmsUserBindBanks/list").params(httpParams)//
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response,
                                          String responses) {
                        // No list or layout work is done here; the response goes to
                        // ReturnUtil.manageSuccess together with the refresh layout, statusHelper
                        // and the shared bankCards list.
                        ReturnUtil.manageSuccess(BankCardActivity.this, response, mRefreshLayout, statusHelper,
                                bankCards);
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        super.onFail(code, errorMsg);
                        // Failure and network error end the same way: the error layout is shown
                        // and the layout's loading state is finished so its indicator does not
                        // stay active.
                        statusHelper.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        statusHelper.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initView() {
        // Fetches the first page at the refresh layout's start value.
        loadBankCards(mRefreshLayout.getStart());
    }

    @Override
    public void initData() {
        super.initData();
        intentType = getIntent().getIntExtra("intentType", 0);
        showStatusView(StatusType.No_Bank_Data, mRecyclerView);
        RecyclerHelper.attach(mRecyclerView).setMode(2);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 10, getResources()
                .getColor(R.color.color_div)));
        // The adapter receives intentType as well, and the refresh layout is given the same list
        // and adapter, so all three work on bankCards.
        adapter = new BankCardAdapter(this, bankCards, intentType);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(bankCards, adapter);

        // Created once and reused for every row: onSlideDelete stores the row's map as the dialog
        // tag before showing it, and a positive click reads that tag back to get bindId.
        unbindDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("确定")

                .setTitle1("您确定要解绑该卡片吗？").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isPositive) {
                        if (isPositive) {
                            DataMap<String, Object> object = (DataMap<String, Object>) unbindDialog.getTag();
                            requestDelete(object.getAllString("bindId"));
                        }
                    }
                });
    }

    @OnClick({R.id.iv_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_bank:
                openActivity(BankCardAddActivity.class);
                break;
        }
    }

    @Override
    public void initEvents() {
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout, int start) {
                loadBankCards(start);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout, int start) {
                loadBankCards(start);
            }
        });
        adapter.setOnDelClickListener(new BankCardAdapter.OnDelClickListener() {
            @Override
            public void onItemClick(DataMap<String, Object> obj) {
                // With intentType 0, only a row whose bandBankStatus is -1 reacts, reopening the
                // add screen prefilled from the row as JSON; other statuses do nothing.
                if (intentType == 0) { // 重新进行绑定
                    if(obj.getInteger("bandBankStatus") == -1){
                        BankCardAddActivity.start(BankCardActivity.this, new Gson().toJson(obj));
                    }
                } else { // 将所选银行卡返回给调用方
                    // Any other intentType hands the row back as JSON under bankmap with RESULT_OK
                    // and closes this screen.
                    Intent intent = new Intent();
                    intent.putExtra("bankmap", new Gson().toJson(obj));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onSlideDelete(DataMap<String, Object> obj) {
                unbindDialog.setTag(obj);
                unbindDialog.show();
            }

            @Override
            public void onOpenClick(DataMap<String, Object> obj) {
                // inputType 3 puts the add screen in bind-verification mode, where the card number
                // is locked and the bind SMS and code check replace saving.
                BankCardAddActivity.startWithInputType(BankCardActivity.this, new Gson().toJson
                        (obj), 3);
            }
        });
    }

    public final void requestDelete(String ids) {
        HttpParams httpParams = new HttpParams();
        // ids carries the single bindId taken from the dialog tag.
        httpParams.put("ids", ids);

        com.lzy.okgo.OkGo.<QueryMsg<Object>>post("http://www.service.example/user/v1/tmsUserBindBanks/del").params(httpParams)//
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<Object>> response, String responses) {
                       // Shows the server's response text, then autoRefresh reloads the list so
                       // the unbound card disappears.
                       showToast(responses);
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        super.onFail(code, errorMsg);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                });
    }

}
