/*
 * Serves the one-key alarm endpoints, each registered on the server in the constructor, and keeps
 * every alarm in a map by id that the MQTT callback thread also reads. The help-text list is built
 * once from the data file, numbered from 1. Raising an alarm reuses the user's alarm in calling
 * status if there is one; otherwise it first connects the centre client to the local broker and
 * then stores a new alarm. Messages on the subscribed topics are added to the heard list of the
 * alarm whose id ends the topic, and arrive sets an alarm to arrived and publishes that on the
 * broker.
 */
package com.synolix.dyspuser.stubserver;

import com.google.gson.JsonObject;
import com.synolix.dyspuser.stubserver.State.Account;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-key alarms: the voice-room credentials, raising an alarm (one active alarm per user), the
 * active alarm, help texts and sending them, cancelling, the paged history. The alarm centre
 * listens on the broker for what the app publishes about an alarm (location reports, help texts,
 * cancel); {@link #arrive(int)} plays the centre's officer arriving.
 */
public class AlarmApi {
    public static final String CALLING = "calling", ARRIVED = "arrived", CANCELLED = "cancelled";

    public static class Alarm {
        public int id;
        public int userId;
        public int centerId;
        public String roomId, channelId, latitude, longitude, province, city, country, detailRegion, createTime;
        public String status = CALLING;
        public final List<String> helpTexts = new ArrayList<>();
        /** What the app published about this alarm, as "topic payload". */
        public final List<String> heard = new CopyOnWriteArrayList<>();
    }

    /** By id; the broker's thread reads it too. */
    public final Map<Integer, Alarm> alarms = new ConcurrentSkipListMap<>();
    private final Map<Integer, String> nimTokens = new HashMap<>();
    private final StubServer server;
    private MqttClient centre;

    AlarmApi(StubServer server) {
        this.server = server;
        JsonObject data = server.state.data.getAsJsonObject("alarm");
        List<Map<String, Object>> texts = new ArrayList<>();
        for (int i = 0; i < data.getAsJsonArray("helpTexts").size(); i++) {
            Map<String, Object> text = new LinkedHashMap<>();
            text.put("id", i + 1);
            text.put("content", data.getAsJsonArray("helpTexts").get(i).getAsString());
            texts.add(text);
        }
        // The main screen asks on start, signed in or not: a caller without a token gets no account.
        server.on("POST", "warn/yunxin/getInitInfo", r -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            Account account = server.state.byToken(r.token);
            if (account == null) {
                return bean;
            }
            bean.put("account", "applicant" + account.id);
            bean.put("token", nimTokens.computeIfAbsent(account.id, id -> UUID.randomUUID().toString()));
            bean.put("appKey", data.get("nimAppKey").getAsString());
            bean.put("name", account.userName);
            return bean;
        });
        server.on("POST", "warn/applicant/callAndPushMqtt", r -> call(r.user(), r));
        // Likewise on every resume: a caller without a token has no alarm.
        server.on("GET", "warn/applicant/findCallingOrder", r -> {
            Alarm alarm = active(server.state.byToken(r.token));
            if (alarm == null) {
                return null;
            }
            Map<String, Object> bean = place(alarm);
            bean.put("callOrderId", alarm.id);
            bean.put("roomId", alarm.roomId);
            bean.put("helpTexts", alarm.helpTexts);
            return bean;
        });
        server.on("POST", "warn/admin/helptext/list", r -> texts);
        server.on("POST", "warn/applicant/sendHelpText", r -> {
            Alarm alarm = calling(r.user(), r.bInt("callOrderId"));
            String text = r.b("helpText");
            if (text == null || text.isEmpty()) {
                throw new Fail("求助信息为空");
            }
            if (!alarm.helpTexts.contains(text)) {
                alarm.helpTexts.add(text);
            }
            return null;
        });
        server.on("POST", "warn/applicant/cancel", r -> {
            calling(r.user(), r.bInt("callOrderId")).status = CANCELLED;
            return null;
        });
        server.on("GET", "warn/applicant/findHisCallOrder", r -> {
            int userId = r.user().id;
            int index = r.qInt("index"), limit = r.qInt("limit");
            List<Alarm> mine = new ArrayList<>();
            for (Alarm alarm : alarms.values()) {
                if (alarm.userId == userId) {
                    mine.add(0, alarm);
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (index - 1) * limit; i >= 0 && i < Math.min(mine.size(), index * limit); i++) {
                Map<String, Object> row = place(mine.get(i));
                row.put("callOrderId", mine.get(i).id);
                row.put("createTime", mine.get(i).createTime);
                page.add(row);
            }
            return page;
        });
    }

    /** Control path: the centre's officer has arrived; the alarm ends and the app hears of it. */
    public void arrive(int alarmId) {
        Alarm alarm = alarms.get(alarmId);
        if (alarm == null || !CALLING.equals(alarm.status)) {
            throw new IllegalStateException("no alarm in progress: " + alarmId);
        }
        alarm.status = ARRIVED;
        server.broker.publish("TOPIC/ARRIVE/" + alarmId, String.valueOf(alarmId));
    }

    /** The user's alarm in progress, or null. */
    public Alarm active(Account account) {
        for (Alarm alarm : alarms.values()) {
            if (account != null && alarm.userId == account.id && CALLING.equals(alarm.status)) {
                return alarm;
            }
        }
        return null;
    }

    /** A new alarm to the user's centre; while one is in progress, that one again. */
    private Map<String, Object> call(Account account, Req r) throws MqttException {
        if (account.centerId == 0) {
            throw new Fail("请先选择服务中心");
        }
        if (r.b("latitude") == null || r.b("longitude") == null) {
            throw new Fail("定位失败，请重试");
        }
        Alarm alarm = active(account);
        if (alarm == null) {
            listen();
            alarm = new Alarm();
            alarm.id = alarms.size() + 1;
            alarm.userId = account.id;
            alarm.centerId = account.centerId;
            alarm.roomId = r.b("roomId");
            alarm.channelId = r.b("channelId");
            alarm.latitude = r.b("latitude");
            alarm.longitude = r.b("longitude");
            alarm.province = r.b("province");
            alarm.city = r.b("city");
            alarm.country = r.b("country");
            alarm.detailRegion = r.b("detailRegion");
            alarm.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            alarms.put(alarm.id, alarm);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("callOrderId", alarm.id);
        bean.put("centerId", alarm.centerId);
        bean.put("roomId", alarm.roomId);
        bean.put("helpText", alarm.helpTexts.isEmpty() ? null : alarm.helpTexts.get(alarm.helpTexts.size() - 1));
        return bean;
    }

    private Alarm calling(Account account, int alarmId) {
        Alarm alarm = alarms.get(alarmId);
        if (alarm == null || alarm.userId != account.id) {
            throw new Fail("报警不存在");
        }
        if (!CALLING.equals(alarm.status)) {
            throw new Fail("报警已结束");
        }
        return alarm;
    }

    private static Map<String, Object> place(Alarm alarm) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("latitude", alarm.latitude);
        bean.put("longitude", alarm.longitude);
        bean.put("province", alarm.province);
        bean.put("city", alarm.city);
        bean.put("country", alarm.country);
        bean.put("detailRegion", alarm.detailRegion);
        return bean;
    }

    /** The centre subscribes to the app's alarm topics, each ending in the alarm id. */
    private synchronized void listen() throws MqttException {
        if (centre != null && centre.isConnected()) {
            return;
        }
        centre = new MqttClient("tcp://127.0.0.1:" + server.broker.port(), "stub-alarm-centre", new MemoryPersistence());
        centre.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                Alarm alarm = alarms.get(Integer.valueOf(topic.substring(topic.lastIndexOf('/') + 1)));
                if (alarm != null) {
                    alarm.heard.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8));
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        centre.connect();
        centre.subscribe(new String[]{"TOPIC/LOCATION/+", "TOPIC/HELPTEXT/+/+", "TOPIC/CANCEL/+/+"});
    }
}
