/*
 * Sends the mine screen's three server requests through RetrofitManager and passes each successful
 * result to the view. Every request is composed with RxSchedulers.applyProgressBar and subscribed
 * with a BaseObserver, and both are given the presenter's rxManager and view. The view is called
 * only from onBizSuccess, so every other outcome is left to BaseObserver.
 */
package com.synolix.dyspuser.ui.main.mine;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.Const;
import com.synolix.dyspuser.bean.response.UserBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.myorder.orderlist.OrderListModel;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {

    public MinePresenter(MineContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getNoPayOrders(int status) {
        // The order status is passed through while the page number and page size are fixed. Only
        // getTotal of the response is used.
        RetrofitManager.getService()
                .getOrderList(status, 1, Const.PAGE_SIZE)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<OrderListModel>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<OrderListModel> baseResponse) {
                        // getData must be non-null here; its getTotal is forwarded as the badge
                        // count.
                        view.getNoPayOrdersSuccess(baseResponse.getData().getTotal());
                    }
                });

    }

    @Override
    public void getUserInfo() {
        // The whole UserBean is passed on, and getUserInfoSuccess calls getUserName on it, so null
        // data would fail there.
        RetrofitManager.getService()
                .getUserInfo()
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<UserBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<UserBean> baseResponse) {
                        view.getUserInfoSuccess(baseResponse.getData());
                    }
                });
    }

    @Override
    public void logout() {
        // The server call comes first; nothing is cleared on the device until onBizSuccess reaches
        // logoutSuccess.
        RetrofitManager.getService().exit()
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> baseResponse) {
                        // A success with a null message still reaches logoutSuccess, so the
                        // fragment's local sign-out and screen reset always run.
                        String message = baseResponse.getMessage();
                        view.logoutSuccess(message != null ? message : "");
                    }
                });

    }
}
