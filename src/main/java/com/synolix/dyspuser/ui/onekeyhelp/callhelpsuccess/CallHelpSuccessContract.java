/*
 * Defines the interfaces shared by the help-in-progress screen and its presenter. The presenter
 * exposes cancel, load-texts and send-text requests, and the view receives one callback per
 * outcome. Loading texts has only a success callback, while cancel and send each have both success
 * and failure callbacks.
 */
package com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.CancelHelpReuqest;
import com.synolix.dyspuser.bean.request.GetHelpContentRequest;
import com.synolix.dyspuser.bean.request.SendHelpTextReuqest;
import com.synolix.dyspuser.bean.response.GetHelpTextBean;

import java.util.List;

public class CallHelpSuccessContract {
    /**
     * Implemented by CallHelpSuccessActivity; CallHelpSuccessPresenter calls these methods from
     * its observers.
     */
    public interface View extends BaseView {
        /**
         * 取消和警 失败
         *
         * @param msg
         */
        void cancelHelpFailed(String msg);

        /**
         * 取消和警成功
         */
        void cancelHelpSuccess();


        /**
         * 获取灾害词库
         *
         * @param beans
         */
        void getHelpTextSuccess(List<GetHelpTextBean> beans);


        /**
         * 发送消息成功
         */
        void sendHelpTextSuccess();

        /**
         * 发送消息失败
         */
        void sendHelpTextFailed();
    }

    /**
     * Each method starts one request, and its result comes back only through the matching View
     * callback.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 取消报警
         *
         * @param reuqest
         */
        void cancelHelp(CancelHelpReuqest reuqest);

        /**
         * 获取灾害词库
         *
         * @param request
         */
        void gethelpText(GetHelpContentRequest request);

        /**
         * 发送信息
         *
         * @param reuqest
         */
        void sendHelpText(SendHelpTextReuqest reuqest);
    }

}
