package com.synolix.dyspuser.ui.main.home;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.CheckOperatePsdRequest;
import com.synolix.dyspuser.bean.request.GetBannerRequest;
import com.synolix.dyspuser.bean.response.GetBannerBean;
import com.synolix.dyspuser.bean.response.ReadFlagBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;

/**
 * Every call hands its result to the view only from onBizSuccess. Any other outcome is left to
 * BaseObserver.
 */
public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {


    public HomePresenter(HomeContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getBanner(GetBannerRequest request) {
        // This call runs with the shared progress indicator and registers with rxManager through
        // BaseObserver.
        RetrofitManager.getService().getBanner(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<GetBannerBean>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<GetBannerBean> response) {
                        // response.getData() is passed on unchecked. getBannerSuccess returns
                        // early on null.
                        view.getBannerSuccess(response.getData());
                    }

                });


    }

    @Override
    public void checkOperatePassword(CheckOperatePsdRequest request) {
        RetrofitManager.getService().checkPassword(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.checkOperatePasswordSuccess();
                    }
                });
    }

    @Override
    public void getDefaultCenter(int type) {
        RetrofitManager.getService().getDefaultCenter(type)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<DefaultCenterModel.CenterListBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<DefaultCenterModel.CenterListBean> response) {
                        // The center is passed on unchecked. getDefaultCenterSuc reads its id and
                        // name straight away.
                        view.getDefaultCenterSuc(response.getData());
                    }
                });
    }

    @Override
    public void getReadFlag(int userId) {
        // This is the only call with no progress indicator. It runs on every resume, every time
        // the tab is shown again, and after returning from messages.
        RetrofitManager.getService().getReadFlag(userId)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<ReadFlagBean>(view,rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<ReadFlagBean> response) {
                        view.getReadFlagSuccess(response.getData());
                    }
                });
    }
}
