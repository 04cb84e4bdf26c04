/*
 * Builds a bottom sheet in code from a plain Dialog: a title TextView, a ListView backed by an
 * ArrayAdapter of names, and a cancel row. The window is pinned to the bottom at full width and
 * half the screen height. setData fills a private CheckBean list and the adapter's names in the
 * same order, so a tapped list position maps straight back to its CheckBean in onItemClick. The
 * setters return the instance, so they can be chained before show.
 */
package view.bottomlistdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding up from the bottom, with a title and a cancel row. Picking a choice
 * closes it and hands the CheckBean to OnItemView.
 */
public class BottomListDialog implements AdapterView.OnItemClickListener {

    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public ListView listView;
    public ArrayAdapter<String> adapter;
    /**
     * Kept in the same order as the adapter's strings; onItemClick relies on this index match.
     */
    public List<CheckBean> data = new ArrayList<>();
    public OnItemView onItemView;

    public BottomListDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(0, dp(12), 0, dp(12));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Height 0 with weight 1 gives the list whatever space the title and cancel row leave, and
        // the list scrolls within that.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setPadding(0, dp(12), 0, dp(12));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without calling onItemView, so cancelling delivers no choice.
                dialog.dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the dialog frame, so only the white root
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // e.g. on a screen 1920 pixels high the sheet is 960 pixels tall, whatever the number
            // of choices.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 2);
        }
    }

    public BottomListDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomListDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public BottomListDialog setOnItemView(OnItemView onItemView) {
        this.onItemView = onItemView;
        return this;
    }

    /**
     * Adds the items to this dialog's own list, so later adds or removals in the caller's list do
     * not shift positions here. A null list clears all choices.
     */
    public void setData(List<CheckBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.clear();
        for (CheckBean bean : data) {
            // Each row shows only getName(); the tag stays in data for the callback.
            adapter.add(bean.getName());
        }
        adapter.notifyDataSetChanged();
    }

    public void show() {
        dialog.show();
    }

    /**
     * anchor is the row that asked for the list; the list still opens at the bottom.
     */
    public void show(View anchor) {
        show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes first, then reports the choice; with no listener set, a pick just closes the
        // sheet.
        dialog.dismiss();
        if (onItemView != null) {
            onItemView.selectItem(data.get(position));
        }
    }

    /**
     * Converts dp to pixels, e.g. 12dp at density 3.0 gives 36.
     */
    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnItemView {
        void selectItem(CheckBean bean);
    }
}
