/*
 * Walks through the pay screen against the stub server. Each test signs in a different phone,
 * posts a pickup order straight to the server's create endpoint, and opens ChoosePayActivity with
 * the order's extras. The tests cover cash payment and both exits of the result screen, and WeChat
 * being refused without the app. They also check that Alipay leaves the order unpaid until the
 * server learns of the payment and a resume moves on, and that an order cancelled elsewhere is
 * refused.
 */
package com.synolix.dyspuser.pay.choosepay;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.OrderApi;
import com.synolix.dyspuser.stubserver.PickupApi;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupTestBase;
import com.synolix.dyspuser.ui.payresult.PayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static com.synolix.dyspuser.ui.myorder.MyOrderTest.click;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChoosePayTest extends PickupTestBase {

    @Test
    public void cashPaymentOrdersAndTheResultScreenLeadsOn() throws Exception {
        PickupApi.Order order = unpaidOrder("13800000041");
        ChoosePayActivity pay = Robolectric.buildActivity(ChoosePayActivity.class, payIntent(order)).setup().get();
        // The posted price of 25 is shown with two decimals.
        assertEquals("¥ 25.00", text(pay, R.id.pay_price));
        pay.findViewById(R.id.pay_cash_btn).performClick();
        pay.findViewById(R.id.pay_confirm_btn).performClick();
        Intent result = waitForStarted();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, server.orderApi.byCode(order.orderCode).status);
        // Cash leaves the server's order at status 1 with payment 3.
        assertEquals(3, server.orderApi.byCode(order.orderCode).payment);

        PayResultActivity screen = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("订单结果", text(screen, R.id.title));
        assertEquals("您已经下单成功啦！", text(screen, R.id.result_msg));
        screen.findViewById(R.id.check_order_btn).performClick();
        Intent detail = waitForStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.orderCode, detail.getStringExtra("orderCode"));
        // Rebuilt from the same intent, so the back button is tried on a screen that hasn't
        // navigated yet.
        screen = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        screen.findViewById(R.id.iv_back).performClick();
        // Back from the result screen leads to MainActivity, not to the pay screen.
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void weChatNeedsTheAppAlipayUnpaidThenThePollSeesThePayment() throws Exception {
        PickupApi.Order order = unpaidOrder("13800000042");
        ActivityController<ChoosePayActivity> controller = Robolectric.buildActivity(ChoosePayActivity.class, payIntent(order)).setup();
        ChoosePayActivity pay = controller.get();
        // With no method tapped, confirm takes the WeChat path and reports the missing app.
        assertEquals("请先安装微信", tap(pay, R.id.pay_confirm_btn));

        pay.findViewById(R.id.pay_alipay_btn).performClick();
        pay.findViewById(R.id.pay_confirm_btn).performClick();
        // Waits on the Alipay SDK's log under the tag msp until it holds a resultStatus= entry.
        waitFor("Alipay's answer", () -> ShadowLog.getLogsForTag("msp").toString().contains("resultStatus="));
        pause();
        assertEquals(0, server.orderApi.byCode(order.orderCode).status);
        // The SDK's answer alone doesn't pay the order: status stays 0 and no result screen opens.
        assertNull(shadowOf(DyspUserApp.getInstance()).getNextStartedActivity());

        server.pickup.paid(order.orderCode, 2); // the payment platform tells the server
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(pay, ChoosePayActivity.class);
        ActivityManager manager = (ActivityManager) pay.getSystemService(Context.ACTIVITY_SERVICE);
        // Reports the pay screen as the top activity of the running task to the shadow
        // ActivityManager before the lifecycle round trip below.
        shadowOf(manager).setTasks(Collections.singletonList(top));
        // A full background-and-return cycle; coming back to the front is what lets the screen see
        // the payment.
        controller.pause().stop().restart().start().resume();
        Intent result = waitForStarted();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // With pay set to "online", the result screen shows the paid message rather than the cash
        // order message.
        assertEquals("online", result.getStringExtra("pay"));
        PayResultActivity screen = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("您已经支付成功啦！", text(screen, R.id.result_msg));
    }

    @Test
    public void anOrderCancelledInMyOrdersIsRefusedByThePayScreenStillOpen() throws Exception {
        PickupApi.Order order = unpaidOrder("13800000043");
        ChoosePayActivity pay = Robolectric.buildActivity(ChoosePayActivity.class, payIntent(order)).setup().get();
        OrderApi.Order listed = server.orderApi.byCode(order.orderCode);
        // Cancels the order from a separate MyOrderActivity while the pay screen stays open: the
        // row's left button first, then the dialog's positive button.
        click(rows(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), -1, 1), listed, R.id.order_list_btn_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // listed is the server's own record, so polling its status sees the cancel land.
        waitFor("the cancel", () -> listed.status == 2);

        pay.findViewById(R.id.pay_cash_btn).performClick();
        pay.findViewById(R.id.pay_confirm_btn).performClick();
        waitFor("the refusal", () -> "订单已支付或已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refused payment leaves the cancelled status unchanged.
        assertEquals(2, listed.status);
    }

    private static Intent payIntent(PickupApi.Order order) {
        // These are the extras the pay screen reads: the order code, its kind, the price as a
        // double, and payType.
        return new Intent().setClassName("com.synolix.dyspuser", ChoosePayActivity.class.getName())
                .putExtra("orderCode", order.orderCode).putExtra("type", "pickup")
                .putExtra("price", order.price.doubleValue()).putExtra("payType", 1);
    }

    /** Signs in and sends a 5 km people pickup order (25 yuan at centre 1) as the confirm screen does. */
    private static PickupApi.Order unpaidOrder(String phone) throws Exception {
        // The password comes from the phone's last two digits; for example, 13800000041 gives
        // secret41.
        signIn(phone, "secret" + phone.substring(9));
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "help/applicant/help/createHelpOrder").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        // The header carries the token that signIn left in preferences under Authorization.
        post.setRequestProperty("Authorization", prefs().getString("Authorization"));
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"orderType\":\"人员接送\",\"centerId\":1,\"pickUpPhone\":\"" + phone + "\",\"pickUpStart\":\"北京站\","
                    + "\"pickUpEnd\":\"国贸商城\",\"appointmentTime\":\"2030-01-01 10:00\",\"modelsTypeId\":1,\"distance\":5.0,"
                    + "\"price\":25}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // The order just created is the last one in the stub's list.
        return server.pickup.orders.get(server.pickup.orders.size() - 1);
    }
}
