/*
 * Defines the alarm page's contract. The presenter fetches device groups for an id and sends
 * cancel or open commands for one alarm, in a plain form and an NB form. The view gets a success
 * or failure callback for each request. The NB success callbacks report a result code string
 * instead of a Boolean, and the view must compare that code itself.
 */
package com.synolix.dyspuser.ui.manager.alarm;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.OperateDeviceRequest;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

/**
 * Results carry back the position the view sent with the request.
 */
public class AlarmContract {
    public interface View extends BaseView{
        void getDeviceListSuccess(List<ManagerModel> data);
        void getDeviceListFailed();

        void cancelSuccess(Boolean success, int position);

        void cancelFailed(int position);

        /**
         * code is a server result string. AlarmFragment treats "1" as done, shows a toast for
         * "5106", and treats any other value as a reason to resend.
         */
        void cancelNBSuccess(String code, int position);

        void cancelNBFailed(int position);

        void openSuccess(Boolean success, int position);

        void openFailed(int position);

        void openNBSuccess(String code, int position);

        void openNBFailed(int position);

    }

    public interface Presenter extends BasePresenter {
        /**
         * AlarmFragment passes the stored user id here.
         */
        void getDeviceList(int id);

        void cancel(int id, OperateDeviceRequest requestBody, int position);

        void cancelNB(int id, OperateDeviceRequest requestBody, int position);

        void open(int id, OperateDeviceRequest requestBody, int position);

        void openNB(int id, OperateDeviceRequest requestBody, int position);
    }
}
