/*
 * Fetches one product's detail and a phone list from the network service and passes each non-null
 * payload to the view. Both requests use the same progress-bar transformer and a BaseObserver
 * bound to rxManager, so the view shows progress while a request runs. Only onBizSuccess is
 * overridden. A successful response whose data is null never reaches the view.
 */
package com.synolix.dyspuser.ui.goodscenter.gooddetail;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class GoodDetailPresenter extends BasePresenterImpl<GoodDetailContract.View> implements GoodDetailContract.Presenter {
    public GoodDetailPresenter(GoodDetailContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getGoodDetail(int goodId) {
        RetrofitManager.getService().getGoodDetail(goodId)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<GoodDetailResponse>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<GoodDetailResponse> response) {
                        if (response.getData() != null) {
                            // The view gets the detail object directly, so any later parameter or
                            // stock rendering starts from this payload.
                            view.getDetailSuccess(response.getData());
                        }
                    }
                });
    }

    @Override
    public void getPhone() {
        // Takes no product id, so it does not depend on getGoodDetail. The two requests are
        // independent and may finish in either order.
        RetrofitManager.getService().getPhoneList()
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<GoodPhoneModel>>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<GoodPhoneModel>> response) {
                        if (response.getData() != null) {
                            // The whole list goes to the view in one call, with no filtering or
                            // sorting here.
                            view.getPhoneSuccess(response.getData());
                        }
                    }
                });
    }
}
