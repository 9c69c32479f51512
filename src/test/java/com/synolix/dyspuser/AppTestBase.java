package com.synolix.dyspuser;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.stubserver.StubServer;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.utils.ClickUtil;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.utils.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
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

    /**
     * SharedPreUtil keeps the first application's context and preferences in statics, as the app's one
     * process would; each test has a new application, so point them at it.
     */
    @Before
    public void freshStaticPreferences() throws Exception {
        for (String name : new String[]{"context", "sp"}) {
            Field field = SharedPreUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, "context".equals(name) ? DyspUserApp.getInstance() : null);
        }
    }

    /** The click guards keep the last tap's time in statics across tests, whose clocks start anew. */
    @Before
    public void forgetEarlierTaps() throws Exception {
        Field click = ClickUtil.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, -1000);
        Field project = ProjectUtils.class.getDeclaredField("lastClickTime");
        project.setAccessible(true);
        project.setLong(ProjectUtils.getInstance(), -1000);
    }

    /** Runs what a test's last click left posted, such as ButterKnife re-enabling clicks for the next test. */
    @After
    public void runPosted() {
        ShadowLooper.idleMainLooper();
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

    /**
     * Signs in through the login screen as a phone that has signed in on this device before (so no
     * SMS check is asked), creating the account on the server if needed.
     */
    protected static State.Account signIn(String phone, String password) throws Exception {
        State.Account account = server.state.byPhone(phone);
        if (account == null) {
            account = server.state.newAccount(phone, password);
        }
        SharedPreUtil.saveString(DyspConstants.LAST_PHONE, phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("sign-in", () -> prefs().getBoolean("isLogin", false));
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        return account;
    }

    /** Drags the layout up from its middle past its end, as to see more. */
    protected static void dragUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** The first view under root that shows this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a list item's root) that shows this text, once it shows. */
    protected static View row(View root, String text) throws Exception {
        waitFor(text, () -> withText(root, text) != null);
        return (View) withText(root, text).getParent();
    }

    /** Waits until the app starts an activity (a permission request aside) and returns that intent. */
    protected static Intent waitForStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("a started activity", () -> {
            started[0] = shadowOf(DyspUserApp.getInstance()).getNextStartedActivity();
            while (started[0] != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction())) {
                started[0] = shadowOf(DyspUserApp.getInstance()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        return started[0];
    }
}
