/*
 * Requests the video type list through RetrofitManager's service, routes it through
 * RxSchedulers.applyProgressBar with rxManager and the view, and passes a non-null payload to
 * getVideoTypesSuccess.
 */
package com.synolix.dyspuser.ui.commonvideo;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class CommonVideoPresenter extends BasePresenterImpl<CommonVideoContract.View> implements CommonVideoContract.Presenter{

    public CommonVideoPresenter(CommonVideoContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getVideoTypes() {
        RetrofitManager.getService().getVideoTypes()
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<VideoTypesModel>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<VideoTypesModel>> stringBaseResponse) {
                        // A null payload stops here, so the view is not called and its no-video
                        // placeholder does not appear; an empty list still reaches the view.
                        if (stringBaseResponse.getData() != null){
                            CommonVideoPresenter.this.view.getVideoTypesSuccess(stringBaseResponse.getData());
                        }
                    }
                });
    }
}
