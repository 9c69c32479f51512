/*
 * Exercises the profile-field editor, MyInfoDetailsActivity, whose mode is chosen by the
 * MyInfoActivity.TYPE extra. The modes are name and emergency phone, address with a region picker,
 * phone change with an SMS code, and the operation and login passwords. Screens are opened either
 * from a MyInfoActivity row, using the intent that click started, or directly with a TYPE extra.
 * Each test checks client-side validation toasts first, then waits for the activity to finish or
 * for a server toast, and finally checks the stub account, result code and preferences. Phone and
 * login-password changes end with LoginActivity started.
 */
package com.synolix.dyspuser.ui.myInfo.details;

import android.content.Intent;
import android.view.View;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.login.AccountTestBase;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.myInfo.MyInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoDetailsActivityTest extends AccountTestBase {

    /** Opens the details screen from the profile row, as a user does. */
    private static MyInfoDetailsActivity edit(MyInfoActivity info, int row) throws Exception {
        // The row click only records the started intent. The editor is then built from that
        // intent, so it receives whatever extras MyInfoActivity put on it.
        click(info, row);
        return Robolectric.buildActivity(MyInfoDetailsActivity.class, started(MyInfoDetailsActivity.class)).setup().get();
    }

    /**
     * Opens the editor without going through MyInfoActivity; the intent carries only the TYPE
     * extra.
     */
    private static MyInfoDetailsActivity edit(String type) {
        Intent intent = new Intent().putExtra(MyInfoActivity.TYPE, type);
        return Robolectric.buildActivity(MyInfoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void editsTheNameAndTheEmergencyPhone() throws Exception {
        State.Account account = signIn("13800000014", "abc123");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        MyInfoDetailsActivity name = edit(info, R.id.layout_my_info_name);
        // For an account signed in without a user name, the name field is expected to start with
        // the phone number.
        assertEquals("13800000014", text(name, R.id.et_my_info_details_name));
        type(name, R.id.et_my_info_details_name, "李四");
        click(name, R.id.btn_my_info_details_save);
        waitFor("the save", name::isFinishing);
        assertEquals("李四", account.userName);
        // Robolectric does not pass results between separately built activities, so the editor's
        // result code is delivered to the profile screen by hand. The profile should then show the
        // new name.
        shadowOf(info).receiveResult(name.getIntent(), shadowOf(name).getResultCode(), null);
        assertEquals("李四", text(info, R.id.tv_my_info_name));

        MyInfoDetailsActivity tel = edit(info, R.id.layout_my_info_contacts_tel);
        // A seven-digit number keeps save disabled, yet the click below is still expected to raise
        // the phone-format toast.
        type(tel, R.id.et_my_info_details_name, "1390000");
        assertFalse(tel.findViewById(R.id.btn_my_info_details_save).isEnabled());
        click(tel, R.id.btn_my_info_details_save);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(tel, R.id.et_my_info_details_name, "13900000001");
        click(tel, R.id.btn_my_info_details_save);
        waitFor("the save", tel::isFinishing);
        assertEquals("13900000001", account.emergencyPhone);
        assertEquals(302, shadowOf(tel).getResultCode());
    }

    @Test
    public void picksTheRegionAndSavesTheAddress() throws Exception {
        State.Account account = signIn("13800000015", "abc123");
        MyInfoDetailsActivity addr = edit(MyInfoActivity.ADDR);
        // Keeps clicking the region row until the latest dialog exists and holds at least one
        // NumberPicker wheel.
        waitFor("the region picker", () -> {
            click(addr, R.id.ll_my_info_details_addr1);
            return ShadowDialog.getLatestDialog() != null
                    && !wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty();
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Turns the third wheel one step. The expected region text and regionId 320104 below
        // depend on exactly this move.
        turn(wheels(picker).get(2), 1);
        ArrayList<View> done = new ArrayList<>();
        // The confirm button is found by its label text in the dialog's decor view; done.get(0)
        // needs at least one match.
        picker.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals("江苏省南京市秦淮区", text(addr, R.id.tv_my_info_details_addr1));
        // The checks run in order. An empty detail line is refused first, then the long line is
        // refused with the length toast, and only the short line reaches the server.
        click(addr, R.id.btn_my_info_details_save);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        type(addr, R.id.et_my_info_details_addr2, "中山路一号附近很长很长很长很长很长很长很长很长的小区");
        click(addr, R.id.btn_my_info_details_save);
        assertEquals("请输入少于30个字符", ShadowToast.getTextOfLatestToast());
        type(addr, R.id.et_my_info_details_addr2, "中山路1号");
        click(addr, R.id.btn_my_info_details_save);
        waitFor("the save", addr::isFinishing);
        // Address, detail line and regionId are all stored on the server account, and the region
        // text is also kept in the addressOne preference.
        assertEquals("江苏省南京市秦淮区", account.address);
        assertEquals("中山路1号", account.detailAddress);
        assertEquals(320104, account.regionId);
        assertEquals(303, shadowOf(addr).getResultCode());
        assertEquals("江苏省南京市秦淮区", prefs().getString("addressOne"));
    }

    @Test
    public void changingOnlyTheDetailLineKeepsTheStoredRegion() throws Exception {
        // Seeds an existing address and regionId before signIn, so the editor opens with the
        // region line already filled in.
        State.Account account = server.state.newAccount("13800000020", "abc123");
        account.address = "江苏省南京市秦淮区";
        account.detailAddress = "中山路1号";
        account.regionId = 320104;
        signIn("13800000020", "abc123");
        MyInfoDetailsActivity addr = edit(MyInfoActivity.ADDR);
        assertEquals("江苏省南京市秦淮区", text(addr, R.id.tv_my_info_details_addr1));
        // Only the detail line changes. The save must keep regionId 320104 on the server and in
        // the regionId preference, even though the picker was never opened.
        type(addr, R.id.et_my_info_details_addr2, "中山路2号");
        click(addr, R.id.btn_my_info_details_save);
        waitFor("the save", addr::isFinishing);
        assertEquals("中山路2号", account.detailAddress);
        assertEquals(320104, account.regionId);
        assertEquals(320104, prefs().getInt("regionId"));
    }

    @Test
    public void changesThePhoneWithAnSmsCodeThenAsksForLoginAgain() throws Exception {
        State.Account account = signIn("13800000016", "abc123");
        // A second account already holds 13800000017, so requesting a code for that number is
        // refused with the already-used toast.
        server.state.newAccount("13800000017", "abc123");
        MyInfoDetailsActivity tel = edit(MyInfoActivity.TEL);
        type(tel, R.id.et_my_info_details_tel, "13800000017");
        click(tel, R.id.tv_my_info_details_code);
        waitToast("该手机号已被使用");
        type(tel, R.id.et_my_info_details_tel, "13800000018");
        click(tel, R.id.tv_my_info_details_code);
        // sms(...) must yield a code the server accepts, because the save that follows is expected
        // to succeed.
        type(tel, R.id.et_my_info_details_code, sms("13800000018", 3));
        click(tel, R.id.btn_my_info_details_save);
        waitToast("修改成功，请重新登录");
        assertEquals("13800000018", account.phone);
        Intent login = started(LoginActivity.class);
        // LoginActivity must be started with exactly NEW_TASK | CLEAR_TASK, which drops the old
        // task, and isLogin must be false afterwards.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void changesTheLoginAndOperationPasswords() throws Exception {
        State.Account account = signIn("13800000019", "abc123");
        // A mismatch between the new and repeated passwords is caught on screen with a toast; the
        // retry then types the matching value.
        MyInfoDetailsActivity pwd = edit(MyInfoActivity.OPERATIONPWD);
        type(pwd, R.id.et_my_info_details_old_pwd, "abc123");
        type(pwd, R.id.et_my_info_details_new_pwd, "op1234");
        type(pwd, R.id.et_my_info_details_renew_pwd, "op1235");
        click(pwd, R.id.btn_my_info_details_save);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_my_info_details_renew_pwd, "op1234");
        click(pwd, R.id.btn_my_info_details_save);
        waitToast("操作密码修改成功");
        // By the time the success toast shows, the editor has already called finish.
        assertTrue(pwd.isFinishing());
        assertEquals("op1234", account.operatingPwd);

        pwd = edit(MyInfoActivity.LOGINPED);
        // A wrong old password is rejected by the server with a toast. The same screen is reused
        // for the retry, with only the old-password field retyped.
        type(pwd, R.id.et_my_info_details_old_pwd, "abc999");
        type(pwd, R.id.et_my_info_details_new_pwd, "new123");
        type(pwd, R.id.et_my_info_details_renew_pwd, "new123");
        click(pwd, R.id.btn_my_info_details_save);
        waitToast("原密码错误");
        type(pwd, R.id.et_my_info_details_old_pwd, "abc123");
        click(pwd, R.id.btn_my_info_details_save);
        waitToast("修改成功，请重新登录");
        assertEquals("new123", account.password);
        started(LoginActivity.class);
    }
}
