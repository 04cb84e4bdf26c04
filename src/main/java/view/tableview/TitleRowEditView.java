/*
 * A table row with an aligned title, a value field, an optional unit label and an optional right
 * icon, all configured from XML attributes. Editability toggles focus, onClickPenetrate and, when
 * editable, a length filter of inputMaxLen characters. reminderInput tags the field and marks it
 * red, and the text watcher clears the mark once text exists. The same watcher forwards every
 * change to a caller-set TextChangedListener, which receives the row, so one listener can serve
 * several rows.
 */
package view.tableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.app.common.R;

import view.AlignedTextView;
import view.MyEditText2;

/**
 * show：   表格填充数据的行view
 * <p>
 * 用于表格的填充数据行view,标题对齐显示,自带输入条件和回调监听，供相同控件复用
 * !!!编辑框默认背景显示如下，若自定义，注意cancelReminder()设置清除tag：setTag(null);
 */

public class TitleRowEditView extends RelativeLayout {

    public AlignedTextView title;
    public MyEditText2 titlevalue;
    public TextView tvUnit;
    //lint 右边图标，比如：日期选择箭头，查询放大镜等
    public ImageView rightIcon;
    //lint 额外的输入条件：比如：输入数量限制
    public int inputMaxLen;
    //lint 输入回调监听
    public TextChangedListener textChangedListener;

    public TitleRowEditView(Context context) {
        super(context);
    }

    public TitleRowEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.edittext_title_row2, this);
        title = (AlignedTextView) view.findViewById(R.id.tv_title_table);
        titlevalue = (MyEditText2) view.findViewById(R.id.tv_value_table);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        rightIcon = (ImageView) view.findViewById(R.id.tv_right_icon);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleRowEditView);
        String titleContent = typedArray.getString(R.styleable.TitleRowEditView_editview_title);
        if (!TextUtils.isEmpty(titleContent)) {
            title.setText(titleContent);
        }
        // With the default of 50, the 51st typed character is dropped once the filter is
        // installed.
        inputMaxLen = typedArray.getInteger(R.styleable.TitleRowEditView_editview_Input_max_lenth, 50);
        //设置标题对齐的长度
        int titleLength = typedArray.getInteger(R.styleable.TitleRowEditView_editview_aligned_size, 4);
        if (titleLength != 0) //为 0 ，标识不需要对齐
            title.setAlignedlenth(titleLength);

        String value = typedArray.getString(R.styleable.TitleRowEditView_editview_value);
        if (!TextUtils.isEmpty(value)) {
            titlevalue.setText(value);
        }

        // With no unit, the label is GONE, so it takes no space in the row.
        String unit = typedArray.getString(R.styleable.TitleRowEditView_editview_Unit);
        if (!TextUtils.isEmpty(unit)) {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(unit);
        } else {
            tvUnit.setVisibility(GONE);
        }

        // -1 stands for an absent icon attribute, in which case the icon is GONE.
        int iconID = typedArray.getResourceId(R.styleable.TitleRowEditView_editview_right_icon, -1);
        if (iconID != -1) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(iconID);
        } else {
            rightIcon.setVisibility(GONE);
        }

        String hint = typedArray.getString(R.styleable.TitleRowEditView_editview_Hint);
        boolean isInput = typedArray.getBoolean(R.styleable.TitleRowEditView_editview_isInput, false);
        //不可编辑时，禁止文本框焦点，使其无法获取焦点。
        if (isInput) {
            // The filter is installed only in the editable branch; the read-only branch leaves the
            // field's filters as they are.
            titlevalue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLen)});
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
            titlevalue.onClickPenetrate(false);
            titlevalue.setHint(hint);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
            titlevalue.onClickPenetrate(true);
            // Unlike the simpler edit row, the hint attribute is shown whether or not the field is
            // editable.
            titlevalue.setHint(hint);
        }
        //输入有内容后，刷新背景
        titlevalue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mark is cleared only on non-empty text, so emptying the field keeps the red
                // state.
                if (s.toString().length() > 0) {
                    if (titlevalue.getTag() != null) //设置过错误的，重置错误背景
                        cancelReminder();
                }
                // Called after the reminder check on every change, including empty text and
                // setText from setValue. Passing this row lets a shared listener tell rows apart.
                if (textChangedListener != null)
                    textChangedListener.afterTextChanged(TitleRowEditView.this, s);
            }
        });
        typedArray.recycle();
    }

    private void cancelReminder() {
        titlevalue.setTag(null);
        // Resets to the white color resource, not the drawable the simpler edit row uses.
        titlevalue.setBackgroundResource(R.color.white);
    }

    /**
     * for EditText
     *
     * @return
     */
    public MyEditText2 getValueView() {
        return titlevalue;
    }

    /**
     * for 动态设置标题
     *
     * @param titleStr
     */
    public void setHint(String titleStr) {
        title.setText(titleStr);
    }

    /**
     * for 动态设置是否可输入，由是否可编辑决定
     *
     * @param isInput
     */
    public void setIsInput(boolean isInput) {
        // Passing false keeps any length filter installed earlier.
        if (isInput) {
            titlevalue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLen)});
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
            titlevalue.onClickPenetrate(false);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
            titlevalue.onClickPenetrate(true);
        }
    }

    /**
     * for 动态设置值
     *
     * @param valueStr
     */
    public void setValue(String valueStr) {
        titlevalue.setText(valueStr);
    }

    /**
     * for 动态设置值
     *
     * @param valueStr
     */
    public void setValue(String valueStr, boolean check) {
        // Same check as the simpler edit row, but nothing is returned. An empty value with check
        // true only marks the field and keeps the old text; valueStr must be non-null when check
        // is true.
        if (check && valueStr.isEmpty()) {
            reminderInput();
        } else {
            if (titlevalue.getTag() != null) //设置过错误的，重置错误背景
                cancelReminder();
            titlevalue.setText(valueStr);
        }
    }

    /**
     * 提示编辑框内容不能为空
     */
    public void reminderInput() {
        titlevalue.setTag("reminder");//为了用于编辑框控件输入变化的改变
        titlevalue.setBackgroundResource(R.drawable.corner_red_bg);
        Drawable errorIcon = getResources().getDrawable(R.mipmap.ic_delete);
        // The icon gets its intrinsic size as bounds, because setError with a drawable expects
        // bounds to be set.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
        titlevalue.setError("不能为空", errorIcon);
    }

    /**
     * for 动态设置单位
     *
     * @param valueStr
     */
    public void setUnit(String valueStr) {
        // Null or empty hides the unit label with GONE instead of showing a blank label.
        if (valueStr != null && !valueStr.isEmpty()) {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(valueStr);
        } else {
            tvUnit.setVisibility(GONE);
        }
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Implemented by callers to receive edits: view is the TitleRowEditView that changed, and
     * content is its field's current Editable.
     */
    public interface TextChangedListener {

        void afterTextChanged(View view, Editable content);
    }
}
