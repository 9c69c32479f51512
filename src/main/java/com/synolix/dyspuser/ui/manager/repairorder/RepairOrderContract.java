package com.synolix.dyspuser.ui.manager.repairorder;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

import java.io.File;
import java.util.List;

public class RepairOrderContract {
    interface View extends BaseView {
        void canSend();
        /**
         * position is the row index whose upload finished; urls is stored as that row's URL.
         */
        void uploadSuccess(String urls,int position);
    }
    interface Presenter extends BasePresenter{
        void send(RepairOrderRequest repairOrderRequest);
        /**
         * index is the row index; total is the countdown value at the time of the call.
         */
        void upload(List<File> files, List<RepairOrderRequest.MaintainerProjectsListBean> data, int index, int total);
    }
}
