/*
 * Loads schedule and officer location data through the Retrofit service and hands each result to a
 * view callback. Each request is composed with an RxSchedulers transformer built from rxManager
 * and the view, then subscribed with a BaseObserver. The view and rxManager fields come from
 * BasePresenterImpl. Each onBizSuccess override forwards the data only when it is non-null, so a
 * response without data produces no view callback at all.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;

public class CheckSchedulePresenter extends BasePresenterImpl<CheckScheduleContract.view> implements CheckScheduleContract.Presenter {

  public CheckSchedulePresenter(CheckScheduleContract.view view, Context context) {
    super(view, context);
  }

  @Override
  public void getData(int id, boolean showProgress) {
    // showProgress is passed to applyProgressBarVisible, so callers choose whether this request
    // shows progress.
    RetrofitManager.getService().getSchedule(id)
        .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, showProgress))
        .subscribe(new BaseObserver<CheckScheduleModel>(view, rxManager) {

          @Override
          public void onBizSuccess(BaseResponse<CheckScheduleModel> response) {
            if (response.getData() != null) {
              // The qualified this reaches the presenter's view from inside the anonymous
              // observer.
              CheckSchedulePresenter.this.view.getDataSuccess(response.getData());
            }
          }
        });
  }

  @Override
  public void getOfficerLocation(int officerId,int driverType) {
    // Uses applyProgressBar with no visibility flag, unlike the other two requests in this class.
    RetrofitManager.getService().getOfficerLocation(officerId,driverType)
            .compose(RxSchedulers.applyProgressBar(rxManager, view))
            .subscribe(new BaseObserver<OfficerLocationModel>(view, rxManager) {

              @Override
              public void onBizSuccess(BaseResponse<OfficerLocationModel> response) {
                if (response.getData() != null) {
                  CheckSchedulePresenter.this.view.getOfficerLocationSuccess(response.getData());
                }
              }
            });
  }

  @Override
  public void getOnlineOfficerLocation(int centerId) {
    // Passes false as the visibility flag, the same call getData makes when showProgress is false.
    RetrofitManager.getService().getOnlineOfficerLocation(centerId)
            .compose(RxSchedulers.applyProgressBarVisible(rxManager, view, false))
            .subscribe(new BaseObserver<OfficerLocationModel>(view, rxManager) {

              @Override
              public void onBizSuccess(BaseResponse<OfficerLocationModel> response) {
                if (response.getData() != null) {
                  CheckSchedulePresenter.this.view.getOnlineOfficerLocationSuc(response.getData());
                }
              }
            });
  }
}
