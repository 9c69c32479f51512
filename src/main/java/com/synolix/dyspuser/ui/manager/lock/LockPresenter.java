/*
 * Calls the network service to fetch the lock list and to open a lock, with a progress bar shown
 * during each call. Results go to the view only when the business response carries non-null data.
 * The parent and child positions live in the observer's closure and are returned with the open
 * result.
 */
package com.synolix.dyspuser.ui.manager.lock;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.manager.ManagerModel;

import java.util.List;

public class LockPresenter extends BasePresenterImpl<LockContract.View> implements LockContract.Presenter {

    public LockPresenter(LockContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getLockList(int userId){
        RetrofitManager.getService().getLockList(userId)
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<List<ManagerModel>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<ManagerModel>> response) {
                        // A response with null data produces no callback, so the refresh header
                        // then closes only through its 2000 ms timeout.
                        if (response.getData() != null) {
                            view.getLockListSuccess(response.getData());
                        }
                    }
                });
    }
    @Override
    public void openLock(int deviceId,LockOpenRequest request, final int fatherPosition,final int childPosition) {
        RetrofitManager.getService().openLock(deviceId,request)
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<Boolean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Boolean> response) {
                        // The data is a Boolean: false still reaches the view, which shows the
                        // failure toast, while null produces no callback at all.
                        if (response.getData() != null) {
                            view.openLockSuccess(response.getData(),fatherPosition,childPosition);
                        }
                    }
                });
    }
}
