/*
 * Pairs an empty view interface with an empty presenter interface for the message screen, adding
 * nothing to the base types.
 */
package com.synolix.dyspuser.ui.message;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public class MessageContract {
    // 显示View
    public interface View extends BaseView {

    }

    // 逻辑接口
    public interface Presenter extends BasePresenter {
    }
}
