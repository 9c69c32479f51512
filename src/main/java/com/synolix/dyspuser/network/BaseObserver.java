/*
 * Observer for Retrofit calls that return the whole Response. onSubscribe hands the subscription
 * to the screen's manager, so detaching the presenter cancels it. onNext sorts the envelope into
 * login redirect, success or failure, and onError reports a network failure. Subclasses implement
 * onBizSuccess and may override onBizFailure, which toasts by default.
 */
package com.synolix.dyspuser.network;

import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.BaseRxManager;
import com.dorralor.common.base.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Reads the backend's envelope: code 200 is success, 401 (or an HTTP 401) a lost token, any other
 * code a business failure with the server's message.
 */
public abstract class BaseObserver<T> implements Observer<Response<BaseResponse<T>>> {
    private static final int CODE_SUCCESS = 200;
    private static final int CODE_TOKEN_INVALID = 401;

    private final BaseView baseView;
    private final BaseRxManager baseRxManager;

    public BaseObserver(BaseView view, BaseRxManager rxManager) {
        this.baseView = view;
        this.baseRxManager = rxManager;
    }

    public abstract void onBizSuccess(BaseResponse<T> response);

    public void onBizFailure(String message) {
        baseView.showToast(message);
    }

    @Override
    public void onSubscribe(Disposable d) {
        baseRxManager.add(d);
    }

    @Override
    public void onNext(Response<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body();
        // Token checks come first, whether the 401 is the HTTP status or the envelope code. For
        // example, HTTP 200 with body code 401 goes to tologin with the body's message.
        if (response.code() == CODE_TOKEN_INVALID || (body != null && body.getCode() == CODE_TOKEN_INVALID)) {
            baseView.tologin(body != null ? body.getMessage() : response.message());
        } else if (body == null) {
            onBizFailure("服务器错误(" + response.code() + ")");
        } else if (body.getCode() == CODE_SUCCESS) {
            onBizSuccess(body);
        } else {
            onBizFailure(body.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        baseView.showToast("网络连接失败，请检查网络");
        // Status 2 lets the screen show its network error state.
        baseView.setStatus(2);
    }

    @Override
    public void onComplete() {
    }
}
