package com.belteno.freight.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One option of the asset pick lists (car colour, car type, energy): shown name and the value sent.
 */
public class SelectBean implements IPickerViewData {

    public String name;//显示名称
    public String value;//提交的值

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
