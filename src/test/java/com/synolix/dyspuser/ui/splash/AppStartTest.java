/*
 * Checks the first launch with Robolectric. The splash screen shows a consent dialog, and tapping
 * agree stores is_agree as true. The activity it then starts is MainActivity, whose home button is
 * visible. A second splash launch, with the flag already stored, shows no dialog at all.
 */
package com.synolix.dyspuser.ui.splash;

import android.app.Dialog;
import android.content.Intent;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void newInstallAsksConsentThenOpensMainAndLaterLaunchesDoNot() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.user_know_agree).performClick();
        assertTrue(prefs().getBoolean("is_agree", false));

        Intent next = waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.ll_home_btn).isShown());

        // Clears the shadow's record of the consent dialog, so a null from getLatestDialog shows
        // the second launch opened none instead of returning the earlier dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
