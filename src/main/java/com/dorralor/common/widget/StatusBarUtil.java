/*
 * Sets the status bar to a colour darkened by alpha on Android 5.0 and later; earlier versions are
 * left unchanged.
 */
package com.dorralor.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {
    /**
     * @param alpha 0 不透明 到 255 全黑遮罩
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // alpha 0 keeps the colour and 255 makes it black. For example, alpha 51 gives a = 0.8, so
        // a red of 200 becomes 160.
        float a = 1 - alpha / 255f;
        int blended = Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a),
                (int) (Color.blue(color) * a));
        // The window must draw system bar backgrounds and must not be translucent for
        // setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(blended);
    }
}
