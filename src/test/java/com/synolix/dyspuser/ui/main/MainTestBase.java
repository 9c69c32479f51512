package com.synolix.dyspuser.ui.main;

import android.app.Dialog;
import android.view.View;

import com.synolix.dyspuser.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Opens the main screen and taps as a user does (a second apart, as the app's click guards want). */
public abstract class MainTestBase extends AppTestBase {

    protected static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void tap(View view) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper for a while, for replies that change nothing the test could wait for. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The showing dialog of this type, or null. */
    protected static <D extends Dialog> D dialog(Class<D> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }
}
