/*
 * Pairs the family screen's view callbacks with the presenter calls that trigger them:
 * getFamilyList answers through getFamilyListSuccess or getFamilyListFailed, addMember through
 * addMemberSuccess, and deleteMember through deleteMemberSuccess.
 */
package com.synolix.dyspuser.ui.family;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.response.MyFamilyBean;

import java.util.List;

public class MyFamilyContract {
    public interface View extends BaseView {
        void getFamilyListSuccess(List<MyFamilyBean> members);

        void getFamilyListFailed();

        void addMemberSuccess(List<MyFamilyBean> members);

        void deleteMemberSuccess();
    }

    public interface Presenter extends BasePresenter {
        void getFamilyList();

        void addMember(String memName);

        void deleteMember(int id);
    }
}
