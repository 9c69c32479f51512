// Stand-in for the NetEase IM SDK's Xiaomi push receiver: a broadcast receiver that hands the intent's "content"
// as a MiPushMessage to the callback its "type" extra names ("arrived", "passthrough", or else a click).
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        String type = intent.getStringExtra("type");
        if ("arrived".equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if ("passthrough".equals(type)) {
            onReceivePassThroughMessage(context, message);
        } else {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
