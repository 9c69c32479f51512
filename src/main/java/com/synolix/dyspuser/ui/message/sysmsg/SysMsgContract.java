/*
 * Pairs the system message screen's view callbacks with its presenter requests. getMessage is
 * answered through getMessageSuccess or getMessageFailed, and findOfficer through
 * findOfficerSuccess or findOfficerFailed.
 */
package com.synolix.dyspuser.ui.message.sysmsg;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.response.FindOfficerBean;
import com.synolix.dyspuser.bean.response.GetMessageBean;

public class SysMsgContract {
    public interface View extends BaseView {
        void getMessageFailed();

        void getMessageSuccess(GetMessageBean bean);

        void findOfficerFailed();

        void findOfficerSuccess(FindOfficerBean bean);
    }


    public interface Presenter extends BasePresenter {
        void getMessage(int receiverId, int centerId, int pageNum);

        void findOfficer(String orderId, int orderType);
    }
}
