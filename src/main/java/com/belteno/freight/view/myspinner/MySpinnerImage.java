/*
 * Text view that acts as a spinner: a tap toggles a PopupWindow under it listing MenuItem rows in
 * a RecyclerView. init builds the popup, list and adapter once, and every constructor calls it.
 * setItems replaces the shared menuItems contents in place and refreshes the adapter. Picking a
 * row passes that row's menu message to the OnSelectListener, if one is set, and always closes the
 * popup.
 */
package com.belteno.freight.view.myspinner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belteno.freight.R;

import base.app.core.widget.menu.MenuAdapter;
import base.app.core.widget.menu.MenuItem;

import decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MySpinnerImage extends AppCompatTextView implements View.OnClickListener {
    //定义下拉弹窗
    public PopupWindow popupWindow;
    //RecyclerviewAdapter
    public MenuAdapter adapter;
    //定义数据结合接口
    public List<MenuItem> menuItems;
    //定义选择监听接口
    public OnSelectListener onSelectListener;


    public MySpinnerImage(Context context) {
        super(context);
        init(context);
    }

    public MySpinnerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySpinnerImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化窗口
    public final void init(Context context) {
        //如果当前上下文无效
        if (context == null) {
            // With a null context nothing is built, leaving popupWindow, menuItems and adapter
            // null, so the other methods must not be called afterwards.
            return;
        }
        // The guard keeps a second init call from rebuilding the popup.
        if (popupWindow == null) {
            //如果当前窗口为null
            //加载当前的xml
            View mMenuView = LayoutInflater.from(context).inflate(R.layout.card_type_dialog_layout, null);
            //初始化当前的pop
            popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Gives the popup a background drawable, which older Android versions need before
            // outside touches can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

            //初始化数据结合
            menuItems = new ArrayList<>();
            //加载当前的recyclerView
            RecyclerView mRecyclerView = mMenuView.findViewById(R.id.lv_car_type_id);
            //设置布局...
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, 1, getResources().getColor(R.color.white)));
            // 初始化 adapter
            adapter = new MenuAdapter(context, menuItems);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MenuItem menuItem) {
                    // The listener is read at click time, so one set after init still receives
                    // picks.
                    if (getSelectListener(MySpinnerImage.this) != null) {
                        getSelectListener(MySpinnerImage.this).onSelect(MySpinnerImage.this, menuItem.getMenuMessage());
                    }
                    // Dismissal happens whether or not a listener is set.
                    MySpinnerImage.this.dismissPopup();
                }
            });
        }
        this.setOnClickListener(this);
    }


    //设置 相关数据
    public MySpinnerImage setItems(List<MenuItem> messages) {
        // A null argument keeps the current items, but the adapter is still refreshed. Returning
        // this allows chained calls with setOnSelectListener.
        if (messages != null) {
            if (menuItems.size() > 0) {
                menuItems.clear();
            }
            menuItems.addAll(messages);
        }
        adapter.refresh();
        return this;
    }

    /**
     * select 选择
     *
     * @param onSelectListener listener
     * @return object
     */
    public MySpinnerImage setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    public static OnSelectListener getSelectListener(MySpinnerImage mySpinnerImage) {
        return mySpinnerImage.onSelectListener;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps alternate between closing and opening the popup.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // 刷新
            adapter.refresh();
            // The popup is shown anchored below this view and shifted 45 pixels down, after a
            // refresh so it reflects the latest items.
            popupWindow.showAsDropDown(this, 0, 45);
        }
    }

    // 选择的 点击事件
    public interface OnSelectListener {
        void onSelect(View view, String message);
    }
}
