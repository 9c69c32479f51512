package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's OnDismissListener: called with the picker each time it closes. */
public interface OnDismissListener {

    void onDismiss(Object o);
}
