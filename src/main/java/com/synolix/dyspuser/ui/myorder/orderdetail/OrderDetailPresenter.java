/*
 * Runs the order-detail network calls and hands their results to the view. Each request method
 * gets the service from RetrofitManager and wraps the call with applyProgressBar, using the shared
 * rxManager and view. It then subscribes a BaseObserver whose onBizSuccess calls the matching view
 * callback. Apart from cancelOrder's pass-through onBizFailure, other outcomes are left to
 * BaseObserver. getPayCallBack issues no request here and hands the pay result to PayUtils
 * instead.
 */
package com.synolix.dyspuser.ui.myorder.orderdetail;

import android.content.Context;
import android.text.TextUtils;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.pay.PayUtils;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    public OrderDetailPresenter(OrderDetailContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getData(String orderCode) {
        RetrofitManager.getService()
                .getOrderDetail(orderCode)
                .compose(RxSchedulers.<BaseResponse<OrderDetailModel>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<OrderDetailModel>(view, rxManager) {


                    @Override
                    public void onBizSuccess(BaseResponse<OrderDetailModel> response) {
                        // A successful response with null data produces no callback, so the view
                        // keeps whatever it already shows.
                        if (response.getData() != null) {
                            view.getDataSuccess(response.getData(), rxManager, view);
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(int orderId, final int position) {
        RetrofitManager.getService()
                .cancelOrder(orderId)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizFailure(String baseBean) {
                        // Delegates straight to BaseObserver, so failures are handled the same way
                        // as in the other requests.
                        super.onBizFailure(baseBean);
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.cancelSuccess(position);
                    }
                });
    }

    @Override
    public void cancelPickupOrder(int orderId, final int position) {
        RetrofitManager.getService()
                .cancelPickupOrder(orderId)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.cancelSuccess(position);
                    }
                });
    }

    @Override
    public void changePay(String orderCode, int showPayType) {
        RetrofitManager.getService()
                .changePay(orderCode, showPayType)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        // The view gets no callback here; success shows only as a toast saying the
                        // payment method was switched.
                        ToastUtils.show("切换支付方式成功", context);
                    }
                });
    }

    @Override
    public void cashPay(String payNo) {

    }

    @Override
    public void getPayCallBack(String payNo, String payResult) {
        // TextUtils.isEmpty is true for both null and "", and either case skips the call with no
        // message to the view.
        if (!TextUtils.isEmpty(payNo)) {
            // PayUtils receives the same rxManager and view that the requests above use.
            PayUtils.getInstance(context).getPayCallback(payNo, payResult, rxManager, view);
        }
    }



    @Override
    public void deleteOrder(String orderCode) {
        RetrofitManager.getService()
                .deleteOrder(orderCode)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.deleteSuccess();
                    }
                });
    }

}
