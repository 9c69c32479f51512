/*
 * Fetches one page of history records from the service that RetrofitManager supplies and passes a
 * non-null result to the view's getDataSuccess. The call goes through the RxSchedulers
 * transformer, and a BaseObserver bound to the view and rxManager receives the response.
 */
package com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.Const;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class OneKeyHistoryPresenter extends BasePresenterImpl<OneKeyHistoryContract.view> implements OneKeyHistoryContract.presenter {
    public OneKeyHistoryPresenter(OneKeyHistoryContract.view view, Context context) {
        super(view, context);
    }

    @Override
    public void getData(int pageNum) {
        // Always asks for Const.PAGE_SIZE rows per page and shows a progress bar while the call
        // runs.
        RetrofitManager.getService().getOneKeyHistory(pageNum, Const.PAGE_SIZE).compose(RxSchedulers.applyProgressBar(rxManager,view)).subscribe(new BaseObserver<List<OneKeyHistoryModel>>(view, rxManager) {
            @Override
            public void onBizSuccess(BaseResponse<List<OneKeyHistoryModel>> response) {
                // A null payload reaches no view callback, so the view's refresh state is left to
                // the activity's 2000 ms timeouts.
                if (response.getData() != null) {
                    ((OneKeyHistoryContract.view) view).getDataSuccess(response.getData());
                }
            }
        });
    }
}
