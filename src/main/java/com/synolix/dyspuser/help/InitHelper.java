/*
 * Third-party setup split by privacy consent. initAppNim registers the custom view holder for
 * order messages at startup. isAgree reads the stored consent flag, and init starts push only
 * after consent. isAgree defaults to false, so a fresh install counts as not agreed.
 */
package com.synolix.dyspuser.help;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dorralor.common.utils.SharedPreferencesUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.model.chat.OrderAttachment;
import com.netease.nim.uikit.business.session.model.chat.OrderMsgViewHolder;
import com.synolix.dyspuser.DyspConstants;

/**
 * 第三方组件初始化: 云信在启动时, 需要用户同意隐私政策的组件在同意之后
 */
public class InitHelper {

    /**
     * 云信: 订单消息用自定义的消息视图
     */
    public static void initAppNim(Context context) {
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, OrderMsgViewHolder.class);
    }

    /**
     * 用户是否已同意隐私政策
     */
    public static boolean isAgree(Context context) {
        return new SharedPreferencesUtil(context).getBoolean(DyspConstants.IS_AGREE, false);
    }

    /**
     * 同意隐私政策后初始化推送
     */
    public static void init(Context context) {
        JPushInterface.init(context);
    }
}
