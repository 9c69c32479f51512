/*
 * Fetches the monitor list for a user through the Retrofit service and reports it to the contract
 * view. The request is composed with RxSchedulers.applyProgressBar using rxManager and view, and
 * subscribed with a BaseObserver built from the same pair. Only onBizSuccess is handled here.
 */
package com.synolix.dyspuser.ui.manager.monitor;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

public class MonitorVideoPresenter extends BasePresenterImpl<MonitorVideoContract.View> implements MonitorVideoContract.Presenter{
    public MonitorVideoPresenter(MonitorVideoContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getMonitorList(int userId) {
        RetrofitManager
                .getService()
                .getMonitorList(userId)
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<List<ManagerModel>>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<ManagerModel>> response) {
                        // With null data the view is not called, so the list on screen stays as it
                        // was.
                        if (response.getData() != null) {
                            view.getMonitorListSuccess(response.getData());
                        }

                    }
                });

    }
}
