/*
 * Pairs the pay screen's presenter, which offers three payment methods plus status polling, with a
 * view that adds nothing to BaseView.
 */
package com.synolix.dyspuser.pay.choosepay;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public class ChoosePayContract {
    interface Presenter extends BasePresenter {
        void toAliPay(String orderCode, String type);

        void toWXpay(String orderCode, String type);

        void toCashPay(String orderCode, String type);

        void getPayCallback(String orderCode, String type);
    }

    interface View extends BaseView {

    }
}
