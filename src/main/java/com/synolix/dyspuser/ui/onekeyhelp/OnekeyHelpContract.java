/*
 * Declares the interfaces shared by the help screen and its presenter. The view asks the presenter
 * to send a help call or fetch room credentials, and the answers come back through the view's
 * success and failure callbacks.
 */
package com.synolix.dyspuser.ui.onekeyhelp;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.response.CallHelpBean;
import com.synolix.dyspuser.bean.response.NeteaseInfoBean;

public class OnekeyHelpContract {

    /**
     * OnekeyHelpActivity implements this, resetting its screen in both callHelp outcomes.
     */
    public interface View extends BaseView {
        /**
         * 呼叫服务中心成功，得到服务中心返回的消息
         * @param bean 呼叫服务中心返回实体类
         */
        void callHelpSuccess(CallHelpBean bean);

        /**
         * 获取网易聊天室的实体类
         * @param bean 聊天室实体类
         */
        void getNeteaseinfoSuccess(NeteaseInfoBean bean);

        /**
         * 呼叫服务中心失败的回调
         */
        void callHelpFailed();

    }
    /**
     * Each request made here is answered through one of the View callbacks above.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 呼叫服务中心
         * @param mRequest 请求参数实体类
         */
        void callHelp(CallHelpRequest mRequest);

        /**
         * 获取网易聊天室数据请求
         */
        void getNeteaseinfo();
    }
}
