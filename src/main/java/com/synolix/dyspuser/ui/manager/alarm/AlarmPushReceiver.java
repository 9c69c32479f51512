package com.synolix.dyspuser.ui.manager.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.synolix.dyspuser.bean.JpushBean;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush's custom message with the result of a traditional alarm's arm or disarm
 * ({id, type: the new status, msgContent}) and posts it as the JpushBean event AlarmFragment waits for.
 */
public class AlarmPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        try {
            JpushBean bean = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), JpushBean.class);
            if (bean != null) {
                EventBus.getDefault().post(bean);
            }
        } catch (JsonSyntaxException e) {
            Log.w("AlarmPushReceiver", "not an alarm result: " + intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        }
    }
}
