package com.synolix.dyspuser.network;

import com.dorralor.common.base.BaseRxManager;
import com.dorralor.common.base.BaseView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call on the io threads and delivers it on the main thread; the progress variants show the
 * view's progress dialog while the call runs. The transformers are raw because callers name the
 * type argument in two different ways.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer ioMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer switchThread() {
        return ioMain();
    }

    public static <T> ObservableTransformer applyProgressBar(BaseRxManager rxManager, BaseView view) {
        return applyProgressBarVisible(rxManager, view, true);
    }

    public static <T> ObservableTransformer applyProgressBar(BaseRxManager rxManager, BaseView view, boolean show) {
        return applyProgressBarVisible(rxManager, view, show);
    }

    public static <T> ObservableTransformer applyProgressBarVisible(BaseRxManager rxManager, BaseView view, boolean show) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    if (show) {
                        view.showProgress("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::dismissProgress);
    }
}
