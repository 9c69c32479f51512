/*
 * Pairs the main screen with its presenter: the presenter starts network requests and answers
 * through the view's callbacks. Most requests have a matching success callback. callHelp and
 * getHelpStatus also have failure callbacks, while checkWhiteList has no callback on the view at
 * all.
 */
package com.synolix.dyspuser.ui.main;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.WhiteListBean;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.request.SetCenterRequest;
import com.synolix.dyspuser.bean.response.AppVersionBean;
import com.synolix.dyspuser.bean.response.CallHelpBean;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;
import com.synolix.dyspuser.bean.response.HelpStatusBean;
import com.synolix.dyspuser.bean.response.NeteaseInfoBean;

import java.util.List;

public class MainContract {

    public interface View extends BaseView {

        /**
         * MainPresenter calls this only when the version comparison reports the server version as
         * newer, not on every successful check.
         */
        void getAppVersionSuccess(AppVersionBean appVersion);

        void callHelpSuccess(CallHelpBean data);

        void callHelpFailed();

        void getAddresslistAllSuccess(List<GetAddressListAllBean> data);

        void getCenterInfoSuccess(List<CenterInfoBean> data);

        void getHelpStatusSuccess(HelpStatusBean data);

        void getHelpStatusFailed();

        /**
         * Carries no data, because MainPresenter discards the response body of setCenter.
         */
        void setCenterSuccess();

        void getNeteaseinfoSuccess(NeteaseInfoBean data);
    }

    public interface Presenter extends BasePresenter {
        void checkWhiteList(WhiteListBean bean);

        void getAppVersion(int version);

        void callHelp(CallHelpRequest request);

        void getAddresslistAll();

        void getCenterInfo();

        void getHelpStatus();

        void setCenter(SetCenterRequest request);

        void getNeteaseinfo();
    }
}
