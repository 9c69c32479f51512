/*
 * Reports an article read to the server for HtmlActivity. addReaded calls the Retrofit service,
 * routes the call through the progress-bar schedulers tied to the view and rxManager, and logs the
 * id on business success. Every other outcome is left to BaseObserver.
 */
package com.synolix.dyspuser.ui.html;

import android.content.Context;
import android.util.Log;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class HtmlPresenter extends BasePresenterImpl<HtmlContract.View> implements HtmlContract.Presenter {

    public HtmlPresenter(HtmlContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void addReaded(int readedId) {
        RetrofitManager.getService().addReaded(readedId)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver(view, rxManager) {

                    @Override
                    public void onBizSuccess(BaseResponse baseResponse) {
                        // readedId is captured by the observer only for this log line.
                        Log.i("MainActivity", "onBizSuccess: 安全动态阅读添加成功"+readedId);
                    }
                });

    }

}
