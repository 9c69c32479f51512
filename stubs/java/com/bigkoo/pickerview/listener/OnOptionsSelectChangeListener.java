package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's OnOptionsSelectChangeListener: the wheel indexes each time the user turns a wheel. */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
