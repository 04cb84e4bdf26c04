/*
 * A table row with a title label and a value field, both filled from XML attributes at inflation.
 * When the host is an Activity, the title is fixed to a quarter of the screen width. The field's
 * editability is switched through focusability, at inflation and later through setIsInput. Public
 * setters change the title, value and editability at run time.
 */
package view.tableview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belteno.app.common.R;

import view.MyEditText2;

/**
 * show：   表格填充数据的行view
 * <p>
 * 用于表格的填充数据行view
 */

public class TableRowView extends RelativeLayout {

    public TextView title;
    public MyEditText2 titlevalue;

    public TableRowView(Context context) {
        super(context);
    }

    public TableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_table_row, this);
        title = (TextView) view.findViewById(R.id.tv_title_table);
        titlevalue = (MyEditText2) view.findViewById(R.id.tv_value_table);

        // Reads the TableRowView styleable attributes; the array is recycled once all of them are
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableRowView);
        String titleContent = typedArray.getString(R.styleable.TableRowView_table_title);
        // An absent or empty title attribute keeps whatever text the layout gives.
        if (!TextUtils.isEmpty(titleContent)) {
            title.setText(titleContent);
        }
        // Only an Activity context exposes a window manager here; other contexts leave the title
        // at its layout width. A 1080-pixel-wide display gives a 270-pixel title.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int titleWidth = width / 4;
            title.setWidth(titleWidth);//标题固定宽度为屏幕的1/4
        }
        String value = typedArray.getString(R.styleable.TableRowView_table_value);
        if (!TextUtils.isEmpty(value)) {
            titlevalue.setText(value);
        }
        // When the attribute is absent, the field is read-only.
        boolean isInput = typedArray.getBoolean(R.styleable.TableRowView_isInput,false);
        //不可编辑时，禁止文本框焦点，使其无法获取焦点。
        if (isInput) {
            // Both flags are set together, because touch input needs focusable-in-touch-mode as
            // well as plain focusability.
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
        }
        typedArray.recycle();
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
        // This sets the title text, not the value field's hint.
        title.setText(titleStr);
    }

    /**
     * for 动态设置是否可输入，由是否可编辑决定
     *
     * @param isInput
     */
    public void setIsInput(boolean isInput) {
        // Repeats the focus switch done at inflation, without re-reading attributes.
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
     */
    public void setValue(String valueStr) {
        titlevalue.setText(valueStr);
    }

}
