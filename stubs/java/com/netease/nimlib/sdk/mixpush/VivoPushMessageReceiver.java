// Stand-in for the NetEase IM SDK's vivo push receiver: a broadcast receiver that hands the intent's "content"
// as a clicked UPSNotificationMessage to onNotificationMessageClicked.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class VivoPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getStringExtra("content")));
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
