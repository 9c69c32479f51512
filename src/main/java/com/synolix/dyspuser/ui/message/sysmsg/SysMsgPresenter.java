/*
 * Requests paged messages, and the officer for an order, from the Retrofit service, and reports
 * each outcome to SysMsgContract.View. Both calls subscribe a BaseObserver bound to the view and
 * rxManager. On a business failure, each call first runs the base handling through super and then
 * tells the view, so the fragment can restore its empty state or tap lock. findOfficer is composed
 * with applyProgressBar and getMessage with ioMain.
 */
package com.synolix.dyspuser.ui.message.sysmsg;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.Const;
import com.synolix.dyspuser.bean.response.FindOfficerBean;
import com.synolix.dyspuser.bean.response.GetMessageBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class SysMsgPresenter extends BasePresenterImpl<SysMsgContract.View> implements SysMsgContract.Presenter {

    public SysMsgPresenter(SysMsgContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getMessage(int receiverId, int centerId, int pageNum) {
        // The page size is fixed at Const.PAGE_SIZE here. The fragment compares against
        // Const.PAGE_SIZE to detect the last page.
        RetrofitManager.getService()
                .getMessage(receiverId, centerId, pageNum, Const.PAGE_SIZE)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<GetMessageBean>(view, rxManager) {
                    @Override
                    public void onBizFailure(String bizMsg) {
                        super.onBizFailure(bizMsg);
                        view.getMessageFailed();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<GetMessageBean> response) {
                        view.getMessageSuccess(response.getData());
                    }
                });
    }

    @Override
    public void findOfficer(String orderId, int orderType) {
        // findOfficerFailed and findOfficerSuccess are where the fragment re-enables evaluate
        // taps. The response data is passed on unchanged even when it is null, and in that case
        // the fragment shows a toast.
        RetrofitManager.getService()
                .findOfficer(orderId, orderType)
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<FindOfficerBean>(view,rxManager) {
                    @Override
                    public void onBizFailure(String bizMsg) {
                        super.onBizFailure(bizMsg);
                        view.findOfficerFailed();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<FindOfficerBean> response) {
                        view.findOfficerSuccess(response.getData());
                    }
                });

    }
}
