package view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * A refresh layout that pages its list. Pages are numbered from 1 and hold getPageNum() rows.
 * Refresh asks for page 1 and replaces the rows; load-more asks for the page after the rows held.
 * setData hands over the list and adapter that the pages fill: finishLoading ends the refresh or
 * load-more, shows the new rows and, after a short page (setNoMoreDataFlag), stops load-more until
 * the next refresh.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    public int pageNum = PAGE_SIZE;
    public boolean isRefresh = true;
    public boolean noMoreDataFlag;
    public List<?> dataList;
    public RecyclerView.Adapter<?> adapter;
    public OnMyRefreshLoadMoreListener onMyRefreshLoadMoreListener;

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows per page.
     */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * The page to ask for: 1 on refresh, otherwise the page after the rows already held.
     */
    public int getStart() {
        if (isRefresh || dataList == null) {
            return FIRST_PAGE;
        }
        return FIRST_PAGE + dataList.size() / pageNum;
    }

    public boolean getIsRefresh() {
        return isRefresh;
    }

    /**
     * true before reloading from page 1 (the rows are then replaced), false before loading the next
     * page. A refresh also lets load-more run again.
     */
    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            noMoreDataFlag = false;
            setNoMoreData(false);
        }
    }

    /**
     * Set when the last page came back short: no further page is asked for.
     */
    public void setNoMoreDataFlag(boolean noMoreDataFlag) {
        this.noMoreDataFlag = noMoreDataFlag;
    }

    /**
     * The list the pages are merged into and the adapter showing it.
     */
    public void setData(List<?> dataList, RecyclerView.Adapter<?> adapter) {
        this.dataList = dataList;
        this.adapter = adapter;
    }

    public void setOnMyRefreshLoadMoreListener(OnMyRefreshLoadMoreListener listener) {
        this.onMyRefreshLoadMoreListener = listener;
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setIsRefresh(true);
                if (onMyRefreshLoadMoreListener != null) {
                    onMyRefreshLoadMoreListener.onRefresh(refreshLayout, getStart());
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setIsRefresh(false);
                if (onMyRefreshLoadMoreListener != null) {
                    onMyRefreshLoadMoreListener.onLoadMore(refreshLayout, getStart());
                }
            }
        });
    }

    /**
     * Ends the running refresh or load-more and shows the rows now held.
     */
    public void finishLoading() {
        finishRefresh();
        if (noMoreDataFlag) {
            finishLoadMoreWithNoMoreData();
        } else {
            finishLoadMore();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnMyRefreshLoadMoreListener {
        /**
         * @param start the page to load (1)
         */
        void onRefresh(RefreshLayout refreshLayout, int start);

        /**
         * @param start the page to load next
         */
        void onLoadMore(RefreshLayout refreshLayout, int start);
    }
}
