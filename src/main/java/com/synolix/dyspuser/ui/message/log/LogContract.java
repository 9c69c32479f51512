/*
 * Declares the log page's contract. The presenter fetches device names, operator names and pages
 * of log entries, and the view receives each result or a log failure.
 */
package com.synolix.dyspuser.ui.message.log;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.GetLogRequest;
import com.synolix.dyspuser.bean.response.GetlogBean;

import java.util.List;

public class LogContract {
    // 显示View
    public interface View extends BaseView {

        void getDeviceListSuccess(List<String> data);
        void getOperatorListSuccess(List<String> data);
        void getLogSuccess(GetlogBean data);

        /**
         * This is the only failure callback; the two name-list requests have none.
         */
        void getLogFailed();
    }

    // 逻辑接口
    public interface Presenter extends BasePresenter {
        void getDeviceList(int pageSize);

        void getOperatorList(int pageSize);

        void getLog(GetLogRequest getLogRequest);
    }
}
