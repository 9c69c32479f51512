/*
 * Declares the paired interfaces for the mine screen: the presenter offers logout, unpaid-order
 * and user-info requests, and the view gets each result through a matching success callback.
 */
package com.synolix.dyspuser.ui.main.mine;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.response.UserBean;

public class MineContract {

    public interface Presenter extends BasePresenter {
        void logout();

        void getNoPayOrders(int status);

        void getUserInfo();
    }

    public interface View extends BaseView {

        void logoutSuccess(String result);

        void getNoPayOrdersSuccess(int total);

        void getUserInfoSuccess(UserBean result);

    }
}
