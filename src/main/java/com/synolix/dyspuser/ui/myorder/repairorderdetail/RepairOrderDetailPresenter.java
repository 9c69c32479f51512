/*
 * Loads one repair order through RetrofitManager's service and passes the resulting model to the
 * view. Threading, the progress bar and error handling come from RxSchedulers and BaseObserver.
 */
package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class RepairOrderDetailPresenter extends BasePresenterImpl<RepairOrderDetailContract.View> implements RepairOrderDetailContract.Presenter {

    public RepairOrderDetailPresenter(RepairOrderDetailContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getOrderDetail(int orderId) {
        // The request passes through applyProgressBar together with rxManager and the view, and
        // BaseObserver handles the response. Only onBizSuccess is overridden here.
        RetrofitManager.getService().getRepairOrderDetail(orderId)
                .compose(RxSchedulers.<BaseResponse<RepairOrderDetailModel>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<RepairOrderDetailModel>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<RepairOrderDetailModel> response) {
                        // A successful response with null data is ignored, so the view is not
                        // called and keeps its empty fields.
                        if (response.getData() != null) {
                            view.getOrderDetailSuccess(response.getData());
                        }
                    }
                });
    }
}
