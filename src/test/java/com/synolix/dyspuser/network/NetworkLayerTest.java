/*
 * Drives the app's Retrofit service against a StubServer started once per class. Each call is
 * subscribed through RxSchedulers.applyProgressBar and a BaseObserver, just as presenters do. A
 * RecordingView takes the place of the screen and counts progress dialogs, toasts, status and
 * login redirects. call() waits for the progress dismissal that marks a call's end and returns an
 * Outcome. The base URL is read from the dysp.base.url system property, which setUp sets before
 * each test.
 */
package com.synolix.dyspuser.network;

import com.dorralor.common.base.BaseApplication;
import com.dorralor.common.base.BaseResponse;
import com.dorralor.common.base.BaseRxManager;
import com.dorralor.common.base.BaseView;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.bean.request.LoginRequest;
import com.synolix.dyspuser.bean.request.RegisterRequest;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.bean.response.UserBean;
import com.synolix.dyspuser.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the app's backend calls rest on, against the stand-in server. */
// BaseApplication keeps the context through which RetrofitManager reads the stored token.
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkLayerTest {
    private static StubServer server;
    /**
     * Kept so setUp can restore the address after a test points the property at a closed port.
     */
    private static String baseUrl;

    /** A screen that records what BaseObserver and RxSchedulers tell it. */
    static class RecordingView implements BaseView {
        final List<String> toasts = new ArrayList<>();
        String login;
        /**
         * -1 means setStatus was never called.
         */
        int status = -1;
        int progressShown;
        /**
         * call() compares this count with its value at subscription to detect when that one call
         * has ended.
         */
        int progressDismissed;

        public void showProgress(String message) { progressShown++; }
        public void showProgress(String message, boolean cancelable) { progressShown++; }
        public void dismissProgress() { progressDismissed++; }
        public void showToast(String msg) { toasts.add(msg); }
        public void setStatus(int status) { this.status = status; }
        public void tologin(String msg) { login = msg; }
    }

    /** What one call ended with: its envelope on success, or the failure message. */
    static class Outcome<T> {
        BaseResponse<T> success;
        /**
         * Set only by onBizFailure, so it stays null when a call ends another way, such as the
         * token redirect.
         */
        String failure;
    }

    private RecordingView view;
    private BaseRxManager rxManager;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        // start returns the base URL the service is pointed at through the system property.
        baseUrl = server.start(0, 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clears the property so later test classes don't inherit a URL to a stopped server.
        System.clearProperty("dysp.base.url");
    }

    @Before
    public void setUp() {
        // Reset for every test, since envelopeCodesReachTheScreen ends with the property pointing
        // at a closed port.
        System.setProperty("dysp.base.url", baseUrl);
        view = new RecordingView();
        rxManager = new BaseRxManager();
    }

    /** Subscribes as the presenters do and idles the main looper until the call has ended. */
    private <T> Outcome<T> call(Observable<Response<BaseResponse<T>>> observable, boolean keepDefaultFailure) {
        Outcome<T> outcome = new Outcome<>();
        // Snapshot taken so the wait below ends on this call's own dismissal, not an earlier one.
        int ended = view.progressDismissed;
        observable.compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<T>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<T> response) {
                        outcome.success = response;
                    }

                    @Override
                    public void onBizFailure(String message) {
                        outcome.failure = message;
                        // With true, BaseObserver's default handling also runs, which the first
                        // test sees as a toast. With false, the message is only recorded.
                        if (keepDefaultFailure) {
                            super.onBizFailure(message);
                        }
                    }
                });
        // The loop allows up to 500 rounds of 10 ms, about 5 s. Each idle runs work posted to the
        // main looper, which is where results are delivered.
        for (int i = 0; i < 500 && view.progressDismissed == ended; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails instead of returning an empty Outcome when no dismissal came in time.
        assertTrue("the call did not end", view.progressDismissed > ended);
        return outcome;
    }

    @Test
    public void envelopeCodesReachTheScreen() throws Exception {
        // success: the centres of the data file, with the progress dialog shown and dismissed
        Outcome<List<CenterInfoBean>> centres = call(RetrofitManager.getService().getCenterInfo(), true);
        assertEquals("江苏省", centres.success.getData().get(0).getProvinceName());
        assertEquals("南京服务中心", centres.success.getData().get(0).getCenterList().get(0).getName());
        // One progress dialog per call.
        assertEquals(1, view.progressShown);

        // business failure: the default shows the server's message
        view = new RecordingView();
        LoginRequest nobody = new LoginRequest();
        nobody.setAccount("13900000000");
        nobody.setPassword("abc123");
        Outcome<LoginBean> refused = call(RetrofitManager.getService().login(nobody), true);
        assertNull(refused.success);
        assertEquals("账号或密码错误", view.toasts.get(0));

        // token failure: a call that needs a token, made without one, sends the screen to login
        view = new RecordingView();
        Outcome<UserBean> noToken = call(RetrofitManager.getService().getUserInfo(), true);
        assertNull(noToken.success);
        // A token failure skips onBizFailure: failure stays null, and tologin receives the message
        // instead.
        assertNull(noToken.failure);
        assertEquals("token 失效", view.login);

        // network failure: nothing listens at the address
        int closedPort;
        // Binding port 0 and then closing the socket gives a port that was free a moment ago and
        // now has no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("dysp.base.url", "http://127.0.0.1:" + closedPort + "/");
        view = new RecordingView();
        Outcome<List<CenterInfoBean>> offline = call(RetrofitManager.getService().getCenterInfo(), true);
        assertNull(offline.success);
        assertEquals(1, view.toasts.size());
        // One toast, plus status 2 set on the view, is what a connection failure leaves behind.
        assertEquals(2, view.status);
    }

    /**
     * Runs the sign-up flow step by step: send an SMS code, read it back from the stub, check it,
     * register, log in, make a token-bearing call, then try a wrong password.
     */
    @Test
    public void registeredAccountLogsInAndWrongPasswordIsRefused() {
        String phone = "13812345678";
        RetrofitService service = RetrofitManager.getService();
        // Passing false means any failure is only recorded, so a null failure means the server
        // raised no business error.
        assertNull(call(service.sendSms(phone, 0), false).failure);
        // The key is the phone plus "/0", matching the 0 passed to sendSms.
        String code = server.state.smsCodes.get(phone + "/0");
        assertNotNull(code);
        assertNull(call(service.checkSms(code, phone, 0), false).failure);
        RegisterRequest register = new RegisterRequest();
        register.phone = phone;
        register.captcha = code;
        register.password = "abc123";
        register.confirm = "abc123";
        assertNotNull(call(service.register(register), false).success);

        LoginRequest login = new LoginRequest();
        login.setAccount(phone);
        login.setPassword("abc123");
        LoginBean bean = call(service.login(login), false).success.getData();
        assertFalse(bean.token == null || bean.token.isEmpty());
        assertEquals(phone, bean.phone);

        // the stored token goes with the next calls
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).putString(DyspConstants.TOKEN, bean.token);
        assertEquals(phone, call(service.getUserInfo(), false).success.getData().getUserName());

        // Same account with a changed password; the server answers with the same message as for an
        // unknown account.
        login.setPassword("wrong1");
        Outcome<LoginBean> refused = call(service.login(login), false);
        assertNull(refused.success);
        assertEquals("账号或密码错误", refused.failure);
    }
}
