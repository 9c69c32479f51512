/*
 * Turns the two contract calls into service requests obtained from RetrofitManager and reports
 * success back to the view. Both requests pass through the same progress-bar transformer and a
 * BaseObserver bound to the view and rxManager. Each observer overrides onBizSuccess only to
 * forward the response data, so failures are left to BaseObserver's own handling.
 */
package com.synolix.dyspuser.ui.myInfo.forgetpwd;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.ForgetPwdRequest;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class MyInfoForgetPwdPresenter extends BasePresenterImpl<MyInfoForgetPwdContract.View> implements MyInfoForgetPwdContract.Presenter {
    public MyInfoForgetPwdPresenter(MyInfoForgetPwdContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void sendSms(String phone, int type) {
        // type selects the SMS purpose; the activity passes DyspConstants.SMS_FORGET_PASSWORD
        // here.
        RetrofitManager
                .getService()
                .sendSms(phone, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.sendSmsSuccess(response.getData());
                    }
                });
    }

    @Override
    public void forgetPwd(ForgetPwdRequest request) {
        RetrofitManager
                .getService()
                .forgetPwd(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    // Defers entirely to BaseObserver, so on failure the view's forgetPwdSuccess
                    // is never reached.
                    @Override
                    public void onBizFailure(String msg) {
                        super.onBizFailure(msg);
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.forgetPwdSuccess(response.getData());
                    }
                });
    }
}
