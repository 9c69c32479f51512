/*
 * Declares the two calls the forget-password screen makes on its presenter, sending an SMS code
 * and resetting the password. It also declares the matching success callbacks that the presenter
 * invokes on the view.
 */
package com.synolix.dyspuser.ui.myInfo.forgetpwd;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.ForgetPwdRequest;

public class MyInfoForgetPwdContract {
    public interface Presenter extends BasePresenter {

        void sendSms(String phone, int type);

        void forgetPwd(ForgetPwdRequest request);

    }

    public interface View extends BaseView {

        void sendSmsSuccess(Object data);

        void forgetPwdSuccess(Object data);

    }
}
