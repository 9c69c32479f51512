/*
 * Fetches device names, operator names and log records for the log screen from the Retrofit
 * service, and passes each result to LogContract.View. Each method builds an Rx stream, composes
 * it with an RxSchedulers transformer and subscribes a BaseObserver bound to the same view and
 * rxManager. Results therefore arrive through onBizSuccess, or through onBizFailure when the
 * business call fails. The device and operator requests use applyProgressBar(rxManager, view),
 * while getLog uses ioMain(). Only getLog overrides onBizFailure to notify the view.
 */
package com.synolix.dyspuser.ui.message.log;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.GetLogRequest;
import com.synolix.dyspuser.bean.response.GetlogBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class LogPresenter extends BasePresenterImpl<LogContract.View> implements LogContract.Presenter {

    public LogPresenter(LogContract.View view, Context context) {
        super(view, context);
    }

    /**
     * 获取设备列表
     */
    @Override
    public void getDeviceList(int centerId) {
        // The centerId goes straight to the service. The data list from the response is handed to
        // getDeviceListSuccess unchanged, even when it is null.
        RetrofitManager.getService().getDeviceList(centerId)
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<List<String>>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<String>> response) {
                        view.getDeviceListSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getLog(GetLogRequest getLogRequest) {
        // The request object is forwarded as it is. On a business failure, super runs
        // BaseObserver's own handling first, and only then is getLogFailed called, so the view is
        // notified after the shared handling.
        RetrofitManager.getService().getLog(getLogRequest)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<GetlogBean>(view,rxManager) {
                    @Override
                    public void onBizFailure(String bizMsg) {
                        super.onBizFailure(bizMsg);
                        view.getLogFailed();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<GetlogBean> response) {
                        view.getLogSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getOperatorList(int centerId) {
        // Follows the same pattern as getDeviceList. There is no onBizFailure override, so a
        // failed lookup never reaches the view as a separate callback.
        RetrofitManager.getService().getOperatorList(centerId)
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<List<String>>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<String>> response) {
                        view.getOperatorListSuccess(response.getData());
                    }
                });

    }
}
