/*
 * Sends login-related requests from the login screen to the backend service and reports results
 * back to the attached LoginContract.View. Each method fetches the service from RetrofitManager,
 * composes the call with RxSchedulers.applyProgressBar using the inherited rxManager and view, and
 * subscribes a BaseObserver whose business-success callback forwards the response to the view.
 */
package com.synolix.dyspuser.ui.login;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.LoginRequest;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(LoginContract.View view, Context context) {
        super(view, context);
    }

    /**
     * Only this call overrides onBizFailure, so the view hears both outcomes, and neither view
     * callback receives any response data.
     */
    @Override
    public void checkBindInfo(String info, int type) {
        RetrofitManager.getService().chechBindInfo(info, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> baseResponse) {
                        view.checkBindInfoSuccess();
                    }

                    @Override
                    public void onBizFailure(String s) {
                        view.checkBindInfoFailed();
                    }
                });
    }

    /**
     * Failure handling is left to the BaseObserver default; on success only the LoginBean payload
     * from getData is passed on.
     */
    @Override
    public void login(LoginRequest request) {
        RetrofitManager.getService().login(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<LoginBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<LoginBean> baseResponse) {
                        view.loginSuccess(baseResponse.getData());
                    }
                });
    }

    /**
     * Third-party login by platform uid and type; as with login, only success reaches the view,
     * through otherLoginSuccess.
     */
    @Override
    public void otherLogin(String uid, final int type) {
        RetrofitManager.getService().otherLogin(uid, type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<LoginBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<LoginBean> baseResponse) {
                        view.otherLoginSuccess(baseResponse.getData());
                    }
                });
    }
}
