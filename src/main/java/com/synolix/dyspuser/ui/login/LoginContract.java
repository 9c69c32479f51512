/*
 * Defines both sides of the login screen's exchange: the presenter's three requests and the view
 * callbacks that report their outcomes.
 */
package com.synolix.dyspuser.ui.login;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.LoginRequest;
import com.synolix.dyspuser.bean.response.LoginBean;

public class LoginContract {
    public interface View extends BaseView{
        void loginSuccess(LoginBean bean);

        /**
         * checkBindInfo answers with exactly one of these two callbacks: one when the platform
         * account is bound, the other when it is not.
         */
        void checkBindInfoSuccess();

        void checkBindInfoFailed();

        void otherLoginSuccess(LoginBean bean);


    }
    public interface Presenter extends BasePresenter{
        void login(LoginRequest request);

        void checkBindInfo(String userId,int userType);

        void otherLogin(String userId,int userType);
    }
}
