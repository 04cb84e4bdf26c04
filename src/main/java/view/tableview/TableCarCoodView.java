/*
 * Single table row with a title label and a value label, where tapping the row opens a bottom list
 * dialog whose chosen item fills the value. initView inflates the row layout, reads title and
 * value from the TableRowView attributes and, when the context is an Activity, sizes the title and
 * builds the dialog. Callers load options through setListBottomData, which by default also
 * preselects the first one. The value label's tag carries the selected item's tag next to its
 * displayed name.
 */
package view.tableview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.app.common.R;

import java.util.List;

import view.bottomlistdialog.BottomListDialog;
import view.bottomlistdialog.CheckBean;

/**
 * 车型 单行 TableRowView
 *
 */

public class TableCarCoodView extends RelativeLayout implements View.OnClickListener {
    public TextView title;
    public TextView titlevalue;

    public TableCarCoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextView getTitlevalueView() {
        return titlevalue;
    }

    /**
     * Skips initView, so the labels and dialog stay null for rows made this way.
     */
    public TableCarCoodView(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_table_carcood, this);
        //初始化UI
        title = (TextView) v.findViewById(R.id.tv_title_table);
        titlevalue = (TextView) v.findViewById(R.id.tv_value_table);

        // With this as parent, inflate returns this layout itself, so the click listener covers
        // the whole row.
        v.setOnClickListener(this);
        //传递过来的值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableRowView);
        String achanelName = a.getString(R.styleable.TableRowView_table_title);
        if (!TextUtils.isEmpty(achanelName)) {
            title.setText(achanelName);
        }
        String value = a.getString(R.styleable.TableRowView_table_value);
        if (!TextUtils.isEmpty(value)) {
            titlevalue.setText(value);
        }
        a.recycle();
        if (context instanceof Activity) {
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // The title takes a quarter of the display width, for example 270 px on a 1080 px wide
            // screen.
            title.setWidth(width / 4);
            // The dialog is created only for an Activity context, and onClick and both
            // setListBottomData methods use it directly.
            bottomListDialog = new BottomListDialog(context)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("选择" + achanelName)
                    .setOnItemView(new BottomListDialog.OnItemView() {
                        @Override
                        public void selectItem(CheckBean bean) {
                            titlevalue.setText(bean.getName());
                            titlevalue.setTag(bean.getTag());
                        }
                    });
        }
    }

    public BottomListDialog bottomListDialog;

    @Override
    public void onClick(View v) {
        bottomListDialog.show(v);
    }

    /**
     * Loads the options and shows the first as current; an empty list leaves the value text and
     * tag as they were.
     */
    public void setListBottomData(List<CheckBean> subCheckBeanList) {
        bottomListDialog.setData(subCheckBeanList);
        if (subCheckBeanList.size() > 0) {
            CheckBean subCheckBean = subCheckBeanList.get(0);
            titlevalue.setText(subCheckBean.getName());
            titlevalue.setTag(subCheckBean.getTag());
        }
    }

    /**
     * Like the one-argument form, but the first option replaces the shown value only when
     * isClearView is true, so false keeps the earlier choice.
     */
    public void setListBottomData(List<CheckBean> subCheckBeanList, boolean isClearView) {
        bottomListDialog.setData(subCheckBeanList);
        if (subCheckBeanList.size() > 0 && isClearView) {
            CheckBean subCheckBean = subCheckBeanList.get(0);
            titlevalue.setText(subCheckBean.getName());
            titlevalue.setTag(subCheckBean.getTag());
        }
    }
}
