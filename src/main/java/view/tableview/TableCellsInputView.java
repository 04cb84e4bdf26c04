/*
 * Table of four lines built from a list of TabCellsInputBean, each bean adding one cell to each
 * line container, so the cell at index i in every line comes from bean i. notifyAllData clears the
 * containers and rebuilds every cell: per line a title flag gives a grey-framed text cell,
 * otherwise an input flag gives an editable cell, otherwise a plain text cell. Editable cells
 * write their text straight into the beans of mList, which is the list passed to setData, so the
 * caller reads entered values from its own list. setData needs the attribute constructor, which
 * inflates the containers.
 */
package view.tableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.app.common.R;

import java.util.List;

/**
 * 可以点击输入的TableCellsView
 */

public class TableCellsInputView extends RelativeLayout {
    public LinearLayout lLine1Type, lLine2Type, lLine3Type, lLine4Type;
    public LayoutInflater inflater;

    /**
     * Sets the bounds to the drawable's minimum size because setCompoundDrawables draws using the
     * bounds already on the drawable.
     */
    public static Drawable getDrawble(Context context, int id) {
        Drawable top_arrow_icon = context.getResources().getDrawable(id);
        top_arrow_icon.setBounds(0, 0, top_arrow_icon.getMinimumWidth(), top_arrow_icon.getMinimumHeight());
        return top_arrow_icon;
    }

    public TableCellsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Skips initView, so the line containers and inflater stay null for views made this way.
     */
    public TableCellsInputView(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_input_table_cells, this);
        //初始化UI
        lLine1Type = (LinearLayout) v.findViewById(R.id.ll_line1_layout);
        lLine2Type = (LinearLayout) v.findViewById(R.id.ll_line2_layout);
        lLine3Type = (LinearLayout) v.findViewById(R.id.ll_line3_layout);
        lLine4Type = (LinearLayout) v.findViewById(R.id.ll_line4_layout);
    }

    /**
     * Held by reference; typing into input cells changes these beans.
     */
    public List<TabCellsInputBean> mList;

    public void setData(List<TabCellsInputBean> mList) {
        this.mList = mList;
        notifyAllData();
    }

    /**
     * Needs mList set. Views are recreated from scratch on every call, so typed text survives a
     * rebuild only through the write-back into the beans.
     */
    public void notifyAllData() {
        lLine1Type.removeAllViews();
        lLine2Type.removeAllViews();
        lLine3Type.removeAllViews();
        lLine4Type.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            // Copy of the index used as each input cell's tag, which tells its watcher which bean
            // it belongs to.
            final int postion = i;
            TabCellsInputBean srcBean = mList.get(i);
            // This text view is inflated for every bean even when the input branch uses a separate
            // EditText layout instead.
            TextView review_line1_tv = (TextView) inflater.inflate(R.layout.textview_table, null);
            // Title is checked before input, so a line flagged as both is shown as a non-editable
            // title.
            if (srcBean.getLine1().isTitle()) {
                review_line1_tv.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine1Type.addView(review_line1_tv);
                review_line1_tv.setText(srcBean.getLine1Message());
            } else if (srcBean.getLine1().isInput()) {
                View v = inflater.inflate(R.layout.edittext_table, null);
                final EditText editText1 = (EditText) v.findViewById(R.id.et_edittext_table);
                // The text is set before the watcher is attached, so filling the cell neither
                // writes back nor changes the pen icon.
                editText1.setText(srcBean.getLine1Message());
                editText1.setTag(postion);
                editText1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text removes the pen icon; clearing the field puts it back on
                        // the left, with bounds from getDrawble.
                        if (s.toString().length() > 0){
                            editText1.setCompoundDrawables( null, null, null, null);
                        }else {
                            editText1.setCompoundDrawables(getDrawble(getContext(),R.mipmap.pen_icon), null, null, null);

                        }
                        // Writes the new text into the first line of the bean found by the tag,
                        // for example tag 2 updates mList.get(2).line1.
                        mList.get((Integer) editText1.getTag()).getLine1().setMessage(s.toString());
                    }
                });
                lLine1Type.addView(v);
            } else {
                lLine1Type.addView(review_line1_tv);
                review_line1_tv.setText(srcBean.getLine1Message());
            }
            // The second, third and fourth lines repeat the same three-way choice, each reading
            // and writing its own line of the bean and adding to its own container.
            TextView review_line2_tv = (TextView) inflater.inflate(R.layout.textview_table, null);

            if (srcBean.getLine2().isTitle()) {
                review_line2_tv.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine2Type.addView(review_line2_tv);
                review_line2_tv.setText(srcBean.getLine2Message());
            } else if (srcBean.getLine2().isInput()) {
                View v = inflater.inflate(R.layout.edittext_table, null);
                final EditText editText1 = (EditText) v.findViewById(R.id.et_edittext_table);
                editText1.setText(srcBean.getLine2Message());
                editText1.setTag(postion);
                editText1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() > 0){
                            editText1.setCompoundDrawables( null, null, null, null);
                        }else {
                            editText1.setCompoundDrawables(getDrawble(getContext(),R.mipmap.pen_icon), null, null, null);

                        }
                        // Writes into the second line of the tagged bean.
                        mList.get((Integer) editText1.getTag()).getLine2().setMessage(s.toString());
                    }
                });
                lLine2Type.addView(v);
            } else {
                lLine2Type.addView(review_line2_tv);
                review_line2_tv.setText(srcBean.getLine2Message());
            }
            TextView review_line3_tv = (TextView) inflater.inflate(R.layout.textview_table, null);

            if (srcBean.getLine3().isTitle()) {
                review_line3_tv.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine3Type.addView(review_line3_tv);
                review_line3_tv.setText(srcBean.getLine3Message());
            } else if (srcBean.getLine3().isInput()) {
                View v = inflater.inflate(R.layout.edittext_table, null);
                final EditText editText1 = (EditText) v.findViewById(R.id.et_edittext_table);
                editText1.setText(srcBean.getLine3Message());
                editText1.setTag(postion);
                editText1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() > 0){
                            editText1.setCompoundDrawables( null, null, null, null);
                        }else {
                            editText1.setCompoundDrawables(getDrawble(getContext(),R.mipmap.pen_icon), null, null, null);

                        }
                        // Writes into the third line of the tagged bean.
                        mList.get((Integer) editText1.getTag()).getLine3().setMessage(s.toString());
                    }
                });
                lLine3Type.addView(v);
            } else {
                lLine3Type.addView(review_line3_tv);
                review_line3_tv.setText(srcBean.getLine3Message());
            }
            TextView review_line4_tv = (TextView) inflater.inflate(R.layout.textview_table, null);

            if (srcBean.getLine4().isTitle()) {
                review_line4_tv.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine4Type.addView(review_line4_tv);
                review_line4_tv.setText(srcBean.getLine4Message());
            } else if (srcBean.getLine4().isInput()) {
                View v = inflater.inflate(R.layout.edittext_table, null);
                final EditText editText1 = (EditText) v.findViewById(R.id.et_edittext_table);
                editText1.setText(srcBean.getLine4Message());
                editText1.setTag(postion);
                editText1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() > 0){
                            editText1.setCompoundDrawables( null, null, null, null);
                        }else {
                            editText1.setCompoundDrawables(getDrawble(getContext(),R.mipmap.pen_icon), null, null, null);

                        }
                        // Writes into the fourth line of the tagged bean.
                        mList.get((Integer) editText1.getTag()).getLine4().setMessage(s.toString());
                    }
                });
                lLine4Type.addView(v);
            } else {
                lLine4Type.addView(review_line4_tv);
                review_line4_tv.setText(srcBean.getLine4Message());
            }

        }
    }
}
