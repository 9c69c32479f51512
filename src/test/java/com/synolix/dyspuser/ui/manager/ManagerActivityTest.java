/*
 * Drives the device hub, ManagerActivity, against the stub server's device, info and order APIs:
 * unlocking a lock, arming and disarming alarms whose results arrive by JPush broadcast, resending
 * unanswered NB commands, camera playback, and the repair form. Tests sign in, build the activity
 * with Robolectric, find a fragment's view with page and a list row by its text with row, then
 * click and wait on server state or on row text. Rows are looked up again after each reply instead
 * of being held, since lists redraw their rows. repairForm is public and static, so other tests
 * can open the same filled-in form.
 */
package com.synolix.dyspuser.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.DeviceApi;
import com.synolix.dyspuser.stubserver.InfoApi;
import com.synolix.dyspuser.ui.manager.alarm.AlarmFragment;
import com.synolix.dyspuser.ui.manager.lock.LockFragment;
import com.synolix.dyspuser.ui.manager.monitor.MonitorVideoFragment;
import com.synolix.dyspuser.ui.manager.repairorder.RepairOrderActivity;
import com.synolix.dyspuser.ui.videoplay.VideoFullScreenActivity;
import com.synolix.dyspuser.ui.videoplay.VideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ManagerActivityTest extends AppTestBase {

    /**
     * Returns the view of the first attached fragment of the given type. It fails the test instead
     * of returning null when no such fragment is attached, for example before its tab has been
     * created.
     */
    private static View page(ManagerActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads, through the drawable's shadow, the resource id that the control icon was created
     * from, so tests can compare it with R.mipmap ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_control_device)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void hubOpensOnAlarmsAndUnlocksAnOnlineLock() throws Exception {
        signIn("13900001111", "secret1");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.manager_tab);
        assertEquals("智能锁", tabs.getTabAt(0).getText());
        assertEquals("视频监控", tabs.getTabAt(2).getText());
        // Although tab 0 is the lock tab, the pager is expected to open on page 1, the alarm page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_manager)).getCurrentItem());

        tabs.getTabAt(0).select();
        View lock = row(page(activity, LockFragment.class), "入户门锁");
        assertEquals("在线", ((TextView) lock.findViewById(R.id.tv_device_status)).getText().toString());
        assertEquals("80%", ((TextView) lock.findViewById(R.id.tv_device_electric)).getText().toString());
        // log is the server's live list. Its size before the click is kept, so the wait can spot
        // exactly one new entry and read it at the old size as its index.
        List<InfoApi.Log> log = server.deviceApi.log;
        int logged = log.size();
        lock.findViewById(R.id.iv_control_device).performClick();
        waitFor("unlock", () -> log.size() == logged + 1);
        assertEquals("入户门锁", log.get(logged).deviceName);
        assertEquals("开锁", log.get(logged).operate);
        // The operator recorded is the phone number the test signed in with.
        assertEquals("13900001111", log.get(logged).operatorName);
        // The row is found again on each poll, because the list may rebind it after the unlock
        // reply.
        waitFor("open icon", () -> icon(row(page(activity, LockFragment.class), "入户门锁")) == R.mipmap.btn_open);

        // Seven seconds of looper time run the delayed step that turns the open icon back into the
        // cancel icon.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(R.mipmap.btn_cancel, icon(row(page(activity, LockFragment.class), "入户门锁")));
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_device_status)).getText().toString();
    }

    @Test
    public void traditionalCommandsEndWhenTheAlarmCentresResultArrivesByJPush() throws Exception {
        signIn("13900002222", "secret2");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        View alarms = page(activity, AlarmFragment.class);
        View alarm = row(alarms, "门厅报警器");
        assertEquals("布防成功", status(alarm));
        alarm.findViewById(R.id.iv_control_device).performClick();
        // The test first waits for the server to hold device 24 with status −2 after the click,
        // then for the row to show the pending text. This shows the command went out and the app
        // has no result yet.
        waitFor("disarming", () -> server.deviceApi.device(DeviceApi.TRADITIONAL, 24).status == -2);
        waitFor("disarming shown", () -> "撤防中".equals(status(row(alarms, "门厅报警器"))));

        // The result for device 24 reaches the app only through this broadcast; report(24, true)
        // builds the success message and report(24, false) a failure message.
        push(activity, server.deviceApi.report(24, true));
        waitFor("disarmed", () -> "撤防成功".equals(status(row(alarms, "门厅报警器"))));

        row(alarms, "门厅报警器").findViewById(R.id.iv_control_device).performClick();
        waitFor("arming", () -> server.deviceApi.device(DeviceApi.TRADITIONAL, 24).status == 2);
        push(activity, server.deviceApi.report(24, false));
        waitFor("arming failed", () -> "布防失败".equals(status(row(alarms, "门厅报警器"))));
    }

    /** Delivers a custom message as JPush's client does, in a broadcast to the app. */
    private static void push(Activity activity, String message) {
        // Sent from the activity, so the broadcast reaches the app's own receivers with the
        // action, the package-name category and the message in JPush's message extra.
        activity.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(activity.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
    }

    @Test
    public void armAndDisarmAllFollowTheStatusRulesAndResendUnansweredNbCommands() throws Exception {
        signIn("13900001111", "secret1");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        View alarms = page(activity, AlarmFragment.class);
        // Looked up only so that the alarm list is already shown before the bulk buttons are used.
        row(alarms, "客厅报警器");
        // The server's NB device 22, whose noAnswer count and status are checked after each step.
        DeviceApi.Device nb = server.deviceApi.device(DeviceApi.NB, 22);

        // Disarm all: only the armed NB alarm, which is not ready, is sent; it fails.
        alarms.findViewById(R.id.tv_cancel_all).performClick();
        waitFor("not ready", () -> "撤防失败".equals(status(row(alarms, "厨房NB报警器"))));
        assertEquals("尚未就绪", ShadowToast.getTextOfLatestToast());
        assertEquals("撤防成功", status(row(alarms, "客厅报警器")));

        // Arm all: the traditional alarm waits for its push; the NB one is resent until it answers.
        server.deviceApi.noAnswer(22, 2);
        alarms.findViewById(R.id.tv_open_all).performClick();
        waitFor("armed", () -> "布防成功".equals(status(row(alarms, "卧室NB报警器"))));
        assertEquals(0, nb.noAnswer);
        assertEquals(1, nb.status);
        assertEquals("布防中", status(row(alarms, "客厅报警器")));
        // The traditional alarm 21 was sent the arm command (server status 2), but with no push
        // yet its row stays pending.
        assertEquals(2, server.deviceApi.device(DeviceApi.TRADITIONAL, 21).status);
        // The kitchen NB alarm's row still shows the failure from the first step after arm all.
        assertEquals("撤防失败", status(row(alarms, "厨房NB报警器")));

        // Disarm all again with an NB alarm that stays silent: four tries, then it has failed.
        server.deviceApi.noAnswer(22, 5);
        alarms.findViewById(R.id.tv_cancel_all).performClick();
        waitFor("gave up", () -> "撤防失败".equals(status(row(alarms, "卧室NB报警器"))));
        assertEquals(1, nb.noAnswer);
        assertEquals(1, nb.status);
    }

    @Test
    public void aReplyMarksTheAlarmOfTheGroupItWasSentForThoughAnotherGroupWasTappedSince() throws Exception {
        // signIn returns the account; its id is used as the member id in the grants below.
        int member = signIn("13900003333", "secret3").id;
        DeviceApi.Device hallAlarm = server.deviceApi.device(DeviceApi.TRADITIONAL, 24);
        // A grant for this member is added to the server for NB device 23 and for the hall alarm,
        // so both can appear in this member's alarm list.
        for (DeviceApi.Device device : new DeviceApi.Device[]{server.deviceApi.device(DeviceApi.NB, 23), hallAlarm}) {
            DeviceApi.Grant grant = new DeviceApi.Grant();
            grant.kind = device.type;
            grant.deviceId = device.id;
            grant.memberId = member;
            server.deviceApi.grants.add(grant);
        }
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        View alarms = page(activity, AlarmFragment.class);
        // The row with the address text is tapped before the two alarm rows are looked up.
        row(alarms, "阳光花园1栋101").performClick();
        View kitchen = row(alarms, "厨房NB报警器");
        View hall = row(alarms, "门厅报警器");

        // Each alarm is the first of its own group; the hall is tapped before the kitchen's reply.
        kitchen.findViewById(R.id.iv_control_device).performClick();
        hall.findViewById(R.id.iv_control_device).performClick();
        // Confirms that the server got the hall's disarm command before the kitchen's reply is
        // checked.
        waitFor("hall disarming", () -> hallAlarm.status == -2);
        hallAlarm.status = 1; // armed again, as the other tests expect it
        waitFor("not ready", () -> "撤防失败".equals(status(row(alarms, "厨房NB报警器"))));
        // The kitchen's not-ready reply marks only the kitchen row as failed. The hall, tapped
        // later in its own group, still shows its pending text.
        assertEquals("撤防中", status(row(alarms, "门厅报警器")));
    }

    @Test
    public void cameraPlaysLiveAndFullScreenFromTheStreamAddress() throws Exception {
        signIn("13900001111", "secret1");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.manager_tab)).getTabAt(2).select();
        row(page(activity, MonitorVideoFragment.class), "大门摄像头").performClick();
        Intent started = waitForStarted();
        assertEquals("D80031", started.getStringExtra("serialNumber"));

        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        assertEquals("正在播放：大门摄像头", ((TextView) play.findViewById(R.id.video_name)).getText().toString());
        TextureView video = play.findViewById(R.id.texture_view);
        // Keep-screen-on serves as the sign that the stream is playing. The progress bar is
        // expected to be GONE by then.
        waitFor("stream", video::getKeepScreenOn);
        assertEquals(View.GONE, play.findViewById(R.id.progress_bar).getVisibility());

        video.performClick();
        play.findViewById(R.id.video_full_screen).performClick();
        // Full screen is started for a result, so the intent is read from the result queue of the
        // play activity.
        Intent full = shadowOf(play).getNextStartedActivityForResult().intent;
        assertEquals(server.baseUrl().replace("http", "rtsp") + "live/D80031", full.getStringExtra("url"));
        VideoFullScreenActivity screen = Robolectric.buildActivity(VideoFullScreenActivity.class, full).setup().get();
        waitFor("full-screen stream", () -> screen.findViewById(R.id.texture_view).getKeepScreenOn());
    }

    @Test
    public void repairRequestForChosenDevicesIsSentWithReasonNoteAndPhoto() throws Exception {
        RepairOrderActivity repair = repairForm();
        assertEquals("南京市鼓楼区中山北路100号", ((TextView) repair.findViewById(R.id.repair_order_address)).getText().toString());
        // Each chosen device gets its own row in the form, holding its reason field and its photo
        // strip.
        View item = row(repair.findViewById(R.id.repair_recy), "卧室NB报警器");
        EditText reason = item.findViewById(R.id.item_repair_reason);
        reason.performClick();
        reason.setText("不能布防");

        File photo = new File(repair.getCacheDir(), "fault.png");
        // A real 8×8 PNG is written, so the bytes uploaded can be compared with the file
        // afterwards.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ((RecyclerView) item.findViewById(R.id.repair_photos)).getChildAt(0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(repair).getLastRequestedPermission();
        // Robolectric does not call back on its own, so the permissions are granted on the
        // application shadow and the callback is called by hand. The new int array is all zeros,
        // which is PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        repair.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        Intent picker = shadowOf(repair).getNextStartedActivityForResult().intent;
        // Returns the photo's file uri as the picker result, just as a gallery app returns the
        // picked item.
        shadowOf(repair).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The rows are drawn anew with the picked photo before the add cell.
        waitFor("photo shown", () -> ((RecyclerView) row(repair.findViewById(R.id.repair_recy), "卧室NB报警器")
                .findViewById(R.id.repair_photos)).getChildCount() == 2);

        ((EditText) repair.findViewById(R.id.repair_msg)).setText("下午在家");
        repair.findViewById(R.id.repair_send_btn).performClick();
        // The form finishes only after the submit reply, so the toast and the stored order are
        // read after this wait.
        waitFor("sent", repair::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stub order API keeps submitted orders in a list; this test expects its form to be
        // the first.
        JsonObject order = server.orderApi.orders.get(0).details;
        assertEquals("下午在家", order.get("note").getAsString());
        JsonObject project = order.getAsJsonArray("maintainerProjectsList").get(0).getAsJsonObject();
        // Device 22 is the NB alarm chosen in repairForm.
        assertEquals(22, project.get("deviceId").getAsInt());
        assertEquals("不能布防", project.get("maintainerCause").getAsString());
        String url = project.get("maintainerUrl").getAsString();
        // The photo url points at the stub server, and the bytes it serves must equal the PNG
        // written above.
        try (java.io.InputStream served = new java.net.URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
    }

    /** Signed in, the alarm page's repair: 卧室NB报警器 chosen, the repair form opens. */
    public static RepairOrderActivity repairForm() throws Exception {
        signIn("13900001111", "secret1");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        View alarms = page(activity, AlarmFragment.class);
        // Waits for the alarm list before the title is clicked, since the device chooser lists the
        // same devices.
        row(alarms, "客厅报警器");
        alarms.findViewById(R.id.rl_title).performClick();
        // The chooser is a PopupWindow, so its content is reached through the application shadow's
        // latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(popup, "卧室NB报警器").performClick();
        popup.findViewById(R.id.pop_choose_device_confirm).performClick();
        // The confirm button starts RepairOrderActivity, and the form is built from that started
        // intent.
        return Robolectric.buildActivity(RepairOrderActivity.class, waitForStarted()).setup().get();
    }
}
