/*
 * Pairs the lock screen's view callbacks with its presenter requests. The two positions given to
 * openLock come back unchanged in openLockSuccess, so the view can locate the lock it asked to
 * open.
 */
package com.synolix.dyspuser.ui.manager.lock;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

public class LockContract {
    //View 继承父类 BaseView
    interface View extends BaseView {
        void getLockListSuccess(List<ManagerModel> lockModels);
        void openLockSuccess(boolean isOpen,int fatherPosition,int childPosition);
    }
    //Presenter 继承父类 BasePresenter
    interface Presenter extends BasePresenter {
        void getLockList(int userId);
        void openLock(int deviceId,LockOpenRequest request,int fatherPosition,int childPosition);
    }
}
