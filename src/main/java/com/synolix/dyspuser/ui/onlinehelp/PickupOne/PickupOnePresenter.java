/*
 * Implements the pickup presenter. Each method makes one RetrofitManager service call, shows the
 * progress bar while it runs through RxSchedulers.applyProgressBar, and ties the subscription to
 * rxManager. On business success it hands the data to the view, except getServiceAccount, which
 * opens a chat with the returned staff id.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.nimservice.NimAccountModel;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;
import com.synolix.dyspuser.utils.ProjectUtils;

import java.util.List;

public class PickupOnePresenter extends BasePresenterImpl<PickupOneContract.View> implements PickupOneContract.Presenter {
	
	public PickupOnePresenter(PickupOneContract.View view, Context context) {
		super(view, context);
	}
	
	@Override
	public void count(CountPriceModel countPriceModel) {
		RetrofitManager.getService().postCount(countPriceModel)
				.compose(RxSchedulers.applyProgressBar(rxManager, view))
				.subscribe(new BaseObserver<Integer>(view, rxManager) {
					@Override
					public void onBizSuccess(BaseResponse<Integer> response) {
						// Only count also checks the response itself for null. A null response or
						// null price produces no view callback.
						if(response != null && response.getData() != null) {
							view.countSuccess(response.getData());
						}
					}
				});
	}
	
	@Override
	public void getCenterList(int centerId) {
		RetrofitManager.getService().getCenterList(centerId)
				.compose(RxSchedulers.applyProgressBar(rxManager, view))
				.subscribe(new BaseObserver<List<DefaultCenterModel>>(view, rxManager) {
					@Override
					public void onBizSuccess(BaseResponse<List<DefaultCenterModel>> response) {
						// Unlike the other calls, the list is passed on without a null check, so
						// getCenterListSuc must accept null.
						view.getCenterListSuc(response.getData());
					}
				});
	}
	
	@Override
	public void getData(int centerId, int tag) {
		RetrofitManager.getService().getpickInfo(centerId, tag)
				.compose(RxSchedulers.applyProgressBar(rxManager, view))
				.subscribe(new BaseObserver<PickupModel>(view, rxManager) {
					@Override
					public void onBizSuccess(BaseResponse<PickupModel> response) {
						if(response.getData() != null){
							view.getDataSuccess(response.getData());
						}
					}
				});
	}
	
	@Override
	public void getServiceAccount(int centerId) {
		RetrofitManager.getService().getServiceAccountByCenterId(centerId)
				.compose(RxSchedulers.applyProgressBar(rxManager, view))
				.subscribe(new BaseObserver<NimAccountModel>(view, rxManager) {
					@Override
					public void onBizSuccess(BaseResponse<NimAccountModel> response) {
						if (response.getData() != null) {
							// Starts the chat with the Context passed to the constructor, not
							// through the view.
							ProjectUtils.startChat(response.getData().getStaffId(), context);
						}
					}
				});
	}
}
