/*
 * Raises an alarm from the one-key screen with flag 0 and follows the in-progress screen. It
 * covers location reports sent to the centre, help text chips, cancelling through a dialog, and
 * the centre arriving. alarmInProgress sets all four fields, and heard reads the alarm field, so
 * each test calls alarmInProgress first.
 */
package com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.AlarmApi;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.onekeyhelp.OnekeyHelpActivity;
import com.synolix.dyspuser.ui.service.LocationAndAudioService;
import com.synolix.dyspuser.ui.service.MqttReceiveService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.synolix.dyspuser.ui.main.AlarmButtonTest.idleFor;
import static com.synolix.dyspuser.ui.main.AlarmButtonTest.joinedRoom;
import static com.synolix.dyspuser.ui.main.AlarmButtonTest.phoneReady;
import static com.synolix.dyspuser.ui.main.AlarmButtonTest.signInWithCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm in progress: help texts, the location reports, cancelling, and the centre's arrival. */
public class CallHelpSuccessTest extends AppTestBase {
    /**
     * The signed-in user. Their active alarm is read from the stub server once the screen has
     * opened.
     */
    private State.Account user;
    /**
     * The server's alarm record. Its heard list, help texts and status are what the assertions
     * inspect.
     */
    private AlarmApi.Alarm alarm;
    private CallHelpSuccessActivity screen;
    /**
     * Created by hand from the recorded start intent, because Robolectric records a started
     * service without running it.
     */
    private LocationAndAudioService service;

    /** Raises an alarm (the alarm screen that calls at once) and opens the screen of the alarm in progress. */
    private void alarmInProgress(String phone) throws Exception {
        phoneReady(true);
        user = signInWithCentre(phone);
        Intent open = new Intent(DyspUserApp.getInstance(), OnekeyHelpActivity.class).putExtra("flag", 0);
        Robolectric.buildActivity(OnekeyHelpActivity.class, open).setup();
        // Flag 0 makes the alarm screen raise the alarm at once and start the in-progress screen,
        // whose intent is taken here.
        screen = Robolectric.buildActivity(CallHelpSuccessActivity.class, waitForStarted()).setup().get();
        alarm = server.alarmApi.active(user);
        Intent started = shadowOf(DyspUserApp.getInstance()).getNextStartedService();
        assertEquals(LocationAndAudioService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(LocationAndAudioService.class, started).create().get();
        // The trailing space after the id keeps alarm 1 from matching the topic of alarm 12. The
        // wait ensures callers start with one location report already heard.
        waitFor("a location report", () -> heard("TOPIC/LOCATION/" + alarm.id + " ") != null);
    }

    private String heard(String prefix) {
        // Returns the first heard message, stored as "topic payload", that starts with the prefix,
        // or null when there is none.
        return alarm.heard.stream().filter(h -> h.startsWith(prefix)).findFirst().orElse(null);
    }

    /** The next fix, 5 s on (the service asks for one every 5 s). */
    private static void move(double latitude, float accuracy) {
        // Advances 5 s first so the fix lands at the service's next request. The fix is stamped
        // with the current wall and elapsed times so it counts as fresh.
        idleFor(5000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(116.3976);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) DyspUserApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
    }

    @Test
    public void textsAndLocationReachTheCentreUntilTheUserCancels() throws Exception {
        alarmInProgress("13900000021");
        assertTrue(heard("TOPIC/LOCATION/" + alarm.id), heard("TOPIC/LOCATION/" + alarm.id).contains("\"lat\":\"39.9034\""));
        // isRed stays true in preferences while the alarm is active.
        assertTrue(prefs().getBoolean("isRed", false));

        // a fix less accurate than 100 m is not reported
        move(39.95, 500);
        // Waiting for the later 20 m fix before checking the 500 m one shows the 500 m fix was
        // skipped, not merely still pending.
        move(39.91, 20);
        waitFor("the second report", () -> heard("TOPIC/LOCATION/" + alarm.id + " {\"lat\":\"39.91\"") != null);
        assertNull(heard("TOPIC/LOCATION/" + alarm.id + " {\"lat\":\"39.95\""));

        RecyclerView texts = screen.findViewById(R.id.rv_helptext);
        // The screen lists five help text chips.
        waitFor("help texts", () -> texts.getChildCount() == 5);
        TextView chip = texts.getChildAt(0).findViewById(R.id.tv_help_text);
        assertEquals("我受伤了", chip.getText().toString());
        chip.performClick();
        waitFor("the centre hears the text", () -> heard("TOPIC/HELPTEXT/1/" + alarm.id + " {\"msg\":\"我受伤了\"}") != null);
        // Sending a chip disables it, and the server keeps the text once.
        assertFalse(chip.isEnabled());
        assertEquals("[我受伤了]", alarm.helpTexts.toString());

        screen.findViewById(R.id.cancel_alarm).performClick();
        // The cancel only takes effect after the confirm button in the common dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dysp_common_dialog_confirm).performClick();
        waitFor("the screen closes", screen::isFinishing);
        assertEquals(AlarmApi.CANCELLED, alarm.status);
        assertFalse(prefs().getBoolean("isRed", true));
        // The stop of the location service is recorded as a stopped service, and the voice room is
        // left.
        assertEquals(LocationAndAudioService.class.getName(),
                shadowOf(DyspUserApp.getInstance()).getNextStoppedService().getComponent().getClassName());
        assertNull(joinedRoom());
        waitFor("the centre hears the cancel", () -> heard("TOPIC/CANCEL/1/" + alarm.id + " " + alarm.id) != null);

        // with the alarm over, the service's next fix stops it
        move(39.92, 20);
        // The service ends itself on that fix, which Robolectric reports as stopped by self.
        waitFor("the service stops itself", () -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theCentreArrivingEndsTheAlarm() throws Exception {
        // The MQTT receive service is set up first, so the server's arrive event reaches the app.
        Robolectric.setupService(MqttReceiveService.class);
        alarmInProgress("13900000022");
        // While the alarm is active the app has joined the alarm's room.
        assertEquals(alarm.roomId, joinedRoom());

        server.alarmApi.arrive(alarm.id);
        waitFor("the screen closes", screen::isFinishing);
        assertEquals(AlarmApi.ARRIVED, alarm.status);
        assertFalse(prefs().getBoolean("isRed", true));
        assertEquals(LocationAndAudioService.class.getName(),
                shadowOf(DyspUserApp.getInstance()).getNextStoppedService().getComponent().getClassName());
        assertNull(joinedRoom());
    }
}
