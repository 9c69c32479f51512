/*
 * Submits a good order through the Retrofit service, with a progress bar shown while the request
 * runs. On business success it opens ChoosePayActivity for the order the server returned. Failures
 * are left to BaseObserver's default handling.
 */
package com.synolix.dyspuser.ui.goodscenter.confirmgoodorder;

import android.content.Context;
import android.content.Intent;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.ui.goodscenter.GoodRequest;

public class ConfirmGoodOrderPresenter extends BasePresenterImpl<ConfirmGoodOrderContract.View>
        implements ConfirmGoodOrderContract.Presenter {
    /**
     * A constant sent as the payment screen's type extra; mCode keeps the order code from the
     * latest successful reply and starts empty.
     */
    private String mtype = "good";
    private String mCode="";

    public ConfirmGoodOrderPresenter(ConfirmGoodOrderContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void sendRequest(GoodRequest request) {
        //提交预约下单
        RetrofitManager.getService().sendGoodOrder(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<GoodRequest>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<GoodRequest> response) {
                        response.getData().getId();
                        mCode = response.getData().getOrderCode();

                        response.getData().getPayment();
                        // The payment screen gets the order code, the fixed type, payType 0 and
                        // the reply's price converted to a double, and it is started from the
                        // presenter's context.
                        Intent intent = new Intent(ConfirmGoodOrderPresenter.this.context, ChoosePayActivity.class);
                        intent.putExtra("orderCode", mCode);
                        intent.putExtra("type", mtype);
                        intent.putExtra("payType", 0);
                        intent.putExtra("price", response.getData().getPrice().doubleValue());
                        ConfirmGoodOrderPresenter.this.context.startActivity(intent);
                    }

                    @Override
                    public void onBizFailure(String message) {
                        super.onBizFailure(message);
                    }

                });


    }
}
