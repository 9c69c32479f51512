/*
 * Pairs an empty view interface with a presenter interface typed on that view, so only the members
 * inherited from BaseView and BasePresenter apply.
 */
package com.synolix.dyspuser.ui.myorder;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public interface MyOrderContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
