package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's CustomListener: the custom layout given to setLayoutRes, handed over once inflated. */
public interface CustomListener {

    void customLayout(View v);
}
