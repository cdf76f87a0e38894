/* Stand-in for Android-PickerView's IPickerViewData (not served by any registry): the text a picker row shows. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
