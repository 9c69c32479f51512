/*
 * Declares the view and presenter pair for the forgotten-password screen. The presenter sends and
 * checks an SMS code and submits the reset, and the view receives one success callback for each.
 */
package com.synolix.dyspuser.ui.forgetpsw;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.ForgetPwdRequest;

/**
 * <p> Title：ForgetPswContract </p>
 * <p> Description：忘记密码契约 </p>
 *
 */
public class ForgetPswContract {

    public interface View extends BaseView {


        void checkSmsSuccess();
        void forgetPwdSuccess(Object data);

        void sendSmsSuccess(Object data);
    }

    public interface Presenter extends BasePresenter {

        void checkSms(String phone,String code,int type);
        void forgetPwd(ForgetPwdRequest forgetPwdRequest);

        void sendSms(String phone, int type);
    }
}
