/*
 * Shows the stored user's bound bank cards as a paged, pull-to-refresh list and lets the user add,
 * open, pick or unbind a card. loadPage fetches a page into bankCards, the list shared by the
 * adapter and the refresh layout. Adapter callbacks either open BankCardAddActivity, hand the
 * chosen card back to the launching activity, or raise a confirm dialog whose confirm path calls
 * requestDelete. A successful delete and a code-201 event both refresh the list.
 */
package com.belteno.freight.fragment.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.DataMap;
import app.common.MessageEvent;

import com.google.gson.Gson;
import com.belteno.freight.R;
import com.belteno.freight.activity.BankCardAddActivity;
import com.belteno.freight.adapter.BankCardAdapter;
import com.belteno.freight.uitl.ReturnUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.base.BaseFragment;
import app.net.http.JsonCallback;

import helper.RecyclerHelper;

import http.model.ListInfo;
import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoration.DividerItemDecoration;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

public class BankCardFragment extends BaseFragment {

    @BindView(R.id.rlv_bank_card)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_bank)
    public ImageView ivAddBank;
    @BindView(R.id.srf)
    public MySmartRefreshLayout mRefreshLayout;
    public LinearLayoutManager layoutManager;
    public BankCardAdapter adapter;
    /**
     * 0 means manage mode. Any other value from the launching intent puts the list in pick mode,
     * where tapping a card returns it as the activity result.
     */
    public int intentType = 0;
    /**
     * Backing list shared with the adapter and the refresh layout, and passed to
     * ReturnUtil.manageSuccess after each page load.
     */
    public List<DataMap<String, Object>> bankCards = new ArrayList<>();
    /**
     * Unbind confirmation. Its tag carries the card map chosen for deletion from onSlideDelete to
     * the confirm handler.
     */
    public DisplayedDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bank_card;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Other event codes are ignored, and only 201 triggers a refresh.
        if (event.getCode() == 201) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initView() {
        // Loads the first page, using the refresh layout's starting page number.
        loadPage(mRefreshLayout.getStart());
    }


    @Override
    public void initAdapter() {
        super.initAdapter();
        // Read before the adapter is built, because the adapter takes intentType in its
        // constructor.
        intentType = getActivity().getIntent().getIntExtra("intentType", 0);
        showStatusView(StatusType.No_Bank_Data, mRecyclerView);
        RecyclerHelper.wrap(mRecyclerView).setMode(2);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 10, getContext().getResources().getColor(R.color.color_div)));
        adapter = new BankCardAdapter(getActivity(), bankCards, intentType);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(bankCards, adapter);
        //创建dialog
        dialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("您确定要解绑该卡片吗？")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The tag is the map stored by onSlideDelete just before show(), so
                            // the confirm handler always reads the card that was slid.
                            DataMap<String, Object> tag = (DataMap<String, Object>) BankCardFragment.this.dialog.getTag();
                            requestDelete(tag.getAllString("bindId"));
                        }
                    }
                });
    }


    @Override
    public void initListeners() {
        // Both refresh and load-more go through loadPage with the page number the layout supplies.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                loadPage(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadPage(page);
            }
        });
        adapter.setOnDelClickListener(new BankCardAdapter.OnDelClickListener() {
            @Override
            public void onItemClick(DataMap<String, Object> map) {
                if (intentType == 0) {
                    // In manage mode, only cards whose bandBankStatus is -1 open the add screen,
                    // with the card serialised to JSON. A tap on any other card does nothing.
                    if (map.getInteger("bandBankStatus") == -1) {
                        BankCardAddActivity.start(getActivity(), new Gson().toJson(map));
                    }
                } else {
                    // Pick mode hands the tapped card back to the caller as JSON under bankmap,
                    // then closes the activity.
                    Intent intent = new Intent();
                    intent.putExtra("bankmap", new Gson().toJson(map));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

            }

            @Override
            public void onSlideDelete(DataMap<String, Object> dataMap) {
                dialog.setTag(dataMap);
                dialog.show();
            }

            @Override
            public void onOpenClick(DataMap<String, Object> dataMap) {
                // Opens the add screen for this card with input type 3.
                BankCardAddActivity.startWithInputType(getActivity(), new Gson().toJson(dataMap), 3);

            }
        });
    }

    @OnClick(R.id.iv_add_bank)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_bank:
                openActivity(BankCardAddActivity.class);
                break;
        }
    }


    public final void loadPage(int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        // The page size comes from the refresh layout, so its paging stays in step with the
        // request.
        httpParams.put("rows", mRefreshLayout.getPageNum());
        httpParams.put("userId", http.utils.Constant.mPreManager.getUserId());
        GetRequest getRequest = OkGo.get("https://www.app-server.example/user/v1/tmsUserBindBanks/list");
        getRequest.params(httpParams).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                // The response is handed to ReturnUtil together with the refresh layout, the
                // status helper and the shared bankCards list.
                ReturnUtil.manageSuccess(BankCardFragment.this.getContext(), response, mRefreshLayout, statusHelper, bankCards);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                // Both failure paths show the error view and stop the loading indicator, so it
                // does not spin forever.
                statusHelper.showErrorLayout();
                mRefreshLayout.finishLoading();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                statusHelper.showErrorLayout();
                mRefreshLayout.finishLoading();
            }
        });
    }

    public final void requestDelete(String bindId) {
        HttpParams httpParams = new HttpParams();
        // The ids parameter carries just this one bindId.
        httpParams.put("ids", bindId);
        PostRequest postRequest = OkGo.post("https://www.app-server.example/user/v1/tmsUserBindBanks/del");
        postRequest.params(httpParams).execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                // Shows the server message, then refreshes so the list reloads without the removed
                // card.
                showToast(msg);
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onFail(int status, String msg) {
                // Failures fall back to JsonCallback's own handling, and the list is left
                // unchanged.
                super.onFail(status, msg);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

            }
        });
    }

}
