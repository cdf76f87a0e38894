/*
 * Holds a name and an int value; the picker widget shows the name as the text of each row.
 */
package com.ralderex.mosheng.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class AdminBean implements IPickerViewData {
    public String name;
    public int value;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
