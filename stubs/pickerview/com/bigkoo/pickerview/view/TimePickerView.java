// Stand-in for Android-PickerView: a date picker made of three plain lists (year, month, day); returnData() reports
// the chosen date at the start of that day.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Only year, month and day lists are shown, over the fixed years 1900–2100. The library's type and
 * range settings are absent, and the reported time of day is always midnight.
 */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final Calendar selected = Calendar.getInstance();
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        clearTime();
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clearTime();
        refresh();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }

    @Override
    protected void onCreateWheels(LinearLayout wheels) {
        yearWheel = addWheel(wheels);
        monthWheel = addWheel(wheels);
        dayWheel = addWheel(wheels);
        yearWheel.setOnValueChangedListener((p, o, n) -> setField(Calendar.YEAR, START_YEAR + n));
        monthWheel.setOnValueChangedListener((p, o, n) -> setField(Calendar.MONTH, n));
        dayWheel.setOnValueChangedListener((p, o, n) -> setField(Calendar.DAY_OF_MONTH, n + 1));
        refresh();
    }

    private void setField(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    private void clearTime() {
        selected.set(Calendar.HOUR_OF_DAY, 0);
        selected.set(Calendar.MINUTE, 0);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
    }

    private void refresh() {
        fill(yearWheel, numbers(START_YEAR, END_YEAR, "年"), selected.get(Calendar.YEAR) - START_YEAR);
        fill(monthWheel, numbers(1, 12, "月"), selected.get(Calendar.MONTH));
        fill(dayWheel, numbers(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), "日"), selected.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private static String[] numbers(int from, int to, String unit) {
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) labels[i] = (from + i) + unit;
        return labels;
    }
}
