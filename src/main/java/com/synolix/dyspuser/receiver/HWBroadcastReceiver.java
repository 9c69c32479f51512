/*
 * Receives push events through HWPushMessageReceiver, keeps the base handling by calling super
 * first, and then calls ProjectUtils.YunxinPushClick for every event.
 */
package com.synolix.dyspuser.receiver;

import android.content.Context;
import android.os.Bundle;

import com.synolix.dyspuser.utils.ProjectUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class HWBroadcastReceiver extends HWPushMessageReceiver {

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        ProjectUtils.YunxinPushClick(context);
    }

    /**
     * Empty and without a super call, so a delivered token gets no handling in this subclass.
     */
    @Override
    public void onToken(Context context, String s, Bundle bundle) {

    }
}
