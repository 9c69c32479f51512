package com.synolix.dyspuser.ui.main.home;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.CheckOperatePsdRequest;
import com.synolix.dyspuser.bean.request.GetBannerRequest;
import com.synolix.dyspuser.bean.response.GetBannerBean;
import com.synolix.dyspuser.bean.response.ReadFlagBean;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;

/**
 * Pairs the home screen's view callbacks with the presenter requests that feed them.
 */
public class HomeContract {


    public interface View extends BaseView {

        void getBannerSuccess(GetBannerBean data);

        void checkOperatePasswordSuccess();

        void getDefaultCenterSuc(DefaultCenterModel.CenterListBean data);

        void getReadFlagSuccess( ReadFlagBean flagBean);

    }

    /**
     * Each request answers through its matching View callback, and only on a business-level
     * success.
     */
    public interface Presenter extends BasePresenter {

        void getBanner(GetBannerRequest request);

        void checkOperatePassword(CheckOperatePsdRequest request);

        void getDefaultCenter(int type);

        void getReadFlag(int userId);

    }

}
