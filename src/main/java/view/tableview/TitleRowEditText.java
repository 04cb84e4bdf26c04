/*
 * A table row with an aligned title and a value field that can flag itself as required.
 * reminderInput marks the field with a tag, a red background and an error icon. The text watcher
 * added at inflation clears that state through cancelReminder once the field holds any text, and
 * setValue with checking either raises or clears it. The tag is the flag these paths share.
 */
package view.tableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.belteno.app.common.R;

import view.AlignedTextView;
import view.MyEditText2;

/**
 * show：   表格填充数据的行view
 * <p>
 * 用于表格的填充数据行view,标题对其显示
 * !!!编辑框默认背景显示如下，若自定义，请注意设置清除tag：titlevalue.setTag(null);
 */

public class TitleRowEditText extends RelativeLayout {

    public AlignedTextView title;
    public MyEditText2 titlevalue;

    public TitleRowEditText(Context context) {
        super(context);
    }

    public TitleRowEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.edittext_title_row, this);
        title = (AlignedTextView) view.findViewById(R.id.tv_title_table);
        titlevalue = (MyEditText2) view.findViewById(R.id.tv_value_table);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleRowEditText);
        String titleContent = typedArray.getString(R.styleable.TitleRowEditText_edit_title);
        if (!TextUtils.isEmpty(titleContent)) {
            title.setText(titleContent);
        }
        //设置标题对齐的长度
        int titleLength = typedArray.getInteger(R.styleable.TitleRowEditText_edit_aligned_size, 4);
        // An absent attribute gives 4, so alignment is on unless 0 is set explicitly.
        if (titleLength != 0) //为 0 ，标识不需要对齐
            title.setAlignedlenth(titleLength);

        String value = typedArray.getString(R.styleable.TitleRowEditText_edit_value);
        if (!TextUtils.isEmpty(value)) {
            titlevalue.setText(value);
        }
        // The hint attribute is used only when the field is editable; a read-only field always
        // shows the tv_no_data string as its hint.
        String hint = typedArray.getString(R.styleable.TitleRowEditText_edit_Hint);
        boolean isInput = typedArray.getBoolean(R.styleable.TitleRowEditText_edit_isInput,false);
        //不可编辑时，禁止文本框焦点，使其无法获取焦点。
        if (isInput) {
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
            titlevalue.setHint(hint);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
            titlevalue.setHint(getResources().getString(R.string.tv_no_data));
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
                String msg = s.toString();
                // Clearing only on non-empty text keeps the red state while the field is blank, so
                // deleting all text after an error does not reset it.
                if (msg.length() > 0) {
                    if (titlevalue.getTag() != null) //设置过错误的，重置错误背景
                        cancelReminder();
                }
            }
        });
        typedArray.recycle();
    }

    private void cancelReminder() {
        // Clearing the tag first stops the watcher from calling this again until reminderInput
        // sets the tag once more. The background then goes back to the default drawable.
        titlevalue.setTag(null);
        titlevalue.setBackgroundResource(R.drawable.corner_f6f6f6_bg);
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
        if (isInput) {
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
        }
    }

    /**
     * for 动态设置值
     *
     * @param valueStr
     * @return
     */
    public boolean setValue(String valueStr) {
        // The field text is always set, but null and "" return false; any other string returns
        // true.
        titlevalue.setText(valueStr);
        if (valueStr != null && !valueStr.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * for 动态设置值,编辑框检查：不能为空
     *
     * @param valueStr
     * @return
     */
    public boolean setValue(String valueStr, boolean checkInput) {
        // When checkInput is true and the value is empty, the field is marked and its old text
        // stays. Otherwise any earlier mark is cleared before the text is set. valueStr must be
        // non-null when checkInput is true, because isEmpty is called on it. The return value
        // follows the same non-empty rule as setValue(String).
        if (checkInput && valueStr.isEmpty()) {
            reminderInput();
        } else {
            if (titlevalue.getTag() != null) //设置过错误的，重置错误背景
                cancelReminder();
            titlevalue.setText(valueStr);
        }
        if (valueStr != null && !valueStr.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * 提示编辑框内容不能为空
     */
    public void reminderInput() {
        titlevalue.setTag("reminder");//为了用于编辑框控件输入变化的改变
        titlevalue.setBackgroundResource(R.drawable.corner_red_bg);
        Drawable icon = getResources().getDrawable(R.mipmap.ic_delete);
        // setError with a drawable expects bounds that are already set, so the icon's intrinsic
        // size is used.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        titlevalue.setError("不能为空", icon);
    }

}
