/*
 * Extends MiPushMessageReceiver. Each of the three callbacks first runs the base handling and then
 * logs under the tag "mixpush", and only a notification click also calls
 * ProjectUtils.YunxinPushClick.
 */
package com.synolix.dyspuser.receiver;

import android.content.Context;
import android.util.Log;

import com.synolix.dyspuser.utils.ProjectUtils;
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiBroadcastReceiver extends MiPushMessageReceiver {

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        Log.i("mixpush", "onNotificationMessageArrived: ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        // Runs after super, so the base handling of the click finishes before
        // ProjectUtils.YunxinPushClick; arrivals and pass-through messages never reach this call.
        ProjectUtils.YunxinPushClick(context);
        Log.i("mixpush", "onNotificationMessageClicked: ");
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        Log.i("mixpush", "onReceivePassThroughMessage: ");
    }
}
