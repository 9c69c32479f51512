/*
 * Extends MeiZuPushReceiver so that ProjectUtils.YunxinPushClick runs with the same context after
 * the base class handles a notification click.
 */
package com.synolix.dyspuser.receiver;

import android.content.Context;

import com.synolix.dyspuser.utils.ProjectUtils;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;

public class MeizuBroadcastReceiver extends MeiZuPushReceiver {

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        ProjectUtils.YunxinPushClick(context);
    }
}
