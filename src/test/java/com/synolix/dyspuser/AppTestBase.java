package com.synolix.dyspuser;

import android.content.Intent;

import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in and its broker (on the port the app's
 * MqttEngine uses), both started in-process for each test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("dysp.base.url", server.start(0, 1883));
        System.setProperty("dysp.mqtt.host", "127.0.0.1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static SharedPreferencesUtil prefs() {
        return new SharedPreferencesUtil(DyspUserApp.getInstance());
    }

    /** Idles the main looper, giving background work time, until the condition holds (at most 10 s). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        boolean done = condition.call();
        for (int i = 0; i < 1000 && !done; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            done = condition.call();
        }
        assertTrue("timed out waiting for " + what, done);
    }

    /** Waits until the app starts an activity and returns that intent. */
    protected static Intent waitForStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = shadowOf(DyspUserApp.getInstance()).getNextStartedActivity()) != null);
        return started[0];
    }
}
