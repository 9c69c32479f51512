// Stand-in for Huawei push's PushReceiver: a broadcast receiver that hands a delivered push to onToken (when the
// intent carries a "token" extra) or else to onEvent as an opened notification, with the intent's extras.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String token = intent.getStringExtra("token");
        if (token != null) {
            onToken(context, token, extras);
        } else {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
