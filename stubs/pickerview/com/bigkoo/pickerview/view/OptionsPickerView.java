// Stand-in for Android-PickerView: one or two linked plain lists of options; returnData() reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        // Unlike the library, which keeps the indexes from setSelectOptions across setPicker, this
        // resets them to 0, so setSelectOptions must come after setPicker.
        option1 = 0;
        option2 = 0;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refresh();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // There is no third list here, unlike the library, so options3 is always reported as
            // 0.
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, options2Items == null ? 0 : option2, 0, clickView);
        }
    }

    @Override
    protected void onCreateWheels(LinearLayout wheels) {
        wheel1 = addWheel(wheels);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option1 = newVal;
            option2 = 0;
            refresh();
        });
        if (options2Items != null) {
            wheel2 = addWheel(wheels);
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> option2 = newVal);
        }
        refresh();
    }

    private void refresh() {
        fill(wheel1, labels(options1Items), option1);
        if (options2Items != null && option1 >= 0 && option1 < options2Items.size()) {
            fill(wheel2, labels(options2Items.get(option1)), option2);
        } else {
            fill(wheel2, new String[0], 0);
        }
    }

    private static String[] labels(List<?> items) {
        if (items == null) return new String[0];
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }
}
