/*
 * Pairs the pickup screen's view with a presenter that adds one operation: looking up a chat
 * service account by center id.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupTwo;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public class PickupTwoContract {


    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {

        void getServiceAccount(int centerId);//获取客服id
    }


}
