/*
 * Walks through a password reset started from the login screen. It requests an SMS code for a
 * registered phone, moves to step two, and tries a too-short password and then a mismatched one
 * before a valid one, checking that the server stored it. The reset screen's result is then
 * delivered back to login, which must leave the password field empty. Logging in with the new
 * password starts MainActivity and sets the isLogin flag in preferences.
 */
package com.synolix.dyspuser.ui.forgetpsw;

import android.content.Intent;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.login.AccountTestBase;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPswActivityTest extends AccountTestBase {

    @Test
    public void resetsThePasswordFromTheLoginScreenThenLogsInWithIt() throws Exception {
        server.state.newAccount("13800000011", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_psd);
        Intent intent = started(ForgetPswActivity.class);
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        type(forget, R.id.et_forget_account, "13800000011");
        click(forget, R.id.tv_forget_get_code);
        // The code is typed as soon as it is requested; the toast wait afterwards only confirms
        // that the send succeeded.
        type(forget, R.id.et_forget_code, sms("13800000011", 1));
        waitToast("验证码发送成功");
        // The description masks the middle four digits of the phone, so 13800000011 shows as
        // 138****0011.
        assertEquals("验证码已发送到绑定手机号\n138****0011", text(forget, R.id.tv_desc));
        click(forget, R.id.tv_forget_next_step);
        waitFor("step two", () -> forget.findViewById(R.id.scroll_forget_two).isShown());
        type(forget, R.id.et_new_psw, "abc12");
        type(forget, R.id.et_confirm_psd, "abc12");
        click(forget, R.id.tv_forget_confirm);
        // Length is checked before the match: "abc12" has five characters, so it fails the length
        // rule even though both fields agree.
        assertEquals("密码长度少于六位数", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_new_psw, "abc456");
        click(forget, R.id.tv_forget_confirm);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_confirm_psd, "abc456");
        click(forget, R.id.tv_forget_confirm);
        waitFor("the reset", forget::isFinishing);
        assertEquals("abc456", server.state.byPhone("13800000011").password);

        // Robolectric does not route results between activities, so the reset screen's result code
        // is handed to login by hand, with the intent that started it.
        shadowOf(login).receiveResult(intent, shadowOf(forget).getResultCode(), null);
        assertEquals("", text(login, R.id.et_password));
        type(login, R.id.et_account, "13800000011");
        type(login, R.id.et_password, "abc456");
        click(login, R.id.tv_login);
        started(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
    }
}
