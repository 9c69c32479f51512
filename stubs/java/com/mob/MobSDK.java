// Stand-in for MobSDK (ShareSDK's base): keeps the user's answer to the privacy policy locally and reports
// completion to the callback, if any, on the main thread.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {

    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }
}
