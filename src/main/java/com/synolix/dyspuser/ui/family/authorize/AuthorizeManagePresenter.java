/*
 * Sends the authorize screen's requests through the shared Retrofit service and passes each
 * successful reply to the matching View callback. Every method follows one pattern: it builds the
 * service call, composes the progress-bar scheduler transform with rxManager and the view, and
 * subscribes a BaseObserver whose onBizSuccess forwards response.getData(). Only onBizSuccess is
 * overridden, so no method here calls the View for any other outcome; that is left to
 * BaseObserver. The presenter keeps no state of its own, and the activity supplies every id, name
 * and request.
 */
package com.synolix.dyspuser.ui.family.authorize;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.AuthorizeNBRequest;
import com.synolix.dyspuser.bean.request.AuthorizeTraditionRequest;
import com.synolix.dyspuser.bean.response.AlarmPerBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeLockRequest;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeMonitorRequest;

import java.util.List;

public class AuthorizeManagePresenter extends BasePresenterImpl<AuthorizeManageContract.View> implements AuthorizeManageContract.Presenter {

    /**
     * The view and context go to the base class; the view and rxManager fields used below are
     * inherited from it.
     */
    public AuthorizeManagePresenter(AuthorizeManageContract.View mView, Context mContext) {
        super(mView, mContext);
    }


    @Override
    public void getAlarmPerList(int userId, int familyId) {
        // Fetches by userId then familyId; the reply's data list goes unchanged to
        // getAlarmPerListSuccess, which also handles the empty case.
        RetrofitManager.getService().getAlarmPerList(userId, familyId)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<List<AlarmPerBean>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<AlarmPerBean>> response) {
                        view.getAlarmPerListSuccess(response.getData());
                    }
                });
    }

    @Override
    public void cancelAuthorizeTradition(int id, int userId,String mUserName) {
        // The id argument is forwarded as given; the activity fills it from the tapped entry's
        // status.
        RetrofitManager.getService().cancelAuthorizeTradition(id, userId,mUserName)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.cancelAuthorizeTraditionSuccess(response.getData());
                    }
                });
    }

    @Override
    public void cancelAuthorizeNB(int id, int userId,String mUserName) {
        RetrofitManager.getService().cancelAuthorizeNB(id, userId,mUserName)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.cancelAuthorizeNBSuccess(response.getData());
                    }
                });
    }

    @Override
    public void cancelMonitor(int id) {
        // Monitor and lock revokes call cancelAuthMonitor and cancelAuthLock and send only the id,
        // with no user id or name.
        RetrofitManager.getService().cancelAuthMonitor(id)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.cancelMonitorSuccess(response.getData());
                    }
                });
    }

    @Override
    public void cancelLock(int id) {
        RetrofitManager.getService().cancelAuthLock(id)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.cancelLockSuccess(response.getData());
                    }
                });
    }

    @Override
    public void authorizeTradition(AuthorizeTraditionRequest request, int userId,String mUserName) {
        // The request object, user id and user name are forwarded unchanged; the activity ignores
        // the reply data and reloads the list instead.
        RetrofitManager.getService().authorizeTradition(request, userId,mUserName)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.authorizeTraditionSuccess(response.getData());
                    }
                });
    }

    @Override
    public void authorizeNB(AuthorizeNBRequest request, int userId,String mUserName) {
        RetrofitManager.getService().authorizeNB(request, userId,mUserName)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.authorizeNBSuccess(response.getData());
                    }
                });
    }

    @Override
    public void authorizeMonitor(AuthorizeMonitorRequest request) {
        // Monitor and lock grants send only the request body, calling authMonitor and
        // authorizeLock respectively.
        RetrofitManager.getService().authMonitor(request)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.authorizeMonitorSuccess(response.getData());
                    }
                });
    }

    @Override
    public void authorizeLock(AuthorizeLockRequest request) {
        RetrofitManager.getService().authorizeLock(request)
                .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        // As with every grant here, the reply data is passed on even though the
                        // activity's handler only starts a reload.
                        view.authorizeLockSuccess(response.getData());
                    }
                });
    }
}
