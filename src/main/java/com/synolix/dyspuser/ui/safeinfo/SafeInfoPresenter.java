/*
 * Loads safety-info data for a SafeInfoContract.View. getSafeInfo sends the request through the
 * Retrofit service, applies the progress-bar transformer tied to rxManager and the view, and
 * subscribes with a BaseObserver. A business success hands the response data to
 * getSafeInfoSuccess, and a business failure runs the base handling and then getSafeInfoFailed.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.GetSafeInfoRequest;
import com.synolix.dyspuser.bean.response.SafeInfoBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class SafeInfoPresenter extends BasePresenterImpl<SafeInfoContract.View> implements SafeInfoContract
      .Presenter {
    public SafeInfoPresenter(SafeInfoContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getSafeInfo(GetSafeInfoRequest getSafeInfoRequest) {
        RetrofitManager.getService()
                .getSafeInfo(getSafeInfoRequest)
                .compose(RxSchedulers.<BaseResponse<SafeInfoBean>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<SafeInfoBean>(view,rxManager) {
                               @Override
                               public void onBizSuccess(BaseResponse<SafeInfoBean> baseResponse) {
                                   // Passes getData() as it is, so the view must cope with
                                   // whatever the response holds, including null.
                                   view.getSafeInfoSuccess(baseResponse.getData());
                               }

                            @Override
                            public void onBizFailure(String reason) {
                                // The base handling runs first, and only then is the view told the
                                // load failed.
                                super.onBizFailure(reason);
                                view.getSafeInfoFailed();
                            }
                        }

                );

    }
}
