/*
 * Screen contract that presenters and BaseObserver call back into: progress, toasts, a status code
 * for empty or error states, and the redirect to login.
 */
package com.dorralor.common.base;

/**
 * view基类接口
 */
public interface BaseView {
    void showProgress(String message);

    void showProgress(String message, boolean cancelable);

    void dismissProgress();

    void showToast(String msg);

    /**
     * 0 正常, 1 暂无数据, 2/3 网络错误
     */
    void setStatus(int status);

    void tologin(String msg);
}
