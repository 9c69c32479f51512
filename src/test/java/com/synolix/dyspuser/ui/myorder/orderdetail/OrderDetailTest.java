/*
 * Opens the order detail screen directly, with the extras the order list passes, and checks what
 * it shows and does for several kinds of order. The cases are a paid cash pickup cancelled through
 * a confirm dialog, an unpaid product order whose payment method is changed before paying, unpaid
 * orders past their pay window that cancel themselves, and the back key. Helpers read a view's
 * text (or "-" when it is hidden), flatten all texts under a view, press a dialog's positive
 * button, and find the first view of a type with an optional text.
 */
package com.synolix.dyspuser.ui.myorder.orderdetail;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.stubserver.OrderApi;
import com.synolix.dyspuser.stubserver.OrderApi.Order;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.synolix.dyspuser.ui.myorder.MyOrderTest.pickup;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends AppTestBase {

    /** Opens the detail the way the order list does. */
    private static OrderDetailActivity open(Order order) throws Exception {
        Intent intent = new Intent().putExtra("orderId", order.id).putExtra("orderCode", order.code).putExtra("type", "order");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Returns as soon as the container has rows or any toast appears. The expiry test needs
        // the toast branch, because an expired order may never fill the container.
        waitFor("the detail", () -> ((ViewGroup) detail.findViewById(R.id.order_detail_container)).getChildCount() > 0
                || ShadowToast.getTextOfLatestToast() != null);
        return detail;
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        // Returns "-" for a view that is not shown, so assertions can tell a hidden button from
        // one with empty text.
        return view.isShown() ? ((TextView) view).getText().toString() : "-";
    }

    /** Every text under the view, joined by "/". */
    private static String texts(View view) {
        // Walks the tree depth first. Each TextView adds its text plus "/", so a label and its
        // value read as "出发地/南京南站/". Views that are neither TextViews nor groups add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "/";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void confirm() {
        // Idles first so the dialog is built and shown before its positive button is looked up.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    @Test
    public void paidCashOrderShowsItsFieldsAndCancelsThroughTheDialog() throws Exception {
        State.Account me = signIn("13700000011", "secret1");
        Order order = server.orderApi.addOrder(me, 2, 1, pickup("人员接送", 30));
        // Payment 3 is set directly on the stub order; the screen is expected to show it as "现金".
        order.payment = 3;
        View detail = open(order).getWindow().getDecorView();
        assertEquals("下单成功", text(detail, R.id.order_detail_status));
        assertEquals("应付款", text(detail, R.id.tv_show_money));
        assertEquals("¥30.00", text(detail, R.id.order_detail_money));
        assertEquals("现金", text(detail, R.id.order_detail_pay));
        // The first button is hidden for this paid order, so text returns "-".
        assertEquals("-", text(detail, R.id.order_detail_btn1));
        String fields = texts(detail.findViewById(R.id.order_detail_container));
        assertTrue(fields, fields.contains("订单编号/" + order.code + "/") && fields.contains("出发地/南京南站/"));

        detail.findViewById(R.id.order_detail_btn2).performClick();
        confirm();
        // Confirming the cancel starts the order list again, shows a toast, and leaves the stub
        // order at status 2.
        Intent back = waitForStarted();
        assertEquals(MyOrderActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order.status);
    }

    @Test
    public void unpaidProductOrderChangesPaymentMethodAndPays() throws Exception {
        State.Account me = signIn("13700000012", "secret2");
        Order order = server.orderApi.addOrder(me, 1, 0, product());
        View detail = open(order).getWindow().getDecorView();
        assertEquals("等待付款", text(detail, R.id.order_detail_status));
        // Accepts 14 or 15 whole minutes with any seconds, allowing for the time that passes
        // between creating the order and drawing the countdown.
        assertTrue(text(detail, R.id.order_detail_rest_time).matches("剩1[45]分\\d+秒自动关闭"));
        assertEquals("智能门锁", text(detail, R.id.show_good_top_name));
        assertEquals("x3", text(detail, R.id.show_good_top_count));
        assertEquals("¥37.50", text(detail, R.id.order_detail_money));
        assertEquals("微信", text(detail, R.id.order_detail_pay));

        detail.findViewById(R.id.rl_order_detail_pay).performClick();
        ShadowLooper.idleMainLooper();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, NumberPicker.class, null)).setValue(1);
        find(picker, TextView.class, "确定").performClick();
        waitFor("the payment change", () -> order.payment == 2);
        assertEquals("支付宝", text(detail, R.id.order_detail_pay));

        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.order_detail_btn1).performClick();
        ShadowLooper.idleMainLooper();
        Intent pay = waitForStarted();
        assertEquals(ChoosePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order's total of 37.5 as a double extra.
        assertEquals(37.5, pay.getDoubleExtra("price", 0), 0.001);
        assertEquals(0, pay.getIntExtra("payType", -1));
    }

    @Test
    public void unpaidOrdersWhoseTimeRanOutCancelThemselves() throws Exception {
        State.Account me = signIn("13700000013", "secret3");
        Order pickup = server.orderApi.addOrder(me, 2, 0, pickup("人员接送", 30));
        Order product = server.orderApi.addOrder(me, 1, 0, product());
        // Backdates both orders by one second more than the pay window, so they are already past
        // it when opened.
        pickup.created = product.created = System.currentTimeMillis() - (OrderApi.PAY_SECONDS + 1) * 1000L;
        for (Order order : new Order[]{pickup, product}) {
            // Clears earlier toasts so each order's expiry check sees only the toast from its own
            // screen.
            ShadowToast.reset();
            open(order);
            waitFor("the expiry", () -> "订单已失效".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(MyOrderActivity.class.getName(), waitForStarted().getComponent().getClassName());
            assertEquals(2, order.status);
        }
    }

    @Test
    public void backKeyPressAndReleaseGoBackOnce() throws Exception {
        State.Account me = signIn("13700000014", "secret4");
        OrderDetailActivity detail = open(server.orderApi.addOrder(me, 2, 1, pickup("人员接送", 30)));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        int started = 0;
        // Drains every started activity and checks each one, so a second start from the key
        // release would be counted and fail the equality below.
        for (Intent next; (next = shadowOf(DyspUserApp.getInstance()).getNextStartedActivity()) != null; started++) {
            assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        }
        assertEquals(1, started);
        assertTrue(detail.isFinishing());
    }

    private static View find(View view, Class<?> type, String text) {
        // When text is given, the view is cast to TextView, so a text should only be passed
        // together with a TextView type. The first match in depth-first order wins.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
