/*
 * Sends the phone-binding request to the backend and hands the resulting LoginBean to
 * BindContract.View. The call is composed with RxSchedulers.applyProgressBar using the inherited
 * rxManager and view, then subscribed with a BaseObserver.
 */
package com.synolix.dyspuser.ui.login.bind;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.BindPhoneRequest;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class BindPresenter extends BasePresenterImpl<BindContract.View> implements BindContract.Presenter {
    public BindPresenter(BindContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void bindPhone(BindPhoneRequest request) {
        RetrofitManager.getService().bindPhone(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<LoginBean>(view, rxManager) {
                    // Only business success is overridden, so failures take the BaseObserver
                    // default path; getData is passed on unchecked, and the null check in the view
                    // covers a missing payload.
                    @Override
                    public void onBizSuccess(BaseResponse<LoginBean> baseResponse) {
                        view.bindPhoneSuccess(baseResponse.getData());
                    }
                });
    }
}
