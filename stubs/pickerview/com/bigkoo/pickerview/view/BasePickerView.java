// Stand-in for Android-PickerView: a dialog holding a header (the app's own layout or cancel/title/confirm) and plain
// NumberPicker lists instead of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    /** The view the picker was last shown for; handed back to the listener. */
    protected View clickView;
    private Dialog dialog;
    private TextView titleView;

    public BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
    }

    /** Creates the lists inside the given row. */
    protected abstract void onCreateWheels(LinearLayout wheels);

    /** Hands the current choice to the listener. */
    public abstract void returnData();

    public void setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
        if (titleView != null) titleView.setText(text);
    }

    public void show() {
        getDialog().show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * The dialog is built on the first call and reused. Unlike the library, which returns null
     * unless the picker is in dialog mode, this always returns a Dialog.
     */
    public Dialog getDialog() {
        if (dialog != null) return dialog;
        Context context = mPickerOptions.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mPickerOptions.bgColorWheel);
        if (mPickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, root, false);
            root.addView(custom);
            if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(custom);
        } else {
            LinearLayout header = new LinearLayout(context);
            header.setBackgroundColor(mPickerOptions.bgColorTitle);
            header.setGravity(Gravity.CENTER_VERTICAL);
            Button cancel = new Button(context);
            cancel.setText(mPickerOptions.textContentCancel);
            cancel.setOnClickListener(v -> dismiss());
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(mPickerOptions.textContentTitle);
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            header.addView(cancel);
            header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            header.addView(confirm);
            root.addView(header);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        View divider = new View(context);
        divider.setBackgroundColor(mPickerOptions.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheels);
        onCreateWheels(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = dialog.getWindow();
        // Unlike the library, which attaches a non-dialog picker to the activity's root view, this
        // always uses a Dialog and only moves it to the bottom at full width.
        if (window != null && !mPickerOptions.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** A plain list of labels with one chosen entry. */
    protected NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker takes a text colour and size only from API 29, so below that
        // textColorCenter and textSizeContent are ignored, unlike the library's wheels.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mPickerOptions.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, wheels.getResources().getDisplayMetrics()));
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    protected static void fill(NumberPicker picker, String[] labels, int selected) {
        if (picker == null) return;
        if (labels.length == 0) labels = new String[]{""};
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }
}
