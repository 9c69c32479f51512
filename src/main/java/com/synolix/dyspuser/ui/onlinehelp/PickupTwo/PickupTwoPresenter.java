/*
 * Looks up the customer-service chat account for a center and opens a chat with it.
 * getServiceAccount calls the network service and shows a progress bar while the request runs. On
 * a business success that carries data, it starts a chat with the returned staff id.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupTwo;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.nimservice.NimAccountModel;
import com.synolix.dyspuser.utils.ProjectUtils;

public class PickupTwoPresenter extends BasePresenterImpl implements PickupTwoContract.Presenter {

  public PickupTwoPresenter(BaseView view, Context context) {
    super(view, context);
  }


  @Override
  public void getServiceAccount(int centerId) {

    RetrofitManager.getService()
        .getServiceAccountByCenterId(centerId)
        .compose(RxSchedulers.applyProgressBar(rxManager, view))
        .subscribe(new BaseObserver<NimAccountModel>(view, rxManager) {
          @Override
          public void onBizSuccess(BaseResponse<NimAccountModel> response) {
            // A successful response with null data opens no chat.
            if (response.getData() != null) {
              ProjectUtils.startChat(response.getData().getStaffId(), context);
            }
          }
        });

  }
}
