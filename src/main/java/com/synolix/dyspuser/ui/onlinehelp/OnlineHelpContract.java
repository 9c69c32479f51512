/*
 * Declares the three requests the online-help presenter takes and the three callbacks
 * OnlineHelpActivity implements for results: service statuses, a default center, and provinces
 * with their centers.
 */
package com.synolix.dyspuser.ui.onlinehelp;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.response.CenterInfoBean;

import java.util.List;

public class OnlineHelpContract {
    public interface View extends BaseView {
        void getDataSuccess(List<OnlineHelpModel> dataList);

        void getDefaultCenterSuc(DefaultCenterModel.CenterListBean data);

        void getCenterInfoSuccess(List<CenterInfoBean> data);

    }

    public interface Presenter extends BasePresenter {
        void getData(int centerId);

        void getDefaultCenter(int type);

        void getCenterInfo();

    }
}
