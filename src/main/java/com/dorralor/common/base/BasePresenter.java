/*
 * Contract every presenter meets: detachView releases its hold on the view.
 */
package com.dorralor.common.base;

/**
 * presenter基类接口
 */
public interface BasePresenter<V extends BaseView> {
    void detachView();
}
