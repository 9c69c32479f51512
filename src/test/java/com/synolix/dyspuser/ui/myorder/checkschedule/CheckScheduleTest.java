/*
 * Runs one pickup order end to end against the stub server. The test signs in, adds an order,
 * starts the MQTT receive service, and taps the order's right button in the order list to open the
 * schedule screen. The server then sends accept, move, arrive and finish events. After each one
 * the test waits for the screen's progress text and map markers to change. Helpers flatten the map
 * markers into a string, count MQTT subscription successes in the "MqttEngine" log tag, and count
 * stub chat log entries by key.
 */
package com.synolix.dyspuser.ui.myorder.checkschedule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.OrderApi.Order;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.ui.service.MqttReceiveService;
import com.synolix.dyspuser.utils.MqttEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import top.fighter_lee.mqttlibs.connect.MqttManager;

import static com.synolix.dyspuser.ui.myorder.MyOrderTest.click;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.pickup;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckScheduleTest extends AppTestBase {

    /**
     * Joins each on-screen marker as "lat,lng" with spaces between them. Two markers give
     * "31.9686,118.7977 32.0415,118.7781". A map with no markers gives an empty string after trim.
     */
    private static String markers(MapView map) {
        StringBuilder all = new StringBuilder();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            all.append(marker.getPosition().latitude).append(",").append(marker.getPosition().longitude).append(" ");
        }
        return all.toString().trim();
    }

    /** Waits until the app has confirmed this many MQTT subscriptions. */
    private static void subscribed(int count) throws Exception {
        // The count covers the whole run, because the log is never filtered by time. Callers
        // therefore pass the running total, 2 and then 3, not the number of new subscriptions.
        waitFor(count + " subscriptions", () -> ShadowLog.getLogsForTag("MqttEngine").stream()
                .filter(log -> log.msg.startsWith("sub onSuccess")).count() >= count);
    }

    private static boolean logged(String key) {
        // Scans every chat log entry the stub server has kept and returns on the first whose "key"
        // member equals the given key.
        for (JsonObject log : server.chat.logs) {
            if (key.equals(log.get("key").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long count(String key) {
        // Uses the same match as logged, but returns the number of matching entries. This lets a
        // test prove that an event was handled exactly once rather than at least once.
        return server.chat.logs.stream().filter(log -> key.equals(log.get("key").getAsString())).count();
    }

    /** Pauses and resumes the screen, which fetches its data again, and waits until it is back. */
    private static void fetchAgain(ActivityController<CheckScheduleActivity> controller) throws Exception {
        controller.pause().resume();
        // Takes the latest dialog being hidden as the sign that the reload has finished.
        waitFor("the data again", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Runs any main-thread work still posted, so views reflect the reloaded data before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tracksThePickupAsTheOfficerAcceptsMovesArrivesAndFinishes() throws Exception {
        State.Account me = signIn("13700000021", "secret1");
        Order order = server.orderApi.addOrder(me, 2, 1, pickup("人员接送", 30));
        Robolectric.buildService(MqttReceiveService.class).create();
        RecyclerView list = rows(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), -1, 1);
        click(list, order, R.id.order_list_btn_right);
        Intent intent = waitForStarted();
        ActivityController<CheckScheduleActivity> controller = Robolectric.buildActivity(CheckScheduleActivity.class, intent).setup();
        CheckScheduleActivity activity = controller.get();
        TextView progress = activity.findViewById(R.id.schedule_text);
        MapView map = activity.findViewById(R.id.mapview);

        // The route is drawn as exactly two markers, the start and the end. An extra or repeated
        // marker would make the exact string comparison fail.
        waitFor("the route", () -> markers(map).equals("31.9686,118.7977 32.0415,118.7781"));
        assertEquals("服务人员正在准备中，即将出发...", progress.getText().toString());
        assertEquals("南京南站", ((TextView) activity.findViewById(R.id.confirm_pickup_start_location)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.confirm_pickup_people_count)).getText().toString());
        fetchAgain(controller);
        // After a reload the string must still hold only the same two positions, so reloading must
        // not add the route a second time.
        assertEquals("the route is drawn once", "31.9686,118.7977 32.0415,118.7781", markers(map));

        // Waits for the app's first two subscriptions before the server publishes anything, so the
        // accept and move events are not sent before the app listens.
        subscribed(2);
        server.orderApi.accept(order.id, 7);
        server.orderApi.move(order.id, 32.0001, 118.7002);
        // Once the order is accepted, the map shows only the officer's single position instead of
        // the route.
        waitFor("the officer on the way", () -> progress.getText().toString().equals("服务人员正在赶来的路上，请耐心等待")
                && markers(map).equals("32.0001,118.7002"));
        assertTrue(logged("mqtt_order_status_suc"));

        subscribed(3);
        fetchAgain(controller);
        // Records the count before the move, so the later check is relative: one more entry is
        // expected, not a fixed total.
        long handled = count("mqtt_location_suc");
        server.orderApi.move(order.id, 32.0102, 118.7203);
        waitFor("the officer's new position", () -> markers(map).equals("32.0102,118.7203") && count("mqtt_location_suc") > handled);
        ShadowLooper.idleMainLooper();
        // The pause gives a second delivery of the same position time to arrive. In that case the
        // count would be handled + 2 and the equality below would fail.
        Thread.sleep(500);
        assertEquals("the position is handled once", handled + 1, count("mqtt_location_suc"));

        server.orderApi.arrive(order.id);
        waitFor("the pickup", () -> progress.getText().toString().equals("贵宾已接到，正送往目的地"));
        server.orderApi.finish(order.id);
        waitFor("the screen to close", activity::isFinishing);
        // Status 6 is what the finish event leaves on the stub order.
        assertEquals(6, order.status);
        controller.pause().stop().destroy();
        assertFalse("the status receiver is unregistered", shadowOf(DyspUserApp.getInstance()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof CheckScheduleActivity.statusBroadcast));
        // Destroying the map leaves no on-screen markers, so the helper returns an empty string.
        assertEquals("the map is destroyed", "", markers(map));
        // the MQTT client and its router outlive this class's broker: disconnect, and leave the router
        // no order or officer to route
        MqttEngine.getInstance().disconnect();
        waitFor("the disconnection", () -> !MqttManager.getInstance().isKeepConnect());
        prefs().clear();
    }
}
