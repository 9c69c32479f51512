/*
 * Pairs the authorize screen's view callbacks with the presenter requests that lead to them. Each
 * presenter method has one success callback on View, which receives the reply's data. Grant
 * methods take a request object, revoke methods take an int identifier, and only the traditional
 * and NB variants also carry a user id and user name.
 */
package com.synolix.dyspuser.ui.family.authorize;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.AuthorizeNBRequest;
import com.synolix.dyspuser.bean.request.AuthorizeTraditionRequest;
import com.synolix.dyspuser.bean.response.AlarmPerBean;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeLockRequest;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeMonitorRequest;

import java.util.List;

public class AuthorizeManageContract {
    public interface View extends BaseView {
        /**
         * Receives the member's full permission list as one flat list, one bean per device.
         */
        void getAlarmPerListSuccess(List<AlarmPerBean> data);

        void cancelAuthorizeTraditionSuccess(Object data);

        void cancelAuthorizeNBSuccess(Object data);

        void cancelMonitorSuccess(Object data);

        void cancelLockSuccess(Object data);

        void authorizeTraditionSuccess(Object data);

        void authorizeNBSuccess(Object data);

        void authorizeMonitorSuccess(Object data);

        void authorizeLockSuccess(Object data);

    }

    /**
     * Every method starts a network call; results come back only through the matching View
     * callback.
     */
    public interface Presenter extends BasePresenter {
        void getAlarmPerList(int userId, int familyId);

        void cancelAuthorizeTradition(int id, int userId, String mUserName);

        void cancelAuthorizeNB(int id, int userId, String mUserName);

        void cancelMonitor(int id);

        void cancelLock(int id);

        void authorizeTradition(AuthorizeTraditionRequest request, int userId,String mUserName);

        void authorizeNB(AuthorizeNBRequest request, int userId,String mUserName);

        void authorizeMonitor(AuthorizeMonitorRequest request);

        void authorizeLock(AuthorizeLockRequest request);
    }
}
