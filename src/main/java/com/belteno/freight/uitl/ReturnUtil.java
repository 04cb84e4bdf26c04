/*
 * Merges one page of server results into a caller-owned list that backs a paged, pull-to-refresh
 * screen, then updates the refresh layout and status layout to match. The four methods run the
 * same steps and differ only in how the page is unwrapped from the response and in the item type.
 * The caller must pass the same list object on every call, because a refresh clears it and a
 * load-more appends to it. No adapter is notified here.
 */
package com.belteno.freight.uitl;

import android.content.Context;

import app.common.DataMap;

import com.belteno.freight.bean.CommentBean;
import com.belteno.freight.bean.OrderBean;

import com.lzy.okgo.model.Response;

import http.model.ListInfo;
import http.model.QueryMsg;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.List;

import app.util.ToastUtil;

import view.MySmartRefreshLayout;

public class ReturnUtil {


    /**
     * Expects response.body() and its data to be non-null, since both are dereferenced directly;
     * only the inner page list may be null.
     */
    public static void manageSuccess(Context mActivity, Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, MySmartRefreshLayout refreshLayout, StatusLayoutManager listener, List<DataMap<String, Object>> list) {
        List<DataMap<String, Object>> list1 = response.body().getData().getList();
        // A refresh clears the old items first, so the new first page replaces the old ones
        // instead of being appended.
        if (refreshLayout.getIsRefresh()) {
            list.clear();
        }
        // A page shorter than getPageNum() is taken as the last page; for example, with
        // getPageNum() at 10, a page of 7 items (or a null page) sets the no-more-data flag, while
        // a full page of 10 leaves it unchanged.
        if (list1 == null || list1.size() < refreshLayout.getPageNum()) {
            refreshLayout.setNoMoreDataFlag(true);
        }

        if (list1 != null && list1.size() > 0) {
            list.addAll(list1);
        }

        // Emptiness is judged on the accumulated list, not the page, so an empty load-more after
        // earlier items still shows the success layout.
        if (list.size() == 0) {
            listener.showEmptyLayout();
        } else {
            if (list == null || list.size() == 0) {
                ToastUtil.showToast(mActivity, "没有更多数据了！");
            }
            listener.showSuccessLayout();
        }
        // Reached on every path, so the refresh or load-more indicator always stops.
        refreshLayout.finishLoading();

    }

    /**
     * Same steps as manageSuccess, but the response data is the item list itself rather than a
     * wrapper holding it.
     */
    public static void manageSuccess2(Context mActivity, Response<QueryMsg<List<DataMap<String, Object>>>> response, MySmartRefreshLayout refreshLayout, StatusLayoutManager listener, List<DataMap<String, Object>> list) {
        List<DataMap<String, Object>> list1 = response.body().getData();
        if (refreshLayout.getIsRefresh()) {
            list.clear();
        }

        if (list1 == null || list1.size() < refreshLayout.getPageNum()) {
            refreshLayout.setNoMoreDataFlag(true);
        }

        if (list1 != null && list1.size() > 0) {
            list.addAll(list1);
        }

        if (list.size() == 0) {
            listener.showEmptyLayout();
        } else {
            if (list == null || list.size() == 0) {
                ToastUtil.showToast(mActivity, "没有更多数据了！");
            }
            listener.showSuccessLayout();
        }
        refreshLayout.finishLoading();
    }

    /**
     * Same steps as manageSuccess for CommentBean pages unwrapped from a ListInfo.
     */
    public static void manageSuccess3(Context mActivity, Response<QueryMsg<ListInfo<CommentBean>>> response, MySmartRefreshLayout refreshLayout, StatusLayoutManager listener, List<CommentBean> list) {
        List<CommentBean> list1 = response.body().getData().getList();
        if (refreshLayout.getIsRefresh()) {
            list.clear();
        }

        if (list1 == null || list1.size() < refreshLayout.getPageNum()) {
            refreshLayout.setNoMoreDataFlag(true);
        }

        if (list1 != null && list1.size() > 0) {
            list.addAll(list1);
        }

        if (list.size() == 0) {
            listener.showEmptyLayout();
        } else {
            if (list == null || list.size() == 0) {
                ToastUtil.showToast(mActivity, "没有更多数据了！");
            }
            listener.showSuccessLayout();
        }
        refreshLayout.finishLoading();
    }

    /**
     * Same steps as manageSuccess for OrderBean pages unwrapped from a ListInfo.
     */
    public static void orderSuccess(Context mActivity, Response<QueryMsg<ListInfo<OrderBean>>> response, MySmartRefreshLayout refreshLayout, StatusLayoutManager listener, List<OrderBean> list) {
        List<OrderBean> list1 = response.body().getData().getList();
        if (refreshLayout.getIsRefresh()) {
            list.clear();
        }
        if (list1 == null || list1.size() < refreshLayout.getPageNum()) {
            refreshLayout.setNoMoreDataFlag(true);
        }
        if (list1 != null && list1.size() > 0) {
            list.addAll(list1);
        }

        if (list.size() == 0) {
            listener.showEmptyLayout();
        } else {
            if (list == null || list.size() == 0) {
                ToastUtil.showToast(mActivity, "没有更多数据了！");
            }
            listener.showSuccessLayout();
        }
        refreshLayout.finishLoading();
    }


}
