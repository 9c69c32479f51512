/*
 * Tests the people-pickup form: the start taken from the GPS position or from a search, the route
 * and the stub server's quote, submission through the confirm screen to the pay screen, and the
 * form's checks in their order. Each screen is built from the intent the previous one started. The
 * stub server supplies place names, routes and prices, and it records the orders it receives.
 * form() skips the entry screen by building the form with the extras that screen supplies, as the
 * first test's assert on centerName shows.
 */
package com.synolix.dyspuser.ui.onlinehelp.newpeoplepick;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.stubserver.PickupApi;
import com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder.ConfirmPickUpOrderActivity;
import com.synolix.dyspuser.ui.onlinehelp.OnlineHelpActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewPeoplePickTest extends PickupTestBase {

    /** The form as the online-help screen opens it for the centre. */
    private static NewPeoplePickActivity form(int centerId, String centerName) {
        // The class name is set on the intent so that it resolves to the form, just as the intent
        // the entry screen starts does.
        Intent form = new Intent().putExtra("type", "人员接送").putExtra("centerId", centerId).putExtra("centerName", centerName);
        return Robolectric.buildActivity(NewPeoplePickActivity.class,
                form.setClassName("com.synolix.dyspuser", NewPeoplePickActivity.class.getName())).setup().get();
    }

    @Test
    public void peoplePickupIsQuotedConfirmedAndSubmitted() throws Exception {
        signIn("13800000021", "secret21").centerId = 1;
        fixAt(39.9033, 116.3975);
        OnlineHelpActivity entry = Robolectric.buildActivity(OnlineHelpActivity.class).setup().get();
        entry.findViewById(R.id.ll_pick_up).performClick();
        Intent form = waitForStarted();
        assertEquals(NewPeoplePickActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("南京服务中心", form.getStringExtra("centerName"));

        NewPeoplePickActivity people = Robolectric.buildActivity(NewPeoplePickActivity.class, form).setup().get();
        // The stub server names the GPS point given above, and that name is the form's start until
        // a search replaces it.
        waitFor("the start from the fix", () -> text(people, R.id.pickup_start_location).equals("天安门广场"));
        pickPlace(people, R.id.pickup_end_location, "三里屯");
        assertEquals("三里屯太古里", text(people, R.id.pickup_end_location));
        waitFor("the quote", () -> text(people, R.id.pickup_show_money).endsWith("元"));
        // The stub server prices this route at 28, and the form shows the price with two decimals
        // and the currency suffix.
        assertEquals("28.00元", text(people, R.id.pickup_show_money));

        type(people, R.id.pickup_phone_num1, "13900000001");
        type(people, R.id.pickup_people_name, "张三");
        people.findViewById(R.id.pickup_next).performClick();
        Intent confirm = waitForStarted();
        ConfirmPickUpOrderActivity order = Robolectric.buildActivity(ConfirmPickUpOrderActivity.class, confirm).setup().get();
        // No time was chosen, so the confirm screen shows the immediate-departure label instead of
        // a date.
        assertEquals("立即出发", text(order, R.id.confirm_pickup_time));
        assertEquals("¥28.00", text(order, R.id.confirm_pickup_total_price));
        // A people pickup carries no photos, so the confirm screen hides its photo list.
        assertEquals(View.GONE, order.findViewById(R.id.confirm_pickup_photo_recy).getVisibility());

        // Payment wheel position 2 arrives at the server as payment code 3 (see the assert below).
        choose(order, R.id.rl_choose_pay, 2);
        // Lets the submit button's one-second repeat guard pass before the tap.
        pause();
        order.findViewById(R.id.confirm_send_order_btn).performClick();
        Intent pay = waitForStarted();
        PickupApi.Order sent = server.pickup.orders.get(0);
        assertEquals(ChoosePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(sent.orderCode, pay.getStringExtra("orderCode"));
        assertEquals(28.0, pay.getDoubleExtra("price", 0), 0);
        assertEquals("人员接送", sent.orderType);
        // A newly submitted order is stored with status 0 until it is paid.
        assertEquals(0, server.orderApi.byCode(sent.orderCode).status);
        assertEquals(3, server.orderApi.byCode(sent.orderCode).payment);
        assertEquals(1, sent.centerId);
        assertEquals("13900000001", sent.request.get("pickUpPhone").getAsString());
        assertTrue(sent.request.get("pickUpStart").getAsString().contains("天安门广场"));
    }

    @Test
    public void startChosenAwayFromTheDeviceIsPricedFromThatStart() throws Exception {
        signIn("13800000023", "secret23").centerId = 1;
        fixAt(39.9033, 116.3975);
        NewPeoplePickActivity people = form(1, "南京服务中心");
        waitFor("the start from the fix", () -> text(people, R.id.pickup_start_location).equals("天安门广场"));
        // The searched start replaces the one named from the GPS position, and the quote is then
        // worked out from the searched start.
        pickPlace(people, R.id.pickup_start_location, "三里屯");
        pickPlace(people, R.id.pickup_end_location, "天安门");
        waitFor("the quote", () -> text(people, R.id.pickup_show_money).endsWith("元"));
        assertEquals("28.00元", text(people, R.id.pickup_show_money));
    }

    @Test
    public void endChosenBeforeTheFixAsksForTheRouteOnNext() throws Exception {
        signIn("13800000024", "secret24").centerId = 1;
        fixAt(39.9033, 116.3975);
        LocationManager manager = (LocationManager) DyspUserApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // The saved position is cleared from the provider so that the form opens with no start. It
        // is handed over later through simulateLocation, after the end has been chosen.
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        NewPeoplePickActivity people = form(1, "南京服务中心");
        pickPlace(people, R.id.pickup_end_location, "三里屯");
        shadowOf(manager).simulateLocation(fix);
        waitFor("the start from the fix", () -> text(people, R.id.pickup_start_location).equals("天安门广场"));
        type(people, R.id.pickup_phone_num1, "13900000003");
        // Tapping next while the quote is still missing gives the not-finished toast instead of
        // opening the confirm screen; the quote shows up afterwards.
        assertEquals("价格计算未完成，请稍后再试", tap(people, R.id.pickup_next));
        waitFor("the quote", () -> text(people, R.id.pickup_show_money).endsWith("元"));
        assertEquals("28.00元", text(people, R.id.pickup_show_money));
    }

    @Test
    public void peopleFormChecksInOrderTimeRouteAndPrice() throws Exception {
        signIn("13800000022", "secret22");
        NewPeoplePickActivity people = form(3, "杭州服务中心");
        assertEquals("请输入客户电话", tap(people, R.id.pickup_next));
        type(people, R.id.pickup_phone_num1, "12345");
        assertEquals("请输入正确的客户电话", tap(people, R.id.pickup_next));
        type(people, R.id.pickup_phone_num1, "13900000002");
        assertEquals("请选择接送起点", tap(people, R.id.pickup_next));
        pickPlace(people, R.id.pickup_start_location, "天安门");
        assertEquals("请选择接送终点", tap(people, R.id.pickup_next));
        pickPlace(people, R.id.pickup_end_location, "天安门");
        // With the same place at both ends, the first tap only reports that the quote is missing;
        // the second reaches the same-place check.
        assertEquals("价格计算未完成，请稍后再试", tap(people, R.id.pickup_next));
        assertEquals("接送起点不可与接送终点相同", tap(people, R.id.pickup_next));

        // Leaving the wheels at the current time fails the five-minute margin, and the time field
        // stays empty.
        assertEquals("预约时间需晚于当前时间5分钟以上", choose(people, R.id.pickup_time));
        assertEquals("", text(people, R.id.pickup_time));
        // Turning the first wheel one step moves the time forward enough to pass, and the field
        // then shows a whole hour.
        assertNull(choose(people, R.id.pickup_time, 1));
        assertTrue(text(people, R.id.pickup_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00"));
        assertEquals(View.VISIBLE, people.findViewById(R.id.iv_clear).getVisibility());

        // Thread.sleep advances real time rather than the looper's clock.
        Thread.sleep(3000); // the form takes no new distance within 3 s of the first
        pickPlace(people, R.id.pickup_end_location, "首都机场"); // beyond this centre's 20 km
        ShadowLooper.idleMainLooper(); // the route, then the quote asked with the progress shown
        // The quote is asked for with a progress dialog showing, so its dismissal marks that the
        // answer has arrived.
        waitFor("the quote's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        pause();
        assertEquals("价格有误，填写出错", tap(people, R.id.pickup_next));
        // The rejected price keeps anything from being submitted.
        assertTrue(server.pickup.orders.isEmpty());
    }
}
