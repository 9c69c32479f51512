/*
 * Handles a notification click by cancelling the notification whose id is in the "notificationId"
 * extra (-1 if missing), opening MessageActivity, and then cancelling all of the app's
 * notifications.
 */
package com.synolix.dyspuser.ui.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synolix.dyspuser.ui.message.MessageActivity;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //通知栏自定义，添加跳转应用功能
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager != null) {
            mManager.cancel(intent.getIntExtra("notificationId", -1));
        }
        // A receiver's context is not an activity, so starting the activity needs a new task.
        context.startActivity(new Intent(context, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (mManager != null) {
            mManager.cancelAll();
        }
    }
}
