// Stand-in for the NetEase IM SDK's Meizu push receiver: a broadcast receiver that hands the intent's "content"
// as a clicked MzPushMessage to onNotificationClicked.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;

public class MeiZuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationClicked(context, new MzPushMessage(intent.getStringExtra("content")));
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }
}
