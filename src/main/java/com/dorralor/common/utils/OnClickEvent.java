/*
 * Debounces clicks: onSingleClick runs only if more than 500 ms passed since the last click on any
 * instance, because lastClickTime is static and updated even for dropped clicks.
 */
package com.dorralor.common.utils;

import android.view.View;

/**
 * View.setOnClickListener 点击事件 防抖动（防止“手抖”快速点击造成连续多次点击）
 */
public abstract class OnClickEvent implements View.OnClickListener {

    private static long lastClickTime;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 500) {
            view.setEnabled(false);
            onSingleClick(view);
        }
        lastClickTime = now;
        view.setEnabled(true);
    }

    public abstract void onSingleClick(View v);
}
