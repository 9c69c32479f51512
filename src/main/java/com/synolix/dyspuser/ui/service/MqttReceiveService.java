/*
 * Receives MQTT messages as a started, unbound service that registers itself as the message
 * listener and then connects the shared MqttEngine. messageArrived matches each topic against
 * strings built from ids in shared preferences, and these are read again for every message. The
 * ARRIVE topic ends the location-and-audio flow: it clears "isRed", stops LocationAndAudioService,
 * leaves the audio room and posts an EventBus event. Other topics are passed on through RxBus or
 * broadcasts, or trigger an HTTP order lookup that may open the order detail screen.
 */
package com.synolix.dyspuser.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.event.MqttEvent;
import com.synolix.dyspuser.ui.myorder.checkschedule.CheckScheduleActivity;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailActivity;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailModel;
import com.synolix.dyspuser.utils.MqttEngine;
import com.synolix.dyspuser.utils.rxbus.RxBus;
import com.netease.nim.uikit.business.session.model.chat.OrderAttachment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.ServiceBean;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.fighter_lee.mqttlibs.connect.MqttManager;
import top.fighter_lee.mqttlibs.mqttv3.IMqttDeliveryToken;
import top.fighter_lee.mqttlibs.mqttv3.MqttCallback;
import top.fighter_lee.mqttlibs.mqttv3.MqttException;
import top.fighter_lee.mqttlibs.mqttv3.MqttMessage;

public class MqttReceiveService extends Service implements MqttCallback {

    private SharedPreferencesUtil mSp;

    @Override
    public void onCreate() {
        super.onCreate();
        mSp = new SharedPreferencesUtil(DyspUserApp.getInstance());
        // The listener is registered before connecting, so it is already in place when messages
        // start to arrive.
        registerMqtt();
        try {
            MqttEngine.getInstance().connect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service, which registers and connects again in
        // onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void closeService() {
        // Stopping LocationAndAudioService runs its onDestroy, which stops location updates and
        // removes its notification.
        Intent intent = new Intent(this, LocationAndAudioService.class);
        intent.setAction("ccom.synolix.dyspuser.LocationAndAudioService");
        intent.setPackage("com.synolix.dyspuser");
        stopService(intent);
    }

    private void leave() {
        AVChatManager.getInstance().leaveRoom2(mSp.getString("netease_room_id"), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("MainActivity", "exit room success");
            }

            @Override
            public void onFailed(int i) {
                Log.d("MainActivity", "exit room failed-----" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                Log.d("MainActivity", "exit room exception");
            }
        });
        // disableRtc is called right after the leave request is issued and does not wait for its
        // callback.
        AVChatManager.getInstance().disableRtc();
    }

    private void registerMqtt() {
        Log.d("MqttReceiveService", "registerMqtt");
        MqttManager.getInstance().registerMessageListener(this);
    }

    @Override
    public void connectionLost(Throwable cause) {
        Log.d("MqttReceiveService", "connectionLost");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        Log.d("MqttReceiveService", "messageArrived");
        if (topic.equals("TOPIC/ARRIVE/" + mSp.getInt("callOrderId"))) {
            // isRed is cleared before the stop, so even if the service keeps running, its next
            // location fix makes it stop itself.
            mSp.putBoolean("isRed", false);
            closeService();
            leave();
            EventBus.getDefault().post(new MqttEvent("MQTT", "一键报警完成"));
        } else if (topic.equals("TOPIC/OFFICERLOCATION/HELP/" + mSp.getInt("centerId") + "/" + mSp.getInt("officerId"))) {
            // The raw payload is posted on RxBus with code 3.
            RxBus.getDefault().post(3, message.toString());
        } else if (topic.equals("TOPIC/YUNXINCHAT/" + mSp.getInt("userId"))) {
            String bean = message.toString();
            ServiceBean serviceBean = new Gson().fromJson(bean, ServiceBean.class);
            // The broadcast action is the receiver class's name, and it carries the staff account
            // and nickname parsed from the JSON payload.
            Intent intent = new Intent(P2PMessageActivity.serviceBroadcast.class.getName());
            intent.putExtra("result", 0);
            intent.putExtra("account", serviceBean.getStaff());
            intent.putExtra("nickName", serviceBean.getNickName());
            sendBroadcast(intent);
        } else if (topic.equals("TOPIC/CHAT/CLICK")) {
            OrderAttachment attachment = new Gson().fromJson(message.toString(), OrderAttachment.class);
            OkHttpClient client = new OkHttpClient();
            //创建一个请求
            Request request = new Request.Builder()
                    .url(System.getProperty("dysp.base.url", com.synolix.dyspuser.BuildConfig.BASE_URL) + "help/applicant/order/getV2?orderCode=" + attachment.getOrderCode())
                    .addHeader("Authorization", new SharedPreferencesUtil(DyspUserApp.getInstance()).getString("Authorization"))
                    .build();
            //new call
            Call call = client.newCall(request);
            // enqueue runs the request asynchronously, so messageArrived returns before the
            // response arrives.
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        BaseResponse<OrderDetailModel> object = new Gson().fromJson(data, new TypeToken<BaseResponse<OrderDetailModel>>() {
                        }.getType());
                        // The detail screen opens only when the response has data and its status
                        // is 0.
                        if (object.getData() != null && object.getData().getStatus() == 0) {
                            Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                            intent.putExtra("orderId", attachment.getOrderId());
                            intent.putExtra("orderCode", attachment.getOrderCode());
                            intent.putExtra("type", "chat");
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context rather than from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(intent);
                        }
                    } else {
                        // An unsuccessful response is closed here, while the successful path
                        // consumes the body through string().
                        response.close();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // 异常
                    Log.e("MqttReceiveService", "order lookup failed", e);
                }
            });
        } else if (topic.equals("TOPIC/OFFICER/ORDERSTATUS/" + mSp.getInt("pickUpOrderId"))) {
            // The order-status payload is broadcast unchanged under the extra "model".
            Intent intent = new Intent(CheckScheduleActivity.statusBroadcast.class.getName());
            intent.putExtra("model", message.toString());
            sendBroadcast(intent);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Log.d("MqttReceiveService", "deliveryComplete");
    }
}
