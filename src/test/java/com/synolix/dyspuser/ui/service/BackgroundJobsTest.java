/*
 * Tests work the app does away from the current form. The MQTT receive service sends broker topics
 * to preferences, RxBus and broadcasts; chat history, a greeting and a hotline tip are brought
 * into the local message store, and each signed-in user sees only their own chat; notification
 * receivers open their screens; a usage log and a device report reach the stub server.
 * Preferences, the stub server (broker, chat, order and pickup stores, main API) and the local
 * message store are state the tests share. broadcast() and contents() read back what the app sent
 * and stored.
 */
package com.synolix.dyspuser.ui.service;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.receiver.HWBroadcastReceiver;
import com.synolix.dyspuser.stubserver.OrderApi;
import com.synolix.dyspuser.stubserver.PickupApi;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.main.AlarmButtonTest;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.message.MessageActivity;
import com.synolix.dyspuser.ui.myorder.checkschedule.CheckScheduleActivity;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailActivity;
import com.synolix.dyspuser.ui.receiver.NotificationClickReceiver;
import com.synolix.dyspuser.ui.splash.SplashActivity;
import com.synolix.dyspuser.utils.MqttEngine;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.utils.log.LogDto;
import com.synolix.dyspuser.utils.log.UploadLog;
import com.synolix.dyspuser.utils.rxbus.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.fighter_lee.mqttlibs.connect.MqttManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundJobsTest extends AppTestBase {

    /**
     * True when any broadcast recorded by the application shadow has the action, however long ago
     * it was sent.
     */
    private static boolean broadcast(String action) {
        for (Intent intent : shadowOf(DyspUserApp.getInstance()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void routerSendsEachTopicToItsPlaceAndIgnoresOthers() throws Exception {
        State.Account user = signIn("13900000017", "abc123");
        // These preferences tell the router which alarm (41), pickup order (52), centre (1) and
        // officer (7) are current; isRed marks an alarm in progress.
        prefs().putInt("callOrderId", 41);
        prefs().putInt("pickUpOrderId", 52);
        prefs().putInt("centerId", 1);
        prefs().putInt("officerId", 7);
        prefs().putBoolean("isRed", true);
        Robolectric.setupService(MqttReceiveService.class);
        waitFor("the broker connection", () -> MqttManager.getInstance().isKeepConnect());
        // Subscribes to every topic under TOPIC, so that the test's publishes reach the service.
        MqttEngine.getInstance().sub(new String[]{"TOPIC/#"});
        List<String> locations = new ArrayList<>();
        // Officer positions arrive on RxBus code 3 as raw JSON strings and are collected here.
        RxBus.getDefault().toObservable(3, String.class).subscribe(locations::add);

        // published until the subscription made above is in place at the broker
        waitFor("the officer's position", () -> {
            server.broker.publish("TOPIC/OFFICERLOCATION/HELP/1/7", "{\"lat\":39.9,\"lng\":116.4}");
            return !locations.isEmpty();
        });
        // The position published after the unrelated arrival is waited for, so that arrival has
        // had its turn before isRed is checked.
        int seen = locations.size();
        // Alarm 40 is not the current alarm 41, so this arrival must leave isRed set.
        server.broker.publish("TOPIC/ARRIVE/40", "{}");
        server.broker.publish("TOPIC/OFFICERLOCATION/HELP/1/7", "{\"lat\":39.9,\"lng\":116.4}");
        waitFor("the next position", () -> locations.size() > seen);
        assertTrue("another alarm's arrival is ignored", prefs().getBoolean("isRed", false));

        // An arrival for the current alarm ends it and clears isRed.
        server.broker.publish("TOPIC/ARRIVE/41", "{}");
        waitFor("the alarm to end", () -> !prefs().getBoolean("isRed", true));
        // Status for the current pickup order 52 reaches the schedule screen as a broadcast whose
        // action is its receiver's class name.
        server.broker.publish("TOPIC/OFFICER/ORDERSTATUS/52", "{\"status\":2}");
        waitFor("the order status", () -> broadcast(CheckScheduleActivity.statusBroadcast.class.getName()));
        // A staff member joining the user's chat sends the service-assignment broadcast.
        server.chat.serviceJoins(user.id, "staff9", "小王");
        waitFor("the service assignment", () -> broadcast(P2PMessageActivity.serviceBroadcast.class.getName()));
        assertEquals("{\"lat\":39.9,\"lng\":116.4}", locations.get(0));

        // a tapped order card in the chat opens the order's detail only while it is unpaid
        PickupApi.Order paid = order(user, 1);
        PickupApi.Order unpaid = order(user, 0);
        server.broker.publish("TOPIC/CHAT/CLICK", "{\"orderId\":" + paid.id + ",\"orderCode\":\"" + paid.orderCode + "\"}");
        server.broker.publish("TOPIC/CHAT/CLICK", "{\"orderId\":" + unpaid.id + ",\"orderCode\":\"" + unpaid.orderCode + "\"}");
        // Only one detail screen is expected even though two clicks were published; it must be the
        // unpaid order's.
        Intent detail = waitForStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unpaid.orderCode, detail.getStringExtra("orderCode"));
        assertEquals("chat", detail.getStringExtra("type"));
    }

    /**
     * Adds the order to both stub stores with the same id and code, so the order API (status) and
     * the pickup store (the order itself) agree about it.
     */
    private static PickupApi.Order order(State.Account user, int status) {
        OrderApi.Order listed = server.orderApi.addOrder(user, 2, status, new JsonObject());
        PickupApi.Order order = new PickupApi.Order();
        order.id = listed.id;
        order.orderCode = listed.code;
        order.accountId = user.id;
        order.request = new JsonObject();
        order.createTime = System.currentTimeMillis();
        server.pickup.orders.add(order);
        return order;
    }

    @Test
    public void chatImportsHistoryAndAddsGreetingAndHotline() throws Exception {
        State.Account user = signIn("13900000018", "abc123");
        prefs().putInt("online_center", 1);
        // The stub server holds one earlier message from account 9, and opening the chat must
        // bring it into the local store.
        server.chat.say(user.id, "9", "请问需要什么帮助", null);
        DyspUserApp app = DyspUserApp.getInstance();
        ProjectUtils.startChat(9, app);
        Robolectric.buildActivity(P2PMessageActivity.class, waitForStarted()).setup();

        // The hotline tip is waited for first; the history and the greeting naming the account are
        // then checked without waiting.
        waitFor("the hotline tip", () -> contents("9").contains("您好，如有需要可拨打客服电话025-84001001"));
        assertTrue(contents("9").contains("请问需要什么帮助"));
        assertTrue(contents("9").contains("您好，9为您服务"));
    }

    @Test
    public void eachUserSeesTheirOwnChatAndTheServiceMessagesAsTheyArrive() throws Exception {
        DyspUserApp app = DyspUserApp.getInstance();
        State.Account first = signIn("13900000026", "abc123");
        prefs().putInt("online_center", 1);
        server.chat.say(first.id, "9001", "张先生您好", null);
        ProjectUtils.startChat(9001, app);
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, waitForStarted()).setup().get();
        // The first user's history has to show in the open chat, not only in the store.
        waitFor("the first user's chat", () -> withText(chat.getWindow().getDecorView(), "张先生您好") != null);

        // a message from the service shows in the open chat
        server.chat.say(first.id, "9001", "车辆已出发", null);
        // Advances the clock three seconds before waiting for the new service message to show in
        // the chat that is already open.
        AlarmButtonTest.idleFor(3000);
        waitFor("the new message", () -> withText(chat.getWindow().getDecorView(), "车辆已出发") != null);
        // reopened, the chat shows each record once
        ProjectUtils.startChat(9001, app);
        Robolectric.buildActivity(P2PMessageActivity.class, waitForStarted()).setup();
        waitFor("the chat again", () -> contents("9001").contains("车辆已出发"));
        // Reopening the chat fetches the history again, but each message is stored only once.
        assertEquals(1, Collections.frequency(contents("9001"), "张先生您好"));

        // the first user signs out (the exit on the mine screen clears the preferences) and another one signs in:
        // their chat with the same service shows none of it
        prefs().clear();
        signIn("13900000027", "abc123");
        prefs().putInt("online_center", 1);
        ProjectUtils.startChat(9001, app);
        P2PMessageActivity other = Robolectric.buildActivity(P2PMessageActivity.class, waitForStarted()).setup().get();
        // The second user gets the hotline tip for the same account, yet neither their screen nor
        // the local store holds the first user's messages.
        waitFor("the hotline tip", () -> withText(other.getWindow().getDecorView(), "您好，如有需要可拨打客服电话025-84001001") != null);
        assertNull(withText(other.getWindow().getDecorView(), "张先生您好"));
        assertFalse(contents("9001").contains("车辆已出发"));
    }

    /**
     * Reads the content of every message held in the local store for the account.
     */
    private static List<String> contents(String account) {
        List<String> texts = new ArrayList<>();
        for (IMMessage message : NIMClient.getService(MsgService.class).queryMessages(account)) {
            texts.add(message.getContent());
        }
        return texts;
    }

    @Test
    public void notificationTapsOpenTheirScreensAndUsageIsReported() throws Exception {
        DyspUserApp app = DyspUserApp.getInstance();
        // A receiver started with an empty intent opens the splash screen.
        new HWBroadcastReceiver().onReceive(app, new Intent());
        assertEquals(SplashActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Notification id 3 maps to the message screen.
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("notificationId", 3));
        assertEquals(MessageActivity.class.getName(), waitForStarted().getComponent().getClassName());

        LogDto log = new LogDto();
        log.setKey("search_location");
        UploadLog.wrirteLog(app, log);
        // The log is uploaded in the background, so the test waits for the server to record it.
        waitFor("the usage log", () -> !server.chat.logs.isEmpty());
        assertEquals("search_location", server.chat.logs.get(0).get("key").getAsString());

        State.Account user = signIn("13900000019", "abc123");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting the main screen signed in reports the device to the server under the user's id.
        waitFor("the white-list report", () -> server.mainApi.deviceRecords.containsKey(user.id));
    }
}
