/*
 * Pairs a View interface and a Presenter interface for the my-info details screen. Each Presenter
 * request has a matching View callback that the presenter invokes on success. For example, editPwd
 * leads to editPwdSuccess, and getAddresslistAll delivers its list through
 * getAddresslistAllSuccess.
 */
package com.synolix.dyspuser.ui.myInfo.details;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.EditPwdRequest;
import com.synolix.dyspuser.bean.request.EditUserInfoRequest;
import com.synolix.dyspuser.bean.response.EditUserInfoBean;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;

import java.util.List;

public class MyInfoDetailsContract {

    public interface View extends BaseView {

        /**
         * The presenter passes the response message here, not the response data.
         */
        void editPhoneSuccess(Object bean);

        void editOperatingPwdSuccess(Object data);

        void editPwdSuccess(Object data);

        void editUserInfoSuccess(EditUserInfoBean bean);

        void sendSmsSuccess(Object data);

        void getAddresslistAllSuccess(List<GetAddressListAllBean> list);
    }

    public interface Presenter extends BasePresenter {

        void editPhone(String telNumber, String smsCode);

        void editOperatingPwd(EditPwdRequest request);

        void editPwd(EditPwdRequest request);

        void editUserInfo(EditUserInfoRequest request);

        /**
         * sendType is forwarded to the service unchanged.
         */
        void sendSms(String telNumber, int sendType);

        void getAddresslistAll();
    }
}
