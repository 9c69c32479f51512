package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

/**
 * Pairs the detail screen's view and presenter: the result of getOrderDetail arrives in the view's
 * getOrderDetailSuccess.
 */
public class RepairOrderDetailContract {

      interface View extends BaseView {
        void getOrderDetailSuccess(RepairOrderDetailModel listBeans);
    }
     interface Presenter extends BasePresenter {
        void getOrderDetail(int orderId);
    }
}
