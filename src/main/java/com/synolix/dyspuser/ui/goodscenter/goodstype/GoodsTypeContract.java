/*
 * Pairs a presenter and a view for a paged product-type list. The presenter receives the list and
 * its refresh layout, then serves a refresh by product type and a load-more that takes no
 * arguments.
 */
package com.synolix.dyspuser.ui.goodscenter.goodstype;

import android.support.v7.widget.RecyclerView;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsTypeContract {
    interface Presenter extends BasePresenter {
        void initView(RecyclerView recy_list, SmartRefreshLayout swipe_layout);

        void loadMore();

        /**
         * The type passed here is the one loadMore keeps requesting until the next refresh.
         */
        void refresh(int type);
    }

    interface View extends BaseView {
    }
}
