package com.synolix.dyspuser.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatManagerLite;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.AlarmApi;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess.CallHelpSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-key alarm button of the main screen: long press, tap, and the checks before an alarm. */
public class AlarmButtonTest extends AppTestBase {

    /** Grants the alarm's permissions, sets the GPS switch and a fix beside Tiananmen Square. */
    public static void phoneReady(boolean gps) {
        DyspUserApp app = DyspUserApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9034);
        fix.setLongitude(116.3976);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Signs in as a new user of centre 1 (Nanjing). */
    public static State.Account signInWithCentre(String phone) throws Exception {
        server.state.newAccount(phone, "abc123").centerId = 1;
        return signIn(phone, "abc123");
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The voice room the phone is in (the NIM stand-in keeps it to itself). */
    public static String joinedRoom() throws Exception {
        Field joined = AVChatManagerLite.class.getDeclaredField("joined");
        joined.setAccessible(true);
        return (String) joined.get(AVChatManager.getInstance());
    }

    /**
     * Puts a finger on the alarm button and lifts it: at once (a tap), after the 300 ms that make a
     * long press, or after holding on until the looper has run the ring (Robolectric runs a started
     * animation to its end, advancing the clock by its 3 s, when the looper idles).
     */
    static void press(MainActivity main, String how) {
        View help = main.findViewById(R.id.ll_help);
        long down = SystemClock.uptimeMillis();
        help.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 40, 40, 0));
        if (!how.equals("tap")) {
            help.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_MOVE, 40, 40, 0));
        }
        if (how.equals("hold")) {
            idleFor(10);
            assertTrue(SystemClock.uptimeMillis() - down >= 3000);
        }
        help.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 40, 40, 0));
    }

    static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("help status and voice account", () -> !prefs().getString("netease_account").isEmpty());
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        return main;
    }

    @Test
    public void longPressRaisesAlarmWithLocationAndVoiceRoom() throws Exception {
        phoneReady(true);
        State.Account user = signInWithCentre("13900000011");
        MainActivity main = openMain();

        press(main, "hold");
        Intent next = waitForStarted();
        assertEquals(CallHelpSuccessActivity.class.getName(), next.getComponent().getClassName());
        AlarmApi.Alarm alarm = server.alarmApi.active(user);
        assertEquals("39.9034", alarm.latitude);
        assertEquals("116.3976", alarm.longitude);
        assertEquals("东城区", alarm.country);
        assertTrue(alarm.detailRegion, alarm.detailRegion.contains("天安门广场"));
        assertEquals(1, alarm.centerId);
        assertTrue("joined the voice room", !"-1".equals(alarm.channelId));
        assertEquals(alarm.roomId, joinedRoom());
        assertEquals(alarm.id, next.getIntExtra("callOrderId", 0));
        assertEquals(alarm.roomId, next.getStringExtra("netease_room_id"));
        assertArrayEquals(new String[]{null}, next.getStringArrayExtra("helpTexts"));
    }

    @Test
    public void tapAndPressRules() throws Exception {
        // signed out, a tap asks to sign in
        press(openMainSignedOut(), "tap");
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // signed in, no alarm: a tap shows the hint; GPS off: a long press leads to the settings
        phoneReady(false);
        State.Account user = signInWithCentre("13900000012");
        MainActivity main = openMain();
        press(main, "tap");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_alarm_hint).getVisibility());
        press(main, "long");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dysp_common_dialog_confirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, waitForStarted().getAction());

        // GPS on: letting go before the ring is full stops it and raises nothing
        phoneReady(true);
        press(main, "long");
        assertEquals(View.GONE, main.findViewById(R.id.asb_cir).getVisibility());
        idleFor(3000);
        assertNull(server.alarmApi.active(user));
        assertNull(shadowOf(DyspUserApp.getInstance()).getNextStartedActivity());
    }

    @Test
    public void tapWhileAlarmActiveReopensItWithTheTextsSent() throws Exception {
        phoneReady(true);
        State.Account user = signInWithCentre("13900000013");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor("voice account", () -> !prefs().getString("netease_account").isEmpty());
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        press(main, "hold");
        Intent first = waitForStarted();
        controller.pause();

        // on the alarm screen the user sends a text, then goes back to the main screen
        CallHelpSuccessActivity alarming = Robolectric.buildActivity(CallHelpSuccessActivity.class, first).setup().get();
        RecyclerView texts = alarming.findViewById(R.id.rv_helptext);
        waitFor("help texts", () -> texts.getChildCount() == 5);
        TextView chip = texts.getChildAt(1).findViewById(R.id.tv_help_text);
        chip.performClick();
        waitFor("text sent", () -> !chip.isEnabled());
        alarming.findViewById(R.id.iv_alarming_back).performClick();
        controller.resume();
        Field isHelp = MainActivity.class.getDeclaredField("isHelp");
        isHelp.setAccessible(true);
        waitFor("alarm status", () -> isHelp.getBoolean(main));
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();

        // a tap reopens the alarm in progress, to join its voice room again
        press(main, "tap");
        Intent reopened = waitForStarted();
        AlarmApi.Alarm alarm = server.alarmApi.active(user);
        assertEquals(alarm.id, reopened.getIntExtra("callOrderId", 0));
        assertEquals(alarm.roomId, reopened.getStringExtra("netease_room_id"));
        assertArrayEquals(new String[]{"有人跟踪我"}, reopened.getStringArrayExtra("helpTexts"));
        assertTrue(prefs().getBoolean("isNeedJoinRoom", false));

        // a long press gives the same alarm, with the text already sent marked on its screen
        press(main, "hold");
        Intent again = waitForStarted();
        assertEquals(alarm.id, again.getIntExtra("callOrderId", 0));
        CallHelpSuccessActivity screen = Robolectric.buildActivity(CallHelpSuccessActivity.class, again).setup().get();
        RecyclerView marked = screen.findViewById(R.id.rv_helptext);
        waitFor("help texts", () -> marked.getChildCount() == 5);
        assertFalse(marked.getChildAt(1).findViewById(R.id.tv_help_text).isEnabled());
        assertTrue(marked.getChildAt(0).findViewById(R.id.tv_help_text).isEnabled());
        assertEquals(1, server.alarmApi.alarms.values().stream().filter(a -> a.userId == user.id).count());
    }

    @Test
    public void alarmsRaisedOneAfterAnotherFromTheSameScreenEachGetAVoiceRoom() throws Exception {
        phoneReady(true);
        State.Account user = signInWithCentre("13900000014");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor("voice account", () -> !prefs().getString("netease_account").isEmpty());
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        for (int i = 0; i < 3; i++) {
            press(main, "hold");
            Intent started = waitForStarted();
            AlarmApi.Alarm alarm = server.alarmApi.active(user);
            assertTrue("alarm " + (i + 1) + " joined the voice room", !"-1".equals(alarm.channelId));

            // the user cancels it on the alarm screen and is back on the main screen
            controller.pause();
            CallHelpSuccessActivity alarming = Robolectric.buildActivity(CallHelpSuccessActivity.class, started).setup().get();
            alarming.findViewById(R.id.cancel_alarm).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dysp_common_dialog_confirm).performClick();
            waitFor("the alarm screen closes", alarming::isFinishing);
            assertNull(joinedRoom());
            controller.resume();
            idleFor(100);
            shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        }
        assertEquals(3, server.alarmApi.alarms.values().stream().filter(a -> a.userId == user.id).count());
    }

    @Test
    public void lettingGoPastThreeSecondsWhileTheCountdownRunsStillStopsIt() throws Exception {
        phoneReady(true);
        State.Account user = signInWithCentre("13900000015");
        MainActivity main = openMain();
        View help = main.findViewById(R.id.ll_help);
        long down = SystemClock.uptimeMillis(), downAt = System.currentTimeMillis();
        help.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 40, 40, 0));
        idleFor(400);
        // the long press is seen here, so the 3 s countdown runs until 3400 ms after the finger went down
        help.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_MOVE, 40, 40, 0));
        // 2.7 s more pass without the looper running the countdown to its end; the listener times
        // the press with System.currentTimeMillis, which Robolectric leaves on the wall clock
        ShadowSystemClock.advanceBy(Duration.ofMillis(2700));
        while (System.currentTimeMillis() - downAt < 3100) {
            Thread.sleep(10);
        }
        help.dispatchTouchEvent(MotionEvent.obtain(down, down + 3100, MotionEvent.ACTION_UP, 40, 40, 0));
        assertEquals(View.GONE, main.findViewById(R.id.asb_cir).getVisibility());
        idleFor(3000);
        assertTrue(help.isEnabled());
        assertNull(server.alarmApi.active(user));
        assertNull(shadowOf(DyspUserApp.getInstance()).getNextStartedActivity());
    }

    private static MainActivity openMainSignedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        return main;
    }
}
