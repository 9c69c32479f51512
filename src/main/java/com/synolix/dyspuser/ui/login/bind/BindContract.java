/*
 * Pairs the view callback of the bind screen, which receives the LoginBean from a successful bind,
 * with the presenter call that sends the BindPhoneRequest.
 */
package com.synolix.dyspuser.ui.login.bind;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.BindPhoneRequest;
import com.synolix.dyspuser.bean.response.LoginBean;

public class BindContract {
    public interface View extends BaseView {
        void bindPhoneSuccess(LoginBean data);
    }

    public interface Presenter extends BasePresenter {
        void bindPhone(BindPhoneRequest request);
    }
}
