/*
 * Sends each register-screen action as a network call through RetrofitManager's service and
 * reports business results to the view. Every request is composed with
 * RxSchedulers.applyProgressBar using the shared rxManager and view. Each is then handled by a
 * BaseObserver whose onBizSuccess and onBizFailure hooks map results onto RegisterContract.View
 * callbacks.
 */
package com.synolix.dyspuser.ui.register;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.RegisterRequest;
import com.synolix.dyspuser.bean.response.RegisterBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {
    public RegisterPresenter(RegisterContract.View view, Context context) {
        super(view, context);
    }


    @Override
    public void checkPhone(String phone) {
        RetrofitManager.getService()
                .checkPhone(phone)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> entity) {
                        view.checkPhoneSuccess(entity.getMessage());
                    }

                    // Overridden without calling super, so a failure only triggers
                    // checkPhoneFailed, which the activity uses to go on to checkSms.
                    @Override
                    public void onBizFailure(String errorMsg) {
                        view.checkPhoneFailed();
                    }
                });
    }

    @Override
    public void sendSms(String phone, int type) {
        RetrofitManager.getService()
                .sendSms(phone, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    // Only success is handled here; failures fall to BaseObserver's own handling,
                    // and the view's countdown is not started.
                    @Override
                    public void onBizSuccess(BaseResponse<Object> entity) {
                        // The response data is passed on unchanged; the activity ignores it and
                        // only starts the countdown.
                        view.sendSmsSuccess(entity.getData());
                    }
                });
    }

    @Override
    public void checkSms(String sms,String phone, int type) {
        RetrofitManager.getService()
                .checkSms(sms,phone, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    // As with sendSms, failures are left to BaseObserver, so the view stays on
                    // page one.
                    @Override
                    public void onBizSuccess(BaseResponse<Object> entity) {
                        view.checkSmsSuccess();
                    }
                });
    }

    @Override
    public void refister(RegisterRequest registerBean) {
        RetrofitManager.getService()
                .register(registerBean)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<RegisterBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<RegisterBean> entity) {
                        view.refisterSuccess(entity.getData());
                    }

                    @Override
                    public void onBizFailure(String errorMsg) {
                        // Base failure handling runs first, then the view is told with the same
                        // message.
                        super.onBizFailure(errorMsg);
                        view.refisterFailed(errorMsg);
                    }
                });
    }

}
