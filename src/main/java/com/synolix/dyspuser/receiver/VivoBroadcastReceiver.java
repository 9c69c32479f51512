/*
 * Extends VivoPushMessageReceiver so that a notification click first gets the base handling and
 * then calls ProjectUtils.YunxinPushClick with the same context.
 */
package com.synolix.dyspuser.receiver;

import android.content.Context;

import com.synolix.dyspuser.utils.ProjectUtils;
import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver;
import com.vivo.push.model.UPSNotificationMessage;

public class VivoBroadcastReceiver extends VivoPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        ProjectUtils.YunxinPushClick(context);
    }
}
