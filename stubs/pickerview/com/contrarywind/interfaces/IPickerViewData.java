// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): an item that gives its own picker text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
