/*
 * Fetches the product type list for the product centre and passes it to the view. The call is
 * wrapped by RxSchedulers.applyProgressBar with the shared rxManager, and only the
 * business-success path is handled here. The data is passed on unchecked, and the activity treats
 * a null or empty list as having no products.
 */
package com.synolix.dyspuser.ui.goodscenter;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

/**
 * <p> Title：GoodsCenterPresenter </p>
 * <p> Description：GoodsCenterPresenter </p>
 */
public class GoodsCenterPresenter extends BasePresenterImpl<GoodsCenterContract.View> implements GoodsCenterContract.Presenter {


    public GoodsCenterPresenter(GoodsCenterContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getGoodType() {

        RetrofitManager.getService()
                .getGoodTypes()
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<GoodsTypeResponse>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<GoodsTypeResponse>> response) {
                        view.getGoodTypeSuccess(response.getData());
                    }
                });
    }
}
