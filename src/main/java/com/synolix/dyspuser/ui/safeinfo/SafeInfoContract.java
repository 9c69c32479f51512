/*
 * Pairs the safety info screen's view and presenter interfaces: the presenter takes a paged
 * request and reports back through the view's success or failure callback.
 */
package com.synolix.dyspuser.ui.safeinfo;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.GetSafeInfoRequest;
import com.synolix.dyspuser.bean.response.SafeInfoBean;

public class SafeInfoContract {
    public interface View extends BaseView {
        void getSafeInfoFailed();

        void getSafeInfoSuccess(SafeInfoBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getSafeInfo(GetSafeInfoRequest request);
    }
}
