// Stand-in for the NetEase IM SDK's pending request: the outcome, already known, goes to the callback on the main
// thread once one is set.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {

    private final T result;
    private final int failureCode;

    /** failureCode 0 means success with result. */
    public InvocationFuture(T result, int failureCode) {
        this.result = result;
        this.failureCode = failureCode;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failureCode == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(failureCode);
            }
        });
    }
}
