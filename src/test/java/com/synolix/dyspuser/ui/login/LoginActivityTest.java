/*
 * Drives the login screen end to end against the stub server held in `server.state`, where
 * accounts, sent SMS codes, tokens and third-party bindings live. Each test builds real activities
 * with Robolectric, types and clicks through the shared helpers, and then checks toasts, started
 * intents and stored preferences. Screens that the app would open, such as the phone check, the
 * combined login and the bind screen, are rebuilt by hand from the intent caught by `started`.
 * Their results are then handed back with `receiveResult`, which stands in for the system
 * returning to the login screen.
 */
package com.synolix.dyspuser.ui.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.forgetpsw.ForgetPswActivity;
import com.synolix.dyspuser.ui.login.bind.BindActivity;
import com.synolix.dyspuser.ui.login.combineLogin.CombineLoginActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AccountTestBase {

    /**
     * Builds and resumes a fresh login screen with both fields filled, leaving the click to the
     * caller.
     */
    private static LoginActivity loginScreen(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        return login;
    }

    /**
     * Covers the path for a phone this device has not used before: the login is held back, the
     * check is made by SMS (type 4) on the forget screen, and result code 2 lets the login go
     * through to the main screen.
     */
    @Test
    public void firstLoginOnADeviceChecksThePhoneBySmsThenRemembersIt() throws Exception {
        server.state.newAccount("13800000001", "abc123");
        LoginActivity login = loginScreen("13800000001", "abc123");
        click(login, R.id.tv_login);
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
        Intent verify = started(ForgetPswActivity.class);
        ForgetPswActivity check = Robolectric.buildActivity(ForgetPswActivity.class, verify).setup().get();
        assertEquals("13800000001", text(check, R.id.et_forget_account));
        click(check, R.id.tv_forget_get_code);
        type(check, R.id.et_forget_code, sms("13800000001", 4));
        click(check, R.id.tv_forget_next_step);
        waitFor("the check", check::isFinishing);
        assertEquals(2, shadowOf(check).getResultCode());

        // Hands the check's result code back to the waiting login screen; without this step the
        // login never resumes and no `MainActivity` start would be seen.
        shadowOf(login).receiveResult(verify, 2, null);
        started(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("13800000001", prefs().getString("phone"));
        // `last_phone` marks the phone as known to this device, which is what lets a later login
        // skip the SMS check.
        assertEquals("13800000001", SharedPreUtil.getString("last_phone", ""));

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView phones = next.findViewById(R.id.phoneList);
        // Lets posted work run so the phone list is filled and laid out before `isShown` and
        // `getChildAt(0)` are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(phones.isShown());
        phones.getChildAt(0).performClick();
        assertEquals("13800000001", text(next, R.id.et_account));
    }

    /**
     * Local checks answer at once, so plain asserts suffice; only the well-formed but wrong
     * password reaches the server, so that toast is awaited.
     */
    @Test
    public void loginRefusesMissingMalformedAndWrongInput() throws Exception {
        server.state.newAccount("13800000002", "abc123");
        // Marks this phone as known to the device, so that the wrong password gets to the server
        // rather than being stopped by the phone check.
        SharedPreUtil.saveString("last_phone", "13800000002");
        LoginActivity login = loginScreen("", "abc123");
        // With an empty account field the login button stays disabled.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.et_account, "1380000");
        click(login, R.id.tv_login);
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "13800000002");
        // "abc" is refused locally, before any request is made, with a different toast from the
        // server's.
        type(login, R.id.et_password, "abc");
        click(login, R.id.tv_login);
        assertEquals("手机号或者密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "abc124");
        click(login, R.id.tv_login);
        waitToast("账号或密码错误");
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    /**
     * `last_phone` names another phone, so after backing out of the forget screen without a reset,
     * the login still counts 13800000005 as new and asks for the SMS check again.
     */
    @Test
    public void leavingTheForgetScreenWithoutAResetStillAsksToCheckANewPhone() throws Exception {
        server.state.newAccount("13800000005", "abc123");
        SharedPreUtil.saveString("last_phone", "13800000001");
        LoginActivity login = loginScreen("13800000005", "abc123");
        click(login, R.id.tv_forget_psd);
        Intent intent = started(ForgetPswActivity.class);
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        forget.onBackPressed();
        assertTrue(forget.isFinishing());
        shadowOf(login).receiveResult(intent, shadowOf(forget).getResultCode(), null);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
        Intent verify = started(ForgetPswActivity.class);
        // The check is opened with type 1 and the typed phone as extras.
        assertEquals(1, verify.getIntExtra("type", 0));
        assertEquals("13800000005", verify.getStringExtra("phone"));
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    /**
     * Opens a fresh login screen, taps the third-party button, confirms the dialog, and returns
     * whatever activity that starts: the combined login for an unbound user, or `MainActivity`
     * once a binding exists.
     */
    private static Intent thirdParty(int button) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, button);
        ShadowDialog.getLatestDialog().findViewById(R.id.dysp_common_dialog_confirm).performClick();
        return waitForStarted();
    }

    @Test
    public void weChatBindsARegisteredPhoneThenLogsInDirectly() throws Exception {
        State.Account account = server.state.newAccount("13800000003", "abc123");
        Intent intent = thirdParty(R.id.iv_login_wx);
        assertEquals(CombineLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("platformType", -1));
        CombineLoginActivity bind = Robolectric.buildActivity(CombineLoginActivity.class, intent).setup().get();
        type(bind, R.id.et_combine_account, "13800000003");
        click(bind, R.id.tv_combine_get_code);
        String code = sms("13800000003", 0);
        // The button text shows what the server found: "完成绑定" for a phone that is already
        // registered, while a new phone shows "下一步".
        waitFor("bind status", () -> "完成绑定".equals(text(bind, R.id.tv_combine_next)));
        // A wrong code is sent first, to check the server's refusal before the right code is used.
        type(bind, R.id.et_combine_code, "abcdef");
        click(bind, R.id.cb_combine_protocol);
        click(bind, R.id.tv_combine_next);
        waitToast("验证码错误");
        type(bind, R.id.et_combine_code, code);
        click(bind, R.id.tv_combine_next);
        started(MainActivity.class);
        // Bindings are keyed as platform type, a colon, then the platform user id, so "0:" is the
        // WeChat binding.
        assertSame(account, server.state.bindings.get("0:" + intent.getStringExtra("platformUserId")));
        assertEquals("13800000003", prefs().getString("phone"));

        // Clears the session only; the server binding stays, so a second WeChat login goes
        // straight to `MainActivity` with no bind form.
        prefs().clear();
        assertEquals(MainActivity.class.getName(), thirdParty(R.id.iv_login_wx).getComponent().getClassName());
        assertTrue(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void qqWithANewPhoneRegistersAndBinds() throws Exception {
        Intent intent = thirdParty(R.id.iv_login_qq);
        assertEquals(1, intent.getIntExtra("platformType", -1));
        CombineLoginActivity combine = Robolectric.buildActivity(CombineLoginActivity.class, intent).setup().get();
        type(combine, R.id.et_combine_account, "13800000004");
        click(combine, R.id.tv_combine_get_code);
        type(combine, R.id.et_combine_code, sms("13800000004", 0));
        waitFor("bind status", () -> "下一步".equals(text(combine, R.id.tv_combine_next)));
        click(combine, R.id.cb_combine_protocol);
        click(combine, R.id.tv_combine_next);

        // A phone with no account leads on to the bind screen to set a password. The two local
        // checks come in order: first the password rule, then the match with the confirmation.
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, started(BindActivity.class)).setup().get();
        type(bind, R.id.et_bind_new_psw, "abc");
        type(bind, R.id.et_bind_confirm_psd, "abc");
        click(bind, R.id.tv_bind_complete);
        assertEquals("不符合密码规则", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bind_new_psw, "abc123");
        click(bind, R.id.tv_bind_complete);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bind_confirm_psd, "abc123");
        click(bind, R.id.tv_bind_complete);
        started(MainActivity.class);
        State.Account account = server.state.byPhone("13800000004");
        assertEquals("abc123", account.password);
        assertSame(account, server.state.bindings.get("1:" + intent.getStringExtra("platformUserId")));
    }
}
