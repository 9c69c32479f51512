/*
 * Declares both sides of the phone-binding flow: the presenter methods start the send, check and
 * bind requests, and the view callbacks receive their successful results.
 */
package com.synolix.dyspuser.ui.login.combineLogin;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.BindRequest;
import com.synolix.dyspuser.bean.response.LoginBean;

/**
 * 绑定手机
 */
public class CombineLoginContract {
    public interface View extends BaseView {
        void sendSmsBindSuccess(Integer data);

        void bindCompleteSuccess(LoginBean ldata);

        void checkSmsSuccess();
    }

    public interface Presenter extends BasePresenter {
        void sendSmsBind(String mobile);

        void bindComplete(BindRequest request);

        /**
         * The type argument is passed through to the SMS check request unchanged.
         */
        void checkSms(String smsCode, String mobile, int type);
    }
}
