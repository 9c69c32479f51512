/*
 * Forwards each pay-screen action to the shared PayUtils together with this presenter's rxManager
 * and view, which drive the progress bar and observers of the network calls. Every getInstance
 * call points PayUtils at this presenter's context, which must be an Activity for Alipay and
 * result navigation.
 */
package com.synolix.dyspuser.pay.choosepay;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.synolix.dyspuser.pay.PayUtils;

public class ChoosePayPresenter extends BasePresenterImpl<ChoosePayContract.View> implements ChoosePayContract.Presenter {

    public ChoosePayPresenter(ChoosePayContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void toAliPay(String orderCode, String type) {
        PayUtils.getInstance(context).getAlipayInfo(orderCode, rxManager, view, type);
    }

    @Override
    public void toWXpay(String orderCode, String type) {
        PayUtils.getInstance(context).getWXInfo(orderCode, rxManager, view, type);
    }

    @Override
    public void toCashPay(String orderCode, String type) {
        PayUtils.getInstance(context).cashPay(orderCode, rxManager, view, type);
    }

    @Override
    public void getPayCallback(String orderCode, String type) {
        PayUtils.getInstance(context).getPayCallback(orderCode, type, rxManager, view);
    }
}
