/*
 * Drives the registration screen against the stub server. One test covers the two steps: phone and
 * SMS code first, then the password, with checks for the agreement box, a wrong code, mismatched
 * passwords and a number that is already registered. The other checks that the agreement and
 * privacy links open the HTML screen at their pages with sharing hidden.
 */
package com.synolix.dyspuser.ui.register;

import android.view.View;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.ui.login.AccountTestBase;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AccountTestBase {

    @Test
    public void registersInTwoStepsWithTheSmsCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_account, "13800000010");
        click(register, R.id.tv_get_code);
        // Reads the code that the stub server sent to this number, so the test can enter a wrong
        // code first and the real one later.
        String code = sms("13800000010", 0);
        type(register, R.id.et_input_code, "abcdef");
        click(register, R.id.tv_next_step);
        // The agreement check runs before anything is sent, so its toast is already there without
        // waiting.
        assertEquals("请勾选同意用户协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.cb_protocol);
        click(register, R.id.tv_next_step);
        waitToast("验证码错误");
        // A rejected code keeps the user on step one.
        assertTrue(register.findViewById(R.id.scroll_one).isShown());

        type(register, R.id.et_input_code, code);
        click(register, R.id.tv_next_step);
        waitFor("step two", () -> register.findViewById(R.id.scroll_two).isShown());
        type(register, R.id.et_new_psw, "abc123");
        type(register, R.id.et_confirm_psd, "abc124");
        click(register, R.id.tv_register);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_confirm_psd, "abc123");
        click(register, R.id.tv_register);
        waitToast("注册成功");
        // Success closes the screen with result code 4 for whichever screen opened it.
        assertEquals(4, shadowOf(register).getResultCode());
        // The stub server now holds the account with the password entered in step two.
        assertEquals("abc123", server.state.byPhone("13800000010").password);

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_account, "13800000010");
        // Reuses the earlier code; the server turns the number away as already registered, so step
        // two never shows.
        type(again, R.id.et_input_code, code);
        click(again, R.id.cb_protocol);
        click(again, R.id.tv_next_step);
        waitToast("该手机号已注册");
        assertFalse(again.findViewById(R.id.scroll_two).isShown());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int[] links = {R.id.tv_protocol, R.id.tv_privacy};
        String[] pages = {"http://www.app.example/index/protocal.html", "http://www.app.example/index/privacy.html"};
        for (int i = 0; i < links.length; i++) {
            click(register, links[i]);
            // Each link starts the HTML screen, and the screen is built from the intent it was
            // started with.
            HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, started(HtmlActivity.class)).setup().get();
            assertEquals(View.GONE, html.findViewById(R.id.iv_html_share).getVisibility());
            // The loaded URL is trimmed before the comparison, so surrounding whitespace does not
            // matter.
            assertEquals(pages[i], html.<WebView>findViewById(R.id.html_web).getUrl().trim());
        }
    }
}
