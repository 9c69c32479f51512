/*
 * Starts the one-key alarm screen with no extras and checks that the history link opens the alarm
 * history without raising an alarm. A long press then raises an alarm and hands over to the
 * in-progress screen with the alarm's id, the centre and the help texts.
 */
package com.synolix.dyspuser.ui.onekeyhelp;

import android.content.Intent;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.AlarmApi;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.onekeyhelp.callhelpsuccess.CallHelpSuccessActivity;
import com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory.OneKeyHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.synolix.dyspuser.ui.main.AlarmButtonTest.idleFor;
import static com.synolix.dyspuser.ui.main.AlarmButtonTest.phoneReady;
import static com.synolix.dyspuser.ui.main.AlarmButtonTest.signInWithCentre;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-key alarm screen, started by an intent (nothing in the app starts it). */
public class OnekeyHelpTest extends AppTestBase {

    @Test
    public void longPressRaisesAlarmAndHandsOverToTheAlarmInProgress() throws Exception {
        phoneReady(true);
        State.Account user = signInWithCentre("13900000031");
        OnekeyHelpActivity screen = Robolectric.buildActivity(OnekeyHelpActivity.class).setup().get();
        screen.findViewById(R.id.tv_onekey_history).performClick();
        assertEquals(OneKeyHistoryActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Idles for a second after the history tap so that any alarm raised by opening the screen
        // would have reached the server before the null check.
        idleFor(1000);
        assertNull(server.alarmApi.active(user));

        screen.findViewById(R.id.ll_long_alarm).performLongClick();
        Intent next = waitForStarted();
        AlarmApi.Alarm alarm = server.alarmApi.active(user);
        assertEquals(CallHelpSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The handover intent carries the server's alarm id, centre 1, and a help text array
        // holding a single null entry.
        assertEquals(alarm.id, next.getIntExtra("callOrderId", 0));
        assertEquals(1, next.getIntExtra("netease_centerId", 0));
        assertArrayEquals(new String[]{null}, next.getStringArrayExtra("helpTexts"));
        // The latitude stored on the server is the one reported when the alarm was raised.
        assertEquals("39.9034", alarm.latitude);
        assertTrue(screen.isFinishing());
    }
}
