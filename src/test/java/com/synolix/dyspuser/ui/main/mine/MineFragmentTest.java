/*
 * Checks the "mine" tab of the main screen: the profile header and unpaid-order badge, the image
 * cache size and its clearing, sign-out with its alarm guard and confirm dialog, and which menu
 * rows ask for a sign-in. openMine builds MainActivity and taps the bottom tab. A test that needs
 * an account creates it on the stub server and signs in before calling openMine, so the page opens
 * with that state. The last test also builds AboutActivity on its own to check its version text
 * and its rows.
 */
package com.synolix.dyspuser.ui.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.about.AboutActivity;
import com.synolix.dyspuser.ui.family.MyFamilyActivity;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.main.MainTestBase;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory.OneKeyHistoryActivity;
import com.synolix.dyspuser.widget.DyspCommonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends MainTestBase {

    /**
     * Because tap idles the looper 1100 ms before clicking, the tab click falls outside the app's
     * click guard even right after setup.
     */
    private static MainActivity openMine() {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.ll_mine_btn));
        return main;
    }

    /**
     * Casts the view with this id to TextView, so passing the id of a view of any other type fails
     * the test with a ClassCastException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheProfileAndTheUnpaidOrderCount() throws Exception {
        State.Account account = server.state.newAccount("13700000001", "secret1");
        account.userName = "王小明";
        account.centerId = 1;
        server.mainApi.order(account, 2, 0, 120);
        server.mainApi.order(account, 1, 0, 59.9);
        server.mainApi.order(account, 1, 2, 80);
        signIn(account.phone, "secret1");
        MainActivity main = openMine();
        View badge = main.findViewById(R.id.no_pay_count);
        // The badge only becomes visible once the order reply has arrived, so its text is read
        // after this wait.
        waitFor("the unpaid badge", () -> badge.getVisibility() == View.VISIBLE);
        // With the three orders set up above, the badge is expected to read 2.
        assertEquals("2", text(main, R.id.no_pay_count));
        assertEquals("王小明", text(main, R.id.tv_mine_name));
        assertTrue(main.findViewById(R.id.btn_mine_exit).isShown());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // The file sits under the app cache directory in the image_manager_disk_cache folder,
        // which the page is expected to measure and clear.
        File cached = new File(DyspUserApp.getInstance().getCacheDir(), "image_manager_disk_cache/photo.0");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            // setLength makes the file 1536 × 1024 = 1,572,864 bytes without writing any data.
            // Divided by 1024 twice this is 1.50, which the label shows with two decimals and "
            // M".
            file.setLength(1536 * 1024);
        }
        MainActivity main = openMine();
        assertEquals("1.50 M", text(main, R.id.layout_mine_list_clear_tv));
        tap(main.findViewById(R.id.layout_mine_list_clear));
        // The label is checked with no wait, so the clearing and the new "0.00 M" text must be
        // done by the time tap returns.
        assertEquals("0.00 M", text(main, R.id.layout_mine_list_clear_tv));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void logoutIsRefusedDuringAnAlarmAndOtherwiseSignsOut() throws Exception {
        State.Account account = server.state.newAccount("13700000002", "secret2");
        account.centerId = 1;
        server.mainApi.order(account, 2, 0, 50);
        signIn(account.phone, "secret2");
        // The token is saved before signing out, so the test can later check that the server has
        // dropped that session.
        String token = prefs().getString("Authorization");
        MainActivity main = openMine();
        View badge = main.findViewById(R.id.no_pay_count);
        // Waiting for the badge makes sure the page has its server data, so the later check that
        // the badge is GONE shows a real reset.
        waitFor("the unpaid badge", () -> badge.getVisibility() == View.VISIBLE);

        // With the isRed preference true, exit is refused with a toast and no confirm dialog is
        // shown.
        prefs().putBoolean("isRed", true);
        tap(main.findViewById(R.id.btn_mine_exit));
        assertEquals("您正在使用一键报警功能,请取消报警再退出", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(DyspCommonDialog.class));

        prefs().putBoolean("isRed", false);
        tap(main.findViewById(R.id.btn_mine_exit));
        DyspCommonDialog confirm = dialog(DyspCommonDialog.class);
        assertEquals("确认退出登录吗?", ((TextView) confirm.findViewById(R.id.dysp_common_dialog_message)).getText().toString());
        tap(confirm.findViewById(R.id.dysp_common_dialog_confirm));
        // Sign-out counts as done once the isLogin preference reads false; a missing key also
        // reads false.
        waitFor("the sign-out", () -> !prefs().getBoolean("isLogin", false));
        assertNull(server.state.byToken(token));
        assertEquals("登录/注册", text(main, R.id.tv_mine_name));
        // After sign-out the exit button becomes INVISIBLE, not GONE, and the name falls back to
        // the sign-in prompt.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_mine_exit).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void menuEntriesAskForLoginWhereTheCodeSaysAndAboutShowsTheVersion() throws Exception {
        MainActivity main = openMine();
        // The first three entries line up by index with screens below. tv_mine_name is only
        // checked while signed out.
        int[] gated = {R.id.layout_mine_list_family, R.id.layout_mine_list_history, R.id.layout_mine_list_order, R.id.tv_mine_name};
        for (int entry : gated) {
            tap(main.findViewById(entry));
            assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        }
        // About is the one menu entry that opens without a sign-in.
        tap(main.findViewById(R.id.layout_mine_list_about));
        assertEquals(AboutActivity.class.getName(), waitForStarted().getComponent().getClassName());

        State.Account account = server.state.newAccount("13700000003", "secret3");
        account.centerId = 1;
        signIn(account.phone, "secret3");
        main = openMine();
        // Clears intents left in the queue from the signed-out taps, so each waitForStarted below
        // reads the screen its own tap opened.
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        Class<?>[] screens = {MyFamilyActivity.class, OneKeyHistoryActivity.class, MyOrderActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(main.findViewById(gated[i]));
            assertEquals(screens[i].getName(), waitForStarted().getComponent().getClassName());
        }

        // AboutActivity is built directly, because the intent started earlier was only read and
        // never turned into an activity.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号 V1.6.5", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        String[] pages = {"protocol", "privacy"};
        int[] rows = {R.id.layout_protocol, R.id.layout_privacy};
        for (int i = 0; i < pages.length; i++) {
            tap(about.findViewById(rows[i]));
            Intent html = waitForStarted();
            assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
            // Both rows open HtmlActivity; only the htmlFrom extra tells the protocol page from
            // the privacy page.
            assertEquals(pages[i], html.getStringExtra("htmlFrom"));
        }
        tap(about.findViewById(R.id.iv_about_back));
        // The back icon is expected to finish AboutActivity without starting anything.
        assertTrue(about.isFinishing());
    }
}
