/*
 * Links the evaluation screen to its presenter: the activity calls one commit method, or upload
 * first when photos are attached, and the presenter answers through uploadSuccess or uploadFailed,
 * then commitSuccess or commitFailed.
 */
package com.synolix.dyspuser.ui.evaluation;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.EvaOfficerRequest;
import com.synolix.dyspuser.bean.request.EvaRequest;

import java.io.File;
import java.util.List;

public class EvaluationContract {
    public interface View extends BaseView {
        /**
         * resultPairList holds the uploaded paths, which the activity joins with commas into each
         * request's image field.
         */
        void uploadSuccess(List<String> resultPairList);

        void uploadFailed();

        void commitSuccess();

        void commitFailed();
    }

    public interface Presenter extends BasePresenter {
        /**
         * 提交评价
         */
        void commitOfficer(EvaOfficerRequest mOfficerRequest);

        /**
         * 提交安装评价信息
         */
        void commitInstaller(EvaRequest mInstallerRequest);

        /**
         * 提交订单评价
         */
        void commitOrder(EvaHelpRequest request);

        /**
         * 维修服务评价
         */
        void commitRepairOrder(EvaHelpRequest request);

        /**
         * 上传图片
         */
        void upload(List<File> mFiles,int mPurpose);
    }
}
