package com.contrarywind.interfaces;

/**
 * Stand-in for the wheel library's IPickerViewData (com.contrarywind): an item that gives the text a
 * picker wheel shows for it.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
