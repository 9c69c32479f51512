/*
 * Runs the three forgotten-password requests against the remote service and reports success back
 * to the view. Each method gets the service from RetrofitManager, wraps the call with
 * RxSchedulers.applyProgressBar using the shared rxManager and view, and subscribes a
 * BaseObserver. Only onBizSuccess is overridden here, so every other outcome is left to
 * BaseObserver.
 */
package com.synolix.dyspuser.ui.forgetpsw;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.ForgetPwdRequest;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

/**
 * <p> Title：ForgetPswPresenter </p>
 * <p> Description：忘记密码控制层 </p>
 *
 */

public class ForgetPswPresenter extends BasePresenterImpl<ForgetPswContract.View> implements ForgetPswContract.Presenter {

    public ForgetPswPresenter(ForgetPswContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void checkSms( String phone, String code,final int type) {
        RetrofitManager.getService()
                .checkSms(phone,code, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.checkSmsSuccess();
                    }
                });
    }

    @Override
    public void forgetPwd(ForgetPwdRequest forgetPwdRequest) {
        RetrofitManager.getService()
                .forgetPwd(forgetPwdRequest)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.forgetPwdSuccess(response.getData());
                    }
                });
    }

    @Override
    public void sendSms(String phone,int type) {
        RetrofitManager.getService()
                .sendSms( phone, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.sendSmsSuccess(response.getData());
                    }
                });
    }

}
