/*
 * Shows a dialog at the bottom of the screen with NumberPickers for year, month, day, hour and
 * minute, some of which the flags hide. show parses the start time, clamps it into begin..end and
 * builds a new dialog each time, with the wheels starting from selected. Changing the year or
 * month resizes the day wheel to that month's length. On confirm the wheel values are joined into
 * a Calendar, with hidden fields set to day 1 and hour and minute 0. The result is clamped again
 * and passed to Callback.onTimeSelected in milliseconds.
 */
package view;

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
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date/time picker sliding up from the bottom, limited to a start and end ("yyyy-MM-dd HH:mm").
 * It shows year and month, the day unless setCanOnlyShowYearAndMonth(true), and hour and minute
 * with setCanShowPreciseTime(true). "确定" reports the picked time, kept inside the range.
 */
public class CustomDatePicker implements NumberPicker.OnValueChangeListener {

    /**
     * Format of both range ends and of the time passed to show.
     */
    public static final String FORMAT = "yyyy-MM-dd HH:mm";

    public Context context;
    public Callback callback;
    /**
     * Range bounds. Only their year limits the year wheel; the full time limits the result through
     * clamp.
     */
    public Calendar begin = Calendar.getInstance();
    public Calendar end = Calendar.getInstance();
    /**
     * The time the wheels open on, set in show.
     */
    public Calendar selected = Calendar.getInstance();
    public boolean cancelable = true;
    public boolean canShowPreciseTime;
    public boolean canOnlyShowYearAndMonth;
    /**
     * Whether each wheel wraps from its last value back to its first.
     */
    public boolean scrollLoop = true;
    public boolean canShowAnim = true;
    public Dialog dialog;
    public NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        this.context = context;
        this.callback = callback;
        // An unreadable start falls back to 0 ms, the epoch, and an unreadable end to the current
        // time.
        begin.setTimeInMillis(parse(beginTime, 0));
        end.setTimeInMillis(parse(endTime, System.currentTimeMillis()));
    }

    /**
     * A null time makes SimpleDateFormat.parse throw NullPointerException, which is caught here,
     * so null also returns fallback.
     */
    public static long parse(String time, long fallback) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    /**
     * These setters take effect at the next show, because buildDialog reads the flags each time it
     * builds the dialog.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setCanOnlyShowYearAndMonth(boolean canOnlyShowYearAndMonth) {
        this.canOnlyShowYearAndMonth = canOnlyShowYearAndMonth;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Opens on time (same format); an unreadable time opens on the range's start.
     */
    public void show(String time) {
        // Example: with range 2020-01-01 00:00 to 2024-12-31 23:59 and time 2019-05-05 10:00, the
        // picker opens on the range start.
        selected.setTimeInMillis(clamp(parse(time, begin.getTimeInMillis())));
        buildDialog();
        dialog.show();
    }

    /**
     * Limits time to begin..end, both ends included.
     */
    public long clamp(long time) {
        return Math.max(begin.getTimeInMillis(), Math.min(end.getTimeInMillis(), time));
    }

    public void buildDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = barButton("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    // Clamped because the wheels also allow times outside the range, such as days
                    // of the first year that fall before the start date.
                    callback.onTimeSelected(clamp(pickedTime()));
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        // The year wheel runs from the start's year to the end's year.
        yearPicker = picker(pickers, begin.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        // Calendar counts months from 0, while the wheel counts from 1.
        monthPicker = picker(pickers, 1, 12, selected.get(Calendar.MONTH) + 1);
        boolean showDay = !canOnlyShowYearAndMonth;
        boolean showTime = canShowPreciseTime && !canOnlyShowYearAndMonth;
        // Built even when it is hidden, so pickedTime and onValueChange can always read it.
        dayPicker = picker(pickers, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        hourPicker = picker(pickers, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        minutePicker = picker(pickers, 0, 59, selected.get(Calendar.MINUTE));
        hourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        root.addView(pickers);

        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (canShowAnim) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
    }

    public TextView barButton(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public NumberPicker picker(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Keeps the start value inside the wheel's range: a selected day of 31 on a 1..30 wheel
        // shows 30.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(scrollLoop);
        // Blocks focus on the wheel's inner text field, so values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Every wheel reports to onValueChange, which acts only on the year and month wheels.
        picker.setOnValueChangedListener(this);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == yearPicker || picker == monthPicker) {
            // The day range follows the month's length.
            Calendar month = Calendar.getInstance();
            // clear() drops the current time's fields, so only the year, month and day set next
            // count.
            month.clear();
            month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            // Example: February 2024 gives 29. A picked day above the new maximum drops to it.
            dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    public long pickedTime() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        // With only year and month shown, the result is the 1st of that month at 00:00.
        int day = canOnlyShowYearAndMonth ? 1 : dayPicker.getValue();
        int hour = canShowPreciseTime && !canOnlyShowYearAndMonth ? hourPicker.getValue() : 0;
        int minute = canShowPreciseTime && !canOnlyShowYearAndMonth ? minutePicker.getValue() : 0;
        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, day, hour, minute);
        // Read in the default time zone of the Calendar instance.
        return picked.getTimeInMillis();
    }

    public interface Callback {
        void onTimeSelected(long timestamp);
    }
}
