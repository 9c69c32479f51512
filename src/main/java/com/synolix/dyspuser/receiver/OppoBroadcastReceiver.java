/*
 * Extends OppoPushMessageService, a bound service rather than a broadcast receiver despite the
 * class name. Both processMessage overloads keep the base handling and then call
 * ProjectUtils.YunxinPushClick.
 */
package com.synolix.dyspuser.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;

public class OppoBroadcastReceiver extends OppoPushMessageService {

    /**
     * Only delegates to super, so binding behaves exactly as in the base service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        ProjectUtils.YunxinPushClick(context);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        super.processMessage(context, sptDataMessage);
        ProjectUtils.YunxinPushClick(context);
    }
}
