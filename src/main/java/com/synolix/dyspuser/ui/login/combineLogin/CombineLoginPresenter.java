/*
 * Calls the network service for the phone-binding screen and reports each success back to the
 * view. Each method takes a call from RetrofitManager's service, applies a progress-bar
 * transformer tied to rxManager and the view, and subscribes with a BaseObserver. That observer's
 * onBizSuccess passes the response data to the matching view callback. Only checkSms overrides
 * onBizFailure, and it only defers to the base handling.
 */
package com.synolix.dyspuser.ui.login.combineLogin;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.BindRequest;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

/**
 * 绑定手机
 */
public class CombineLoginPresenter extends BasePresenterImpl<CombineLoginContract.View> implements CombineLoginContract.Presenter {
    public CombineLoginPresenter(CombineLoginContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void sendSmsBind(String phone) {
        // The compose step runs before subscribe, so the progress bar and rxManager are attached
        // before the request starts.
        RetrofitManager.getService().sendSmsBind(phone)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Integer>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Integer> response) {
                        // The data value becomes bindStatus in the activity and picks its next
                        // step.
                        view.sendSmsBindSuccess(response.getData());
                    }
                });
    }

    @Override
    public void bindComplete(BindRequest accountBind) {
        RetrofitManager.getService().bindComplete(accountBind)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<LoginBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<LoginBean> response) {
                        // The data may be null; the activity's callback returns early in that
                        // case.
                        view.bindCompleteSuccess(response.getData());
                    }
                });
    }

    @Override
    public void checkSms(String smsCode, String mobile, int type) {
        RetrofitManager.getService().checkSms(smsCode, mobile, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        // The response body is ignored; reaching this point is the only signal the
                        // view needs.
                        view.checkSmsSuccess();
                    }

                    @Override
                    public void onBizFailure(String msg) {
                        // Every failure message, 验证码错误 or another, reaches the base failure
                        // handling, which shows it; the screen stays as it is.
                        super.onBizFailure(msg);
                    }
                });
    }
}
