/*
 * Declares the package-private view and presenter interfaces for the order-detail screen. The
 * presenter takes order codes, ids and payment data, and reports results back through the view
 * callbacks.
 */
package com.synolix.dyspuser.ui.myorder.orderdetail;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseRxManager;
import com.dorralor.common.base.BaseView;

public class OrderDetailContract {
    interface View extends BaseView{
        /**
         * Along with the loaded model, the view is handed the presenter's rxManager and the view
         * itself.
         */
        void getDataSuccess(OrderDetailModel detailModel, BaseRxManager rxManager, BaseView baseView);

        /**
         * Receives the position passed to cancelOrder or cancelPickupOrder, so the caller can find
         * the affected row.
         */
        void cancelSuccess(int position);

        /**
         * Unlike cancelSuccess, no position is passed back.
         */
        void deleteSuccess();
    }

    interface Presenter extends BasePresenter {
        void getData(String orderCode);

        void cancelOrder(int orderId, int position);

        void cancelPickupOrder(int orderId, int position);

        void deleteOrder(String orderCode);

        void getPayCallBack(String payNo, String payResult);

        void changePay(String orderCode, int showPayType);

        void cashPay(String payNo);
    }
}
