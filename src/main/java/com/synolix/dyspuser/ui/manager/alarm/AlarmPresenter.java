/*
 * Sends the alarm screen's requests to the service and routes each outcome back to the view.
 * getDeviceList loads a manager's devices, while cancel, cancelNB, open and openNB each send one
 * OperateDeviceRequest with a type. Every call gets its Observable from
 * RetrofitManager.getService(), applies a transformer with compose, and subscribes a BaseObserver
 * built from the inherited view and rxManager. The toggle calls take a pos that is never sent;
 * each observer captures it and hands it back on both success and failure, so the view knows which
 * row a reply belongs to.
 */
package com.synolix.dyspuser.ui.manager.alarm;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.OperateDeviceRequest;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

/**
 * Presenter for the alarm screen. Each device toggle call hands the caller's position back to the
 * view so it can update that alarm.
 */
public class AlarmPresenter extends BasePresenterImpl<AlarmContract.View> implements AlarmContract.Presenter {

    /**
     * Passes the view and context to BasePresenterImpl, where the view and rxManager fields used
     * by every request below come from.
     */
    public AlarmPresenter(AlarmContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getDeviceList(int managerId) {
        // Unlike the four toggle calls, which compose RxSchedulers.ioMain(), this one composes
        // RxSchedulers.applyProgressBar with rxManager and the view.
        RetrofitManager.getService()
                .getManagerDeviceList(managerId)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<ManagerModel>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<ManagerModel>> response) {
                        // The list from getData is passed on unchanged, with no null or empty
                        // check here.
                        view.getDeviceListSuccess(response.getData());
                    }

                    @Override
                    public void onBizFailure(String message) {
                        // Calls the base failure handler first, then tells the view; the message
                        // itself does not reach the view.
                        super.onBizFailure(message);
                        view.getDeviceListFailed();
                    }
                });
    }

    @Override
    public void cancel(int type, OperateDeviceRequest request, int pos) {
        RetrofitManager.getService()
                .cancelDevice(type, request)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<Boolean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Boolean> response) {
                        // The Boolean carried in the reply's data goes to the view together with
                        // the pos captured when cancel was called.
                        view.cancelSuccess(response.getData(), pos);
                    }

                    @Override
                    public void onBizFailure(String message) {
                        // The message is dropped, so only pos reaches the view, naming the row
                        // whose request failed.
                        view.cancelFailed(pos);
                    }

                });
    }

    @Override
    public void cancelNB(int type, OperateDeviceRequest request, int pos) {
        // Same flow as cancel, but through cancelNBDevice, whose reply data is a String instead of
        // a Boolean.
        RetrofitManager.getService()
                .cancelNBDevice(type, request)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<String>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<String> response) {
                        view.cancelNBSuccess(response.getData(), pos);
                    }

                    @Override
                    public void onBizFailure(String message) {
                        view.cancelNBFailed(pos);
                    }
                });
    }

    @Override
    public void open(int type, OperateDeviceRequest request, int pos) {
        // Mirror of cancel through openDevice, with the same type, request and pos handling.
        RetrofitManager.getService()
                .openDevice(type, request)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<Boolean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Boolean> response) {
                        view.openSuccess(response.getData(), pos);
                    }

                    @Override
                    public void onBizFailure(String message) {
                        view.openFailed(pos);
                    }
                });
    }

    @Override
    public void openNB(int type, OperateDeviceRequest request, int pos) {
        // NB counterpart of open: openNBDevice with String data, routed to openNBSuccess or
        // openNBFailed with pos.
        RetrofitManager.getService()
                .openNBDevice(type, request)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<String>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<String> response) {
                        view.openNBSuccess(response.getData(), pos);
                    }

                    @Override
                    public void onBizFailure(String message) {
                        view.openNBFailed(pos);
                    }
                });
    }
}
