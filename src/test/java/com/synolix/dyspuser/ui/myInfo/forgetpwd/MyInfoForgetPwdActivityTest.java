/*
 * Tests the SMS password reset screen, MyInfoForgetPwdActivity, reached from the password editor's
 * forgot link. The forget helper opens it from a MyInfoDetailsActivity built with a password TYPE
 * and checks the stored phone is shown. It then requests and types the SMS code, enters the new
 * password twice and taps reset, leaving the outcome to the caller. An operation-password reset
 * returns RESULT_OK, which the test hands back to the editor so it closes. A login-password reset
 * leads to LoginActivity and clears isLogin.
 */
package com.synolix.dyspuser.ui.myInfo.forgetpwd;

import android.app.Activity;
import android.content.Intent;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.login.AccountTestBase;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.myInfo.MyInfoActivity;
import com.synolix.dyspuser.ui.myInfo.details.MyInfoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoForgetPwdActivityTest extends AccountTestBase {

    /** From the password screen's "forgot" link: the code goes to the stored phone. */
    private static MyInfoForgetPwdActivity forget(MyInfoDetailsActivity details, String phone, String password)
            throws Exception {
        // The forgot link only records the started intent, so the reset screen is built from that
        // intent to keep the editor's extras.
        click(details, R.id.tv_my_info_details_forget);
        Intent intent = started(MyInfoForgetPwdActivity.class);
        MyInfoForgetPwdActivity forget = Robolectric.buildActivity(MyInfoForgetPwdActivity.class, intent).setup().get();
        assertEquals(phone, text(forget, R.id.tv_my_info_forget_tel));
        click(forget, R.id.tv_my_info_forget_pwd_code);
        // sms(phone, 1) must give the code the server sent to this phone. It is typed before the
        // sent-code toast is awaited, and the toast only has to appear before reset.
        type(forget, R.id.et_my_info_forget_pwd_code, sms(phone, 1));
        waitToast("验证码发送成功");
        type(forget, R.id.et_my_info_forget_pwd_password, password);
        type(forget, R.id.et_my_info_forget_pwd_confirm, password);
        click(forget, R.id.btn_my_info_forget_reset);
        return forget;
    }

    private static MyInfoDetailsActivity details(String type) {
        Intent intent = new Intent().putExtra(MyInfoActivity.TYPE, type);
        return Robolectric.buildActivity(MyInfoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void resetsTheOperationAndLoginPasswordsBySms() throws Exception {
        State.Account account = signIn("13800000022", "abc123");
        MyInfoDetailsActivity operation = details(MyInfoActivity.OPERATIONPWD);
        MyInfoForgetPwdActivity forget = forget(operation, "13800000022", "op9999");
        waitToast("操作密码修改成功");
        assertEquals("op9999", account.operatingPwd);
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        // Robolectric does not deliver results between separately built activities, so the reset's
        // RESULT_OK is handed to the editor by hand. The editor is expected to finish on it.
        shadowOf(operation).receiveResult(forget.getIntent(), Activity.RESULT_OK, null);
        assertTrue(operation.isFinishing());

        forget(details(MyInfoActivity.LOGINPED), "13800000022", "new999");
        waitToast("修改成功，重新登录");
        assertEquals("new999", account.password);
        started(LoginActivity.class);
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void refusesAShortPasswordOrAWrongCode() throws Exception {
        State.Account account = signIn("13800000023", "abc123");
        // abc12 has five characters, so reset is refused with the six-character toast even though
        // the SMS code is valid.
        MyInfoForgetPwdActivity forget = forget(details(MyInfoActivity.LOGINPED), "13800000023", "abc12");
        assertEquals("密码长度少于六位", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_my_info_forget_pwd_password, "abc456");
        type(forget, R.id.et_my_info_forget_pwd_confirm, "abc456");
        // Now the password is long enough but the code is wrong. The server should answer with the
        // wrong-code toast, and the stored password must stay abc123.
        type(forget, R.id.et_my_info_forget_pwd_code, "abcdef");
        click(forget, R.id.btn_my_info_forget_reset);
        waitToast("验证码错误");
        assertEquals("abc123", account.password);
    }
}
