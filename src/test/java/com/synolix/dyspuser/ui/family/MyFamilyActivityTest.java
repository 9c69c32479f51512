/*
 * Drives the family screen through Robolectric against the test server's state. One test adds a
 * member by account number, checks the add dialog's input handling and then deletes the member.
 * The other adds a member, opens that member's authorization screen and toggles device grants.
 * Each test signs in, builds the activity with setup(), and alternates clicks with waits so that
 * server replies land before assertions. The server-side families and grants lists are checked
 * once the UI shows each result.
 */
package com.synolix.dyspuser.ui.family;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.DeviceApi;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.family.authorize.AuthorizeManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyFamilyActivityTest extends AppTestBase {

    /**
     * Fills the input of the most recently shown common dialog and presses its confirm button, so
     * it must follow the click that opens the dialog; an empty string exercises the empty-input
     * check.
     */
    private static void typeInDialog(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dysp_common_dialog_input)).setText(input);
        dialog.findViewById(R.id.dysp_common_dialog_confirm).performClick();
    }

    @Test
    public void addsAMemberByAccountAndDeletesIt() throws Exception {
        // The signed-in account's id is later matched against each server family entry's userId to
        // count this user's members.
        State.Account me = signIn("13900002222", "secret2");
        // This is the only other account created, so 13900009999 below is unregistered and the
        // server refuses it.
        server.state.newAccount("13900004444", "secret4");
        MyFamilyActivity activity = Robolectric.buildActivity(MyFamilyActivity.class).setup().get();
        waitFor("empty list", () -> activity.findViewById(R.id.layout_default_family).isShown());

        activity.findViewById(R.id.tv_family_empty_add).performClick();
        // Empty input is rejected on the client at once with a toast, which is why the assertion
        // after it needs no wait.
        typeInDialog("");
        assertEquals("请输入家人账号", ShadowToast.getTextOfLatestToast());
        typeInDialog("13900009999");
        waitFor("refusal", () -> "该账号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // Idles the main looper so queued work from the refused attempt finishes before the add
        // button is tapped again.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_family_empty_add).performClick();
        typeInDialog("13900004444");
        // row() finds the list row showing the number; after a successful add, the status label
        // shows its done text and the server holds exactly one family entry for this user.
        View member = row(activity.findViewById(R.id.recyclerview_my_family_member_list), "13900004444");
        assertEquals("完成", ((TextView) activity.findViewById(R.id.tv_my_family_tab_status)).getText().toString());
        assertEquals(1, server.deviceApi.families.stream().filter(f -> f.userId == me.id).count());

        // Deleting first asks for confirmation in a dialog whose message names the member's
        // account; only confirming it removes the server entry, brings back the empty layout and
        // restores the manage label.
        member.findViewById(R.id.iv_my_family_del).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dysp_common_dialog_message))
                .getText().toString().contains("13900004444"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dysp_common_dialog_confirm).performClick();
        waitFor("empty again", () -> activity.findViewById(R.id.layout_default_family).isShown());
        assertEquals("管理", ((TextView) activity.findViewById(R.id.tv_my_family_tab_status)).getText().toString());
        assertTrue(server.deviceApi.families.stream().noneMatch(f -> f.userId == me.id));
    }

    @Test
    public void grantsAndCancelsAMembersLockAndCameraByTheirStatus() throws Exception {
        signIn("13900001111", "secret1");
        // The member account's id is what the authorization screen later receives as "familyId".
        State.Account member = server.state.newAccount("13900003333", "secret3");
        MyFamilyActivity family = Robolectric.buildActivity(MyFamilyActivity.class).setup().get();
        waitFor("empty list", () -> family.findViewById(R.id.layout_default_family).isShown());
        family.findViewById(R.id.tv_family_empty_add).performClick();
        typeInDialog("13900003333");
        View list = family.findViewById(R.id.recyclerview_my_family_member_list);
        row(list, "13900003333");
        ShadowLooper.idleMainLooper();
        // Tapping the status label switches the list into its editing mode, where a row's
        // authorize area starts AuthorizeManageActivity.
        family.findViewById(R.id.tv_my_family_tab_status).performClick();
        row(list, "13900003333").findViewById(R.id.layout_my_family_member_authorize).performClick();
        Intent started = waitForStarted();
        assertEquals(member.id, started.getIntExtra("familyId", -1));

        // Robolectric only records the started intent, so the next screen is built from that same
        // intent.
        AuthorizeManageActivity activity = Robolectric.buildActivity(AuthorizeManageActivity.class, started).setup().get();
        RecyclerView devices = activity.findViewById(R.id.rv_activity_authorize_list);
        assertEquals("未授权", state(row(devices, "入户门锁")));
        tap(row(devices, "入户门锁"));
        waitFor("lock granted", () -> "已授权".equals(state(row(devices, "入户门锁"))));
        // Scrolling to position 2 lays out the camera row before row() looks it up; scrolling back
        // to 0 does the same for the lock row.
        devices.scrollToPosition(2);
        tap(row(devices, "大门摄像头"));
        waitFor("camera granted", () -> "已授权".equals(state(row(devices, "大门摄像头"))));
        devices.scrollToPosition(0);
        // Grants are kept in tap order: the lock, tapped first, is at index 0 and belongs to the
        // member.
        assertEquals(2, server.deviceApi.grants.size());
        assertEquals(DeviceApi.LOCK, server.deviceApi.grants.get(0).kind);
        assertEquals(member.id, server.deviceApi.grants.get(0).memberId);

        // Tapping a granted device cancels its grant; only the lock's grant goes, so the camera
        // grant moves to index 0 and stays granted.
        tap(row(devices, "入户门锁"));
        waitFor("lock cancelled", () -> "未授权".equals(state(row(devices, "入户门锁"))));
        assertEquals(1, server.deviceApi.grants.size());
        assertEquals(DeviceApi.CAMERA, server.deviceApi.grants.get(0).kind);
        devices.scrollToPosition(2);
        assertEquals("已授权", state(row(devices, "大门摄像头")));
    }

    /**
     * Reads a device row's status text, which the test compares with the granted and not-granted
     * labels.
     */
    private static String state(View device) {
        return ((TextView) device.findViewById(R.id.tv_activity_authorize_device_is_authorize)).getText().toString();
    }

    /** Taps a device's switch; the list takes one tap in half a second. */
    private static void tap(View device) throws InterruptedException {
        // Sleeping 600 ms, just past the half-second window, keeps this tap from being dropped as
        // a repeat of the previous one.
        Thread.sleep(600);
        device.findViewById(R.id.iv_activity_authorize_switch).performClick();
    }
}
