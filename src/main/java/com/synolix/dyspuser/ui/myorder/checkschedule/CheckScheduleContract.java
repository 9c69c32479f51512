/*
 * Pairs each presenter request for the schedule screen with a view callback that receives the
 * loaded model. getData feeds getDataSuccess, and the two officer location requests feed
 * separately named callbacks.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public class CheckScheduleContract {
    interface view extends BaseView {
        void getDataSuccess(CheckScheduleModel model);

        void getOfficerLocationSuccess(OfficerLocationModel model);

        void getOnlineOfficerLocationSuc(OfficerLocationModel model);
    }

    interface Presenter extends BasePresenter {
        void getData(int id, boolean showProgress);

        void getOfficerLocation(int officerId,int driverType);

        void getOnlineOfficerLocation(int centerId);
    }
}
