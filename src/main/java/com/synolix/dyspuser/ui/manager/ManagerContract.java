/*
 * Declares the view and presenter roles for the manager screen; neither adds methods to its base
 * interface.
 */
package com.synolix.dyspuser.ui.manager;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

public class ManagerContract{

    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter {

    }
}
