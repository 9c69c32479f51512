/*
 * Turns the three screen requests into Retrofit calls on the shared service. Each call is wrapped
 * with applyProgressBar and observed by a BaseObserver bound to the view and rxManager. Business
 * outcomes map to view callbacks: cancel and send report both success and failure, while loading
 * help texts reports success only. Every failure override runs the base handling first, then calls
 * the view.
 */
package com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.CancelHelpReuqest;
import com.synolix.dyspuser.bean.request.GetHelpContentRequest;
import com.synolix.dyspuser.bean.request.SendHelpTextReuqest;
import com.synolix.dyspuser.bean.response.GetHelpTextBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class CallHelpSuccessPresenter extends BasePresenterImpl<CallHelpSuccessContract.View>
        implements CallHelpSuccessContract.Presenter {
    public CallHelpSuccessPresenter(CallHelpSuccessContract.View view, Context context) {
        super(view, context);
    }

    /**
     * 取消报警
     */
    @Override
    public void cancelHelp(CancelHelpReuqest request) {
        // The reply body is ignored; success alone triggers cancelHelpSuccess.
        RetrofitManager.getService().cancelHelp(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizFailure(String msg) {
                        super.onBizFailure(msg);
                        // The failure message is passed on, and the activity shows it as a toast.
                        view.cancelHelpFailed(msg);
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.cancelHelpSuccess();
                    }
                });
    }

    /**
     * 获取灾害词库
     *
     * @param request
     */
    @Override
    public void gethelpText(GetHelpContentRequest request) {
        RetrofitManager.getService().getHelpText(request)
                .compose(RxSchedulers.<List<GetHelpTextBean>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<GetHelpTextBean>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<GetHelpTextBean>> response) {
                        // The list is passed on as is; the activity ignores it when it is null or
                        // empty.
                        view.getHelpTextSuccess(response.getData());
                    }
                });

    }

    /**
     * 发送文字信息
     *
     * @param reuqest
     */
    @Override
    public void sendHelpText(SendHelpTextReuqest reuqest) {
        RetrofitManager.getService().sendHelpText(reuqest)
                .compose(RxSchedulers.<Object>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizFailure(String msg) {
                        super.onBizFailure(msg);
                        // Reports failure without the message; the base handling above is the only
                        // place the message is used.
                        view.sendHelpTextFailed();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.sendHelpTextSuccess();
                    }
                });
    }
}
