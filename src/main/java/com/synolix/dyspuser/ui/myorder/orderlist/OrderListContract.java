/*
 * Declares the package-private view and presenter interfaces for the order list. The view adds
 * nothing to BaseView, and the presenter is handed the RecyclerView and refresh layout through
 * initView.
 */
package com.synolix.dyspuser.ui.myorder.orderlist;

import android.support.v7.widget.RecyclerView;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
        void refresh(int orderType);

        void loadMore();

        void cancel(int id, int position);

        void cancelPickupOrder(int orderId, int position);

        void delete(String orderCode, int position);

        void initView(RecyclerView normalRecy, SmartRefreshLayout swipeLayout);

        void getOfficerInfo(int id, final int position);

        void initOrderCome(String orderCome);
    }
}
