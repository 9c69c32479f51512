/*
 * Pairs the pickup screen's view callbacks with the presenter requests that produce them: getData
 * leads to getDataSuccess, count to countSuccess, and getCenterList to getCenterListSuc.
 * getServiceAccount has no view callback.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;

import java.util.List;

public class PickupOneContract {
	public interface View extends BaseView {
		//获取详情信息
		void getDataSuccess(PickupModel data);
		
		void countSuccess(Integer data);
		
		void getCenterListSuc(List<DefaultCenterModel> modelList);
	}
	
	public interface Presenter extends BasePresenter {
		void getData(int centerId, int modelsConfigId);
		
		void count(CountPriceModel countPriceModel);
		
		void getCenterList(int centerId);
		
		void getServiceAccount(int centerId);
	}
}
