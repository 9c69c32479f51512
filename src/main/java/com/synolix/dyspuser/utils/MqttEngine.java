/*
 * Keeps one process-wide MQTT engine that connects to a broker, publishes and subscribes with QoS
 * 2, and unsubscribes the last subscribed topics. getInstance creates the engine and its
 * SharedPreferencesUtil on first use. pub and sub call connect first when the manager reports no
 * live link, so callers need not connect beforehand. The listeners only log, apart from pub's
 * reconnect on failure, so outcomes are not returned to the caller. subTopics is the one piece of
 * instance state, written by sub and read by unsub.
 */
package com.synolix.dyspuser.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.DyspUserApp;

import top.fighter_lee.mqttlibs.connect.ConnectCommand;
import top.fighter_lee.mqttlibs.connect.DisconnectCommand;
import top.fighter_lee.mqttlibs.connect.MqttManager;
import top.fighter_lee.mqttlibs.connect.PubCommand;
import top.fighter_lee.mqttlibs.connect.SubCommand;
import top.fighter_lee.mqttlibs.connect.UnsubCommand;
import top.fighter_lee.mqttlibs.mqttv3.IMqttActionListener;
import top.fighter_lee.mqttlibs.mqttv3.IMqttToken;
import top.fighter_lee.mqttlibs.mqttv3.MqttException;

/**
 * Mqtt 管理类
 */

public class MqttEngine {

    private static final String TAG = "MqttEngine";

    /**
     * Created lazily by getInstance; sp is set in the same branch, so both stay null until the
     * first call.
     */
    private static MqttEngine mqttEngine = null;

    private static SharedPreferencesUtil sp;

    /**
     * Topics from the latest sub call, replacing earlier ones; null means sub has never run.
     */
    private String[] subTopics;

    private MqttEngine() {

    }

    //使用设备的serial号，不存在时使用默认标识
    private String getClientId() {
        String str = Build.SERIAL;
        // When Build.SERIAL is empty, the fixed fallback is returned, so every device without a
        // serial shows the broker the same client id.
        if (TextUtils.isEmpty(str)) {
            str = "222222";
        }
        return str;
    }

    //单例初始化MqttEngine
    public static MqttEngine getInstance() {
        if (mqttEngine == null) {
            mqttEngine = new MqttEngine();
            sp = new SharedPreferencesUtil(DyspUserApp.getInstance());
        }
        return mqttEngine;
    }

    /**
     * 连接到Mqtt
     *
     * @throws MqttException
     */
    public void connect() throws MqttException {
        // A dysp.mqtt.host system property overrides the BuildConfig host, and 1883 is the
        // standard MQTT port. With clean session off, the broker keeps this client id's
        // subscriptions between connections.
        MqttManager.getInstance().connect(
                ConnectCommand.getInstance()
                        .setClientId(getClientId())
                        .setServer(System.getProperty("dysp.mqtt.host", com.synolix.dyspuser.BuildConfig.MQTT_IP))
                        .setPort(1883)
                        .setUserNameAndPassword("YOUR_MQTT_USERNAME", "YOUR_MQTT_PASSWORD")
                        .setKeepAlive(30)
                        .setTimeout(10)
                        .setCleanSession(false),
                new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.d(TAG, "connect onFailure() ");
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "connect onSuccess() ");
                    }
                });

    }

    /**
     * 断开Mqtt
     *
     * @throws MqttException
     */
    public void disconnect() throws MqttException {
        // The quiesce timeout lets in-flight work finish before the link closes; failures are
        // ignored.
        MqttManager.getInstance().disConnect(
                new DisconnectCommand().setQuiesceTimeout(10)
                , new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "onSuccess() ");
                    }
                });

    }

    /**
     * 发送Mqtt字段
     *
     * @param topic   mqtt主题Id
     * @param message 消息内容
     * @throws MqttException
     */
    public void pub(String topic,String message) throws MqttException {

        Log.d(TAG, message);
        Log.d(TAG, topic);
        // Reconnects first when the manager reports the link is down.
        if (!MqttManager.getInstance().isKeepConnect()) {
            connect();
        }
        // QoS 2 asks for exactly-once delivery, and because retained is false the broker does not
        // keep the message for later subscribers.
        MqttManager.getInstance().pub(new PubCommand()
                .setMessage(message)
                .setQos(2)
                .setTopic(topic)
                .setRetained(false)
                , new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.d(TAG, "pub onFailure()-------------- " + exception);
                        // After a failed publish, reconnects only if the link is down; the failed
                        // message is not sent again.
                        if (!MqttManager.getInstance().isKeepConnect()) {
                            try {
                                connect();
                            } catch (MqttException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "pub onSuccess() ");
                    }
                });

    }

    public void sub(String[] topic) throws MqttException {
        if (!MqttManager.getInstance().isKeepConnect()) {
            connect();
        }
        // One QoS entry per topic, all set to 2, so both arrays have the same length.
        int[] qos = new int[topic.length];
        Arrays.fill(qos, 2);
        // Stored before the request is sent, so unsub targets these topics even if the
        // subscription fails.
        subTopics = topic;
        MqttManager.getInstance().sub(new SubCommand()
                        .setQos(qos)
                        .setTopic(topic)
                , new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.e(TAG, "sub onFailure() ---------------" + exception);
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "sub onSuccess() "+ asyncActionToken.getTopics());
                    }
                });
    }


    public void unsub() throws MqttException {
        if (subTopics == null) {
            return;
        }
        // Sends one unsubscribe request per stored topic and leaves subTopics unchanged.
        for (String t : subTopics) {
        MqttManager.getInstance().unSub(
                new UnsubCommand().setTopic(t)
                , new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    }

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "onSuccess() ");
                    }
                });
        }
    }
}
