/*
 * Pairs the register screen's presenter actions with the view callbacks that report their
 * outcomes, as two nested interfaces. Each presenter request has a success callback, and only
 * checkPhone and refister also have a failure callback.
 */
package com.synolix.dyspuser.ui.register;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.RegisterRequest;
import com.synolix.dyspuser.bean.response.RegisterBean;

public class RegisterContract {
    public interface Presenter extends BasePresenter {
        // 注册检查
        void checkPhone(String phone);

        /**
         * 获取验证码
         */
        void sendSms(String phone, int type);

        /**
         * code is the SMS code the user typed, checked for the given phone and type.
         */
        void checkSms(String code, String phone, int type);

        void refister(RegisterRequest registerBean);

    }

    public interface View extends BaseView {
        /**
         * 检查手机号成功
         */
        void checkPhoneSuccess(String msg);

        /**
         * 检查手机号失败
         */
        void checkPhoneFailed();

        void sendSmsSuccess(Object data);

        void checkSmsSuccess();

        void refisterSuccess(RegisterBean data);

        void refisterFailed(String msg);

    }
}
