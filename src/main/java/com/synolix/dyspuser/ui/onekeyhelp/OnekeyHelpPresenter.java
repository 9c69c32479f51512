/*
 * Sends the one-key help request and fetches chat account details through the shared Retrofit
 * service, then hands each result to the contract view. Each call builds one Rx chain. A scheduler
 * transformer sets threading, and for the account lookup it also takes the view for a progress
 * indicator. A BaseObserver tied to the view and rxManager then routes business success or failure
 * to a view callback. Only the help call reports failure to the view; a failed account lookup gets
 * BaseObserver's default handling alone.
 */
package com.synolix.dyspuser.ui.onekeyhelp;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.response.CallHelpBean;
import com.synolix.dyspuser.bean.response.NeteaseInfoBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class OnekeyHelpPresenter extends BasePresenterImpl<OnekeyHelpContract.View>
        implements OnekeyHelpContract.Presenter {
    public OnekeyHelpPresenter(OnekeyHelpContract.View view, Context context) {
        super(view, context);
    }

    /**
     * 一键求救
     *
     * @param request
     */
    @Override
    public void callHelp(CallHelpRequest request) {
        // Uses the ioMain transformer rather than applyProgressBar. On business failure the base
        // handling runs first, then view.callHelpFailed.
        RetrofitManager.getService().callHelp(request)
                .compose(RxSchedulers.<CallHelpBean>ioMain())
                .subscribe(new BaseObserver<CallHelpBean>(view, rxManager) {
                    @Override
                    public void onBizFailure(String msg) {
                        super.onBizFailure(msg);
                        view.callHelpFailed();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<CallHelpBean> response) {
                        view.callHelpSuccess(response.getData());
                    }
                });
    }

    /**
     * 网易云信账号等信息
     */
    @Override
    public void getNeteaseinfo() {
        // There is no onBizFailure override here, so a failed lookup never reaches a view callback
        // of its own.
        RetrofitManager.getService().getWYinfo()
                .compose(RxSchedulers.<NeteaseInfoBean>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<NeteaseInfoBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<NeteaseInfoBean> response) {
                        view.getNeteaseinfoSuccess(response.getData());
                    }
                });
    }
}
