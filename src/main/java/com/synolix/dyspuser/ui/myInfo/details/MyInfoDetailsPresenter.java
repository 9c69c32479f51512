/*
 * Implements the details-screen requests as one network call per method. Each call takes the
 * service from RetrofitManager and wraps it with RxSchedulers.applyProgressBar using the shared
 * rxManager and view. It then subscribes a BaseObserver built from the same pair. Only
 * onBizSuccess is overridden, and it hands the result to the matching View callback. Every other
 * outcome is left to BaseObserver's own handling.
 */
package com.synolix.dyspuser.ui.myInfo.details;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.request.EditPwdRequest;
import com.synolix.dyspuser.bean.request.EditUserInfoRequest;
import com.synolix.dyspuser.bean.response.EditUserInfoBean;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

import java.util.List;

public class MyInfoDetailsPresenter extends BasePresenterImpl<MyInfoDetailsContract.View> implements
    MyInfoDetailsContract.Presenter {

  public MyInfoDetailsPresenter(MyInfoDetailsContract.View view,
      Context context) {
    super(view, context);
  }

  @Override
  public void editOperatingPwd(EditPwdRequest editPwdRequest) {
    // editOperatingPwd and editPwd take the same request type but call different service methods
    // and report through different callbacks.
    RetrofitManager.getService().editOperatingPwd(editPwdRequest)
        .compose(
            RxSchedulers.applyProgressBar(this.rxManager, this.view))
        .subscribe(new BaseObserver<Object>(this.view, this.rxManager) {
          @Override
          public void onBizSuccess(BaseResponse<Object> response) {
            // The outer class is named explicitly because this code runs inside the anonymous
            // observer.
            MyInfoDetailsPresenter.this.view.editOperatingPwdSuccess(response.getData());
          }
        });
  }

  @Override
  public void editPhone(String telNumber, String smsCode) {
    RetrofitManager.getService().editPhone(telNumber,smsCode)
        .compose(
            RxSchedulers.applyProgressBar(this.rxManager, this.view))
        .subscribe(new BaseObserver<Object>(this.view, this.rxManager) {
          @Override
          public void onBizSuccess(BaseResponse<Object> response) {
            // Unlike the other methods, this one passes response.getMessage() to the view instead
            // of response.getData().
            MyInfoDetailsPresenter.this.view.editPhoneSuccess(response.getMessage());
          }
        });
  }

  @Override
  public void editPwd(EditPwdRequest editPwdRequest) {
    RetrofitManager.getService().editPwd(editPwdRequest)
        .compose(
            RxSchedulers.applyProgressBar(this.rxManager, this.view))
        .subscribe(new BaseObserver<Object>(this.view, this.rxManager) {
          @Override
          public void onBizSuccess(BaseResponse<Object> response) {
            MyInfoDetailsPresenter.this.view.editPwdSuccess(response.getData());
          }
        });
  }

  @Override
  public void editUserInfo(EditUserInfoRequest editUserInfoRequest) {
    // This is the only call with a concrete payload type besides the address list, and the view
    // receives the EditUserInfoBean directly.
    RetrofitManager.getService().editUserInfo(editUserInfoRequest)
        .compose(RxSchedulers.applyProgressBar(this.rxManager,
            view))
        .subscribe(new BaseObserver<EditUserInfoBean>(this.view, this.rxManager) {
          @Override
          public void onBizSuccess(BaseResponse<EditUserInfoBean> response) {
            MyInfoDetailsPresenter.this.view.editUserInfoSuccess(response.getData());
          }
        });
  }

  @Override
  public void getAddresslistAll() {
    RetrofitManager.getService().getAddresslistAll()
        .compose(RxSchedulers.applyProgressBar(this.rxManager,
            view))
        .subscribe(new BaseObserver<List<GetAddressListAllBean>>(this.view, this.rxManager) {
          @Override
          public void onBizSuccess(BaseResponse<List<GetAddressListAllBean>> response) {
            // The list from response.getData() is handed to the view as returned.
            MyInfoDetailsPresenter.this.view.getAddresslistAllSuccess(response.getData());
          }
        });
  }

  @Override
  public void sendSms(String telNumber, int sendType) {
    // telNumber and sendType are passed through unchanged, and success reports response.getData()
    // to sendSmsSuccess.
    RetrofitManager.getService().sendSms(telNumber,sendType)
        .compose(
            RxSchedulers.applyProgressBar(rxManager, view))
        .subscribe(new BaseObserver<Object>(this.view, this.rxManager) {
          @Override
          public void onBizSuccess(BaseResponse<Object> response) {
            MyInfoDetailsPresenter.this.view.sendSmsSuccess(response.getData());
          }
        });
  }
}
