/*
 * Presenter base that holds its view, a context and a subscription manager. detachView clears the
 * manager and only then drops the view.
 */
package com.dorralor.common.base;

import android.content.Context;

/**
 * presenter基类
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    protected V view;
    protected Context context;
    protected BaseRxManager rxManager = new BaseRxManager();

    public BasePresenterImpl(V view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void detachView() {
        // Clearing first stops pending callbacks from reaching a view that is about to become
        // null.
        rxManager.clear();
        view = null;
    }
}
