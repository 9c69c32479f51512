/*
 * Pairs the confirm-order screen's view, which adds nothing to BaseView, with a presenter whose
 * one extra operation submits a GoodRequest order.
 */
package com.synolix.dyspuser.ui.goodscenter.confirmgoodorder;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.ui.goodscenter.GoodRequest;

public class ConfirmGoodOrderContract {

    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter{
        /**
         * 提交预约下单
         */
        void sendRequest(GoodRequest request);

    }

}
