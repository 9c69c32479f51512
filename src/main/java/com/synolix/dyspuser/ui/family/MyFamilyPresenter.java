/*
 * Runs the family-member network calls for MyFamilyContract.View. Each method calls one service
 * endpoint, applies the progress-bar transformer from rxManager and view, and sends the
 * business-success result to the matching view callback. Only getFamilyList also overrides
 * business failure to report to the view. addMember and deleteMember leave failures to
 * BaseObserver's default handling, so the view gets no failure callback from them.
 */
package com.synolix.dyspuser.ui.family;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.response.MyFamilyBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class MyFamilyPresenter extends BasePresenterImpl<MyFamilyContract.View> implements MyFamilyContract.Presenter {
    public MyFamilyPresenter(MyFamilyContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getFamilyList() {
        RetrofitManager.getService()
                .getFamilyList()
                .compose(RxSchedulers.<BaseResponse<List<MyFamilyBean>>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<MyFamilyBean>>(view, rxManager) {

                    @Override
                    public void onBizSuccess(BaseResponse<List<MyFamilyBean>> response) {
                        view.getFamilyListSuccess(response.getData());
                    }

                    @Override
                    public void onBizFailure(String message) {
                        super.onBizFailure(message);
                        // The base failure handling runs first, and then the view shows its empty
                        // state.
                        view.getFamilyListFailed();
                    }
                });
    }

    @Override
    public void addMember(String memName) {
        RetrofitManager.getService()
                .addMember(memName)
                .compose(RxSchedulers.<BaseResponse<List<MyFamilyBean>>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<List<MyFamilyBean>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<MyFamilyBean>> response) {
                        view.addMemberSuccess(response.getData());
                    }
                });
    }

    @Override
    public void deleteMember(int id) {
        RetrofitManager.getService()
                .deleteMember(id)
                .compose(RxSchedulers.<BaseResponse<Object>>applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.deleteMemberSuccess();
                    }
                });
    }
}
