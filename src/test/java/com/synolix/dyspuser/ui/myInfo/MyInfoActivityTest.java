/*
 * Drives the profile screen under Robolectric against the stub server's account state. Each test
 * seeds or signs in an account, builds MyInfoActivity and acts through helpers inherited from
 * AccountTestBase. It then checks three places: the views, the server-side account fields and the
 * stored preferences. The first test walks the shown profile, the two-wheel centre picker and the
 * account-closure dialog that ends in a dial intent. The second feeds a picked image back as an
 * activity result and checks that the stored avatar URL serves the same bytes.
 */
package com.synolix.dyspuser.ui.myInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.NumberPicker;

import com.dorralor.common.base.Const;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.login.AccountTestBase;
import com.synolix.dyspuser.widget.DyspCommonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoActivityTest extends AccountTestBase {

    /**
     * Image bytes decoded from base64 with flags 0 (Base64.DEFAULT). The second test writes them
     * to a cache file as the picked picture, then compares them byte for byte with what the avatar
     * URL serves.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    @Test
    public void showsTheProfileChangesTheCentreAndTellsHowToCloseTheAccount() throws Exception {
        // These fields are set on the server account before signing in, and the assertions below
        // expect them on the freshly built screen.
        State.Account account = server.state.newAccount("13800000012", "abc123");
        account.userName = "张三";
        account.emergencyPhone = "13900000000";
        account.centerId = 1;
        signIn("13800000012", "abc123");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("张三", text(info, R.id.tv_my_info_name));
        assertEquals("13800000012", text(info, R.id.tv_my_info_tel));
        assertEquals("13900000000", text(info, R.id.tv_my_info_contacts_tel));
        assertEquals("江苏省 南京服务中心", text(info, R.id.tv_my_info_center));

        // The click is repeated inside waitFor until the picker's confirm view exists, so the test
        // does not depend on when the picker becomes available.
        waitFor("the centre picker", () -> {
            click(info, R.id.layout_my_info_center);
            return info.findViewById(R.id.tv_myinfo_center_confirm) != null;
        });
        List<NumberPicker> wheels = wheels(info.findViewById(R.id.optionspicker));
        assertEquals(2, wheels.size());
        // Moves the first of the two wheels by one step. After confirming, the label, the server
        // centreId and the stored centreId are all expected to change from 1 to 3.
        turn(wheels.get(0), 1);
        click(info, R.id.tv_myinfo_center_confirm);
        waitToast("修改成功");
        assertEquals("浙江省  杭州服务中心", text(info, R.id.tv_my_info_center));
        assertEquals(3, account.centerId);
        assertEquals(3, prefs().getInt("centerId"));

        // The logout row opens a DyspCommonDialog rather than signing out. Confirming it must
        // start an ACTION_DIAL intent for the same number shown in the message.
        click(info, R.id.layout_my_info_logout);
        waitFor("the closure dialog", () -> ShadowDialog.getLatestDialog() instanceof DyspCommonDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号注销请拨打客服电话4008009000",
                ((android.widget.TextView) dialog.findViewById(R.id.dysp_common_dialog_message)).getText().toString());
        dialog.findViewById(R.id.dysp_common_dialog_confirm).performClick();
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008009000", dial.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadsThePickedPictureAsTheAvatar() throws Exception {
        // Here signIn creates the account and returns it, so no fields are seeded beforehand.
        State.Account account = signIn("13800000013", "abc123");
        // Permissions are granted on the application shadow before the activity starts, and the
        // next steps expect the avatar tap to start the picker directly.
        shadowOf(DyspUserApp.getInstance()).grantPermissions(Const.CALL_PICKER_PHOTO_PERMS);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        click(info, R.id.rl_my_info_user_icon);
        Intent picker = waitForStarted();
        File picture = new File(info.getCacheDir(), "face.png");
        Files.write(picture.toPath(), PNG);
        // Delivers the file's URI as a RESULT_OK answer to the captured picker intent, as the
        // user's choice of picture.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload finishes later, so the test polls until the headIconUrl preference is
        // non-empty. That URL must also equal the server account's profilePhotoUrl.
        waitFor("the new avatar", () -> !prefs().getString("headIconUrl").isEmpty());
        String url = prefs().getString("headIconUrl");
        assertEquals(url, account.profilePhotoUrl);
        // Reads the served stream until read returns -1 and requires the collected bytes to equal
        // PNG exactly.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
            assertArrayEquals(PNG, served.toByteArray());
        }
    }
}
