/*
 * Page transition helper. Call horizontalStart right after startActivity so the new page slides in
 * from the right while the old one leaves to the left.
 */
package com.dorralor.common.utils;

import android.app.Activity;

import com.dorralor.common.R;

/**
 * 页面切换动画
 */
public class AnimationUtil {
    /**
     * 新页面从右侧滑入
     */
    public static void horizontalStart(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
