/*
 * Checks the main screen as a whole: tab switching, the double back press that exits, the update
 * check with its download and signature check, the centre picker on a first login, the loss of a
 * token, and the IM sign-in. Each test seeds the stub server, opens the screen through the base
 * class helpers, and then looks at dialogs, toasts, preferences and server records. Dialogs are
 * found from Robolectric's record of shown dialogs, so `picker` and `pickerConfirm` pass over any
 * that have since been closed.
 */
package com.synolix.dyspuser.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.AuthService;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.main.home.HomeFragment;
import com.synolix.dyspuser.ui.main.mine.MineFragment;
import com.synolix.dyspuser.widget.BaseDialog;
import com.synolix.dyspuser.widget.DownloadProgressDialog;
import com.synolix.dyspuser.widget.DownloadUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends MainTestBase {

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        MainActivity main = openMain();
        View home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
        assertTrue(home.isShown() && main.findViewById(R.id.tv_home_tab).isSelected());

        tap(main.findViewById(R.id.ll_mine_btn));
        View mine = main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
        assertTrue(mine.isShown() && !home.isShown() && main.findViewById(R.id.tv_mine_tab).isSelected());
        tap(main.findViewById(R.id.ll_home_btn));
        assertTrue(home.isShown() && !mine.isShown() && !main.findViewById(R.id.tv_mine_tab).isSelected());

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back press calls `System.exit`. A temporary security manager turns that call
        // into a `SecurityException` carrying the status, so the exit can be asserted without
        // ending the JVM.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Permits every other permission check, so installing the manager does not break
            // unrelated code while it is in place.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            throw new AssertionError("the second back press did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the earlier manager even if the assertion fails, so later tests can exit
            // normally.
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerReleaseIsDownloadedAndRefusedByTheSignatureCheck() throws Exception {
        // The payload is not a signed APK, so the download completes but the signature check
        // refuses it. The file on disk must match byte for byte, a failure toast is shown and no
        // install prompt appears.
        byte[] apk = "not an apk signed like this app".getBytes(StandardCharsets.UTF_8);
        server.mainApi.release("1.6.10", 0, "修复若干问题", apk);
        MainActivity main = openMain();
        waitFor("the update dialog", () -> dialog(BaseDialog.class) != null);
        BaseDialog update = dialog(BaseDialog.class);
        assertEquals("版本更新", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复若干问题", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(update.findViewById(R.id.btn_negative).isShown());

        tap(update.findViewById(R.id.btn_positive));
        assertFalse(update.isShowing());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownloadProgressDialog));
        File file = new File(DownloadUtil.fileBasePath, "dysp-user.apk");
        waitFor("the download and the check", () -> dialog(DownloadProgressDialog.class) == null);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        Intent started;
        // Drains every started activity, because an `ACTION_VIEW` intent anywhere in the queue
        // would mean an install was offered.
        while ((started = shadowOf(DyspUserApp.getInstance()).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void onlyANewerVersionAsksAndAForcedOneCannotBeDismissed() throws Exception {
        // None of these three releases gives an update dialog, so each counts as not newer than
        // the running app.
        for (String version : Arrays.asList("1.6.5", "1.6.4", "1.5.9")) {
            server.mainApi.release(version, 0, "旧版本", null);
            openMain();
            settle();
            assertNull(version, dialog(BaseDialog.class));
        }
        // With a second argument of 1 the dialog hides its negative button and ignores back. The
        // release carries no file (null), so the download ends in failure.
        server.mainApi.release("2.0", 1, "必须更新", null);
        openMain();
        waitFor("the update dialog", () -> dialog(BaseDialog.class) != null);
        BaseDialog update = dialog(BaseDialog.class);
        assertFalse(update.findViewById(R.id.btn_negative).isShown());
        update.onBackPressed();
        assertTrue(update.isShowing());

        tap(update.findViewById(R.id.btn_positive));
        waitFor("the failed download", () -> dialog(DownloadProgressDialog.class) == null);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLoginWithoutCentreChoosesOne() throws Exception {
        // The account has no centre yet, so the main screen opens a picker that back cannot close.
        // Confirming keeps the first option, which is centre 1.
        State.Account account = signIn("13800000001", "secret1");
        MainActivity main = openMain();
        waitFor("the centre picker", () -> pickerConfirm() != null);
        ViewGroup box = pickerConfirm().getRootView().findViewById(R.id.optionspicker);
        // The province wheel is the first child of the first group in the options picker.
        NumberPicker provinces = (NumberPicker) ((ViewGroup) box.getChildAt(0)).getChildAt(0);
        assertEquals("江苏省", provinces.getDisplayedValues()[0]);
        picker().onBackPressed();
        assertTrue(pickerConfirm() != null && pickerConfirm().isShown());
        tap(pickerConfirm());
        waitFor("the stored centre", () -> prefs().getInt("centerId") == 1);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("江苏省  南京服务中心", prefs().getString("center"));
        assertEquals(1, account.centerId);
        assertNull(pickerConfirm());
        // The server's device record for the account holds `userType` 2 after the centre is set.
        assertEquals(2, server.mainApi.deviceRecords.get(account.id).get("userType").getAsInt());

        // Once the centre is stored, recreating the screen must not show the picker again.
        main.recreate();
        settle();
        assertNull(pickerConfirm());
    }

    @Test
    public void lostTokenTakesTheUserToLogin() throws Exception {
        signIn("13800000002", "secret2");
        // Dropping every token makes the server refuse the session, which sends the user to login
        // and finishes the main screen.
        server.state.tokens.clear();
        MainActivity main = openMain();
        Intent next = waitForStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstMainScreenSignsTheImInWithTheCredentialsItFetches() throws Exception {
        State.Account account = signIn("13800000003", "secret3");
        // Logging out empties the stored IM account, so the non-empty value awaited below can only
        // come from the fetch made by the main screen.
        NIMSDK.getAuthService().logout();
        assertEquals("", prefs().getString("netease_account"));
        openMain();
        waitFor("the IM credentials", () -> !prefs().getString("netease_account").isEmpty());
        // The IM stand-in keeps the signed-in account to itself.
        Field signedIn = AuthService.class.getDeclaredField("account");
        signedIn.setAccessible(true);
        // The IM account name is "applicant" followed by the account id.
        assertEquals("applicant" + account.id, signedIn.get(NIMSDK.getAuthService()));
    }

    /**
     * Returns the first dialog that is still showing and holds a picker confirm button. Dismissed
     * dialogs remain in the shown list, which is why `isShowing` is checked.
     */
    private static Dialog picker() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_picker_confirm) != null) {
                return d;
            }
        }
        return null;
    }

    private static View pickerConfirm() {
        Dialog picker = picker();
        return picker == null ? null : picker.findViewById(R.id.tv_picker_confirm);
    }
}
