/*
 * Pairs the monitor screen's view, which receives the fetched ManagerModel list, with the
 * presenter that requests that list for a user id.
 */
package com.synolix.dyspuser.ui.manager.monitor;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

public class MonitorVideoContract {
    interface View extends BaseView{
        void getMonitorListSuccess(List<ManagerModel> list);

    }
    interface  Presenter extends BasePresenter{

        void getMonitorList(int userId);

    }

}
