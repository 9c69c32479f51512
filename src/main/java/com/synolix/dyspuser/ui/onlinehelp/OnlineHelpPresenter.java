/*
 * Fetches service-center and online-help data and hands the results to its view. Each of the three
 * calls gets an observable from RetrofitManager's service, applies RxSchedulers.applyProgressBar
 * with the shared rxManager and view, and subscribes a BaseObserver whose onBizSuccess forwards
 * the response data to a matching view callback. The calls are independent of each other.
 */
package com.synolix.dyspuser.ui.onlinehelp;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class OnlineHelpPresenter extends BasePresenterImpl<OnlineHelpContract.View> implements OnlineHelpContract.Presenter {


    public OnlineHelpPresenter(OnlineHelpContract.View view, Context context) {
        super(view, context);
    }


    @Override
    public void getCenterInfo() {
        // Loads every center's info and passes the list on as received, null included.
        RetrofitManager.getService().getCenterInfo()
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<CenterInfoBean>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<CenterInfoBean>> response) {
                        view.getCenterInfoSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getData(int centerId) {
        // Loads the help list for the given center id.
        RetrofitManager.getService().getHelpListByCenterId(centerId)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<OnlineHelpModel>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<OnlineHelpModel>> response) {
                        // Only this call skips its view callback when the data is null; the other
                        // two forward the data whatever its value.
                        if (response.getData() != null)
                            view.getDataSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getDefaultCenter(int sate) {
        // The sate argument goes to the service unchanged, and the single center returned is
        // passed to getDefaultCenterSuc.
        RetrofitManager.getService().getDefaultCenter(sate)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<DefaultCenterModel.CenterListBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<DefaultCenterModel.CenterListBean> response) {
                        view.getDefaultCenterSuc(response.getData());
                    }
                });
    }


}
