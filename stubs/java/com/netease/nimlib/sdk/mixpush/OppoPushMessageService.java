// Stand-in for the NetEase IM SDK's OPPO push service: a started service that hands the intent's "content" to
// processMessage, as an SptDataMessage when its "type" extra is "sptdata", else as an AppMessage.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class OppoPushMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String content = intent.getStringExtra("content");
            if ("sptdata".equals(intent.getStringExtra("type"))) {
                processMessage(this, new SptDataMessage(content));
            } else {
                processMessage(this, new AppMessage(content));
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }
}
