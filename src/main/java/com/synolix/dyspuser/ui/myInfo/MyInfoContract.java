/*
 * Pairs the screen's requests with their result callbacks. The view asks the presenter for the
 * system phone, the center list, a center selection, a profile edit or an image upload. Each
 * request reports back through the matching View method.
 */
package com.synolix.dyspuser.ui.myInfo;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.EditUserInfoRequest;
import com.synolix.dyspuser.bean.request.SetCenterRequest;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.EditUserInfoBean;

import java.io.File;
import java.util.List;

public class MyInfoContract {
    public interface View extends BaseView {
        /**
         * The parameter carries the fetched phone string itself, not a status flag.
         */
        void getSysPhone(String success);

        void setCenterSuccess();

        void editUserInfoSuccess(EditUserInfoBean editUserInfoBean);

        void getCenterInfoSuccess(List<CenterInfoBean> centerList);

        void upLoadImageSuccess(List<String> list);
    }

    public interface Presenter extends BasePresenter {
        void getSysPhone();

        void setCenter(SetCenterRequest setCenterRequest);

        void editUserInfo(EditUserInfoRequest editUserInfoRequest);

        void getCenterInfo();

        void upLoadImage(List<File> list);
    }
}
