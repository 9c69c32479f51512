/*
 * Collects subscriptions so that a presenter can cancel them all at once.
 */
package com.dorralor.common.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理订阅, 页面销毁时统一取消
 */
public class BaseRxManager {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * clear disposes every collected subscription but leaves the container usable for new ones,
     * unlike dispose.
     */
    public void clear() {
        disposables.clear();
    }
}
