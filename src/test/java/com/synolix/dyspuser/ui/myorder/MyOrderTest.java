/*
 * Tests the order list screen, MyOrderActivity, against orders inserted straight into the stub
 * server's order API. Static helpers build order payloads (pickup, product, repair) and wait until
 * a status tab's RecyclerView holds an expected row count. Other helpers find an order's row by
 * its code and read or click the row's label and two buttons, showing a hidden view as "-". The
 * tests check which actions each type and status offers, and that row buttons start payment,
 * tracking or evaluation screens. They also cover cancelling and deleting through a confirm
 * dialog, paging in on scroll, and filtering by tab.
 */
package com.synolix.dyspuser.ui.myorder;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.OrderApi.Order;
import com.synolix.dyspuser.stubserver.State;

import android.content.Intent;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.ui.evaluation.EvaluationActivity;
import com.synolix.dyspuser.ui.myorder.checkschedule.CheckScheduleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

public class MyOrderTest extends AppTestBase {

    /** A pickup order's details as the pickup screens submit them. */
    public static JsonObject pickup(String consignType, double price) {
        // orderType carries the consign type text. It later shows as the row's type and as the
        // tracking intent's type extra; price is what the pay intent carries.
        JsonObject d = new JsonObject();
        d.addProperty("orderType", consignType);
        d.addProperty("price", price);
        d.addProperty("appointmentTime", "2024-05-01 09:30");
        d.addProperty("pickUpStart", "南京南站");
        d.addProperty("pickUpEnd", "新街口");
        d.addProperty("pickUpNumber", 2);
        d.addProperty("modelsType", "轿车");
        d.addProperty("pickUpName", "张三");
        d.addProperty("pickUpPhone", "13800000001");
        d.addProperty("setOutLat", "31.9686");
        d.addProperty("setOutLng", "118.7977");
        d.addProperty("arriveLat", "32.0415");
        d.addProperty("arriveLng", "118.7781");
        d.addProperty("centerId", 1);
        return d;
    }

    /** The rows of the tab that lists the given status, once it shows the expected count. */
    public static RecyclerView rows(MyOrderActivity activity, int status, int count) throws Exception {
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(count + " rows", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Picks the fragment whose orderType argument equals status (-1 for the all tab in
                // these tests) and whose view exists. A later match overwrites an earlier one.
                if (f.getArguments().getInt("orderType") == status && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.normal_recy);
                }
            }
            // Runs pending main-looper work for up to 20 ms on each poll, so adapter updates and
            // layout happen between checks.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Done only when the adapter data size equals count exactly and at least one child is
            // laid out, so a page still loading keeps the wait going.
            return list[0] != null && ((com.chad.library.adapter.base.BaseQuickAdapter) list[0].getAdapter()).getData().size() == count
                    && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    static String text(RecyclerView list, int position, int id) {
        // findViewByPosition returns null for a row that is not laid out, so callers must scroll
        // the row into view first, as actions does.
        View view = list.getLayoutManager().findViewByPosition(position).findViewById(id);
        // Any visibility other than VISIBLE reads as "-", which is how the expected strings mark
        // an absent button.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "-";
    }

    /** The row of the order, scrolled into view: "label | left button | right button". */
    static String actions(RecyclerView list, Order order) {
        // Scrolls to the row and idles the looper so the row is laid out before text reads its
        // three views.
        int position = position(list, order);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        return text(list, position, R.id.order_status) + " | " + text(list, position, R.id.order_list_btn_left)
                + " | " + text(list, position, R.id.order_list_btn_right);
    }

    public static void click(RecyclerView list, Order order, int button) {
        // actions is called only for its scrolling and layout side effect; its text is dropped.
        actions(list, order);
        list.getLayoutManager().findViewByPosition(position(list, order)).findViewById(button).performClick();
        // Idles the main looper so the click's dialog, request or started intent is in place when
        // the caller continues.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Linear search of the adapter data by order code. It returns -1 when the order is absent,
     * which the deletion check waits for.
     */
    private static int position(RecyclerView list, Order order) {
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((com.synolix.dyspuser.ui.myorder.orderlist.OrderListModel.ListBean) rows.get(i)).getOrderCode().equals(order.code)) {
                return i;
            }
        }
        return -1;
    }

    public static JsonObject product() {
        JsonObject param = new JsonObject();
        param.addProperty("prodcutName", "智能门锁");
        param.addProperty("name", "标准款");
        param.addProperty("nowPrice", 12.5);
        JsonObject d = new JsonObject();
        d.add("productParam", param);
        // amount 3 at nowPrice 12.5 gives 3 × 12.5 = 37.50, the ¥37.50 the status test expects on
        // the product row.
        d.addProperty("amount", 3);
        return d;
    }

    public static JsonObject repair() {
        JsonObject project = new JsonObject();
        project.addProperty("name", "门锁");
        project.addProperty("maintainerCause", "无法开锁");
        // Two picture URLs in one comma-separated string.
        project.addProperty("maintainerUrl", "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg");
        com.google.gson.JsonArray projects = new com.google.gson.JsonArray();
        projects.add(project);
        JsonObject d = new JsonObject();
        d.addProperty("note", "下午在家");
        d.addProperty("address", "南京市玄武区中山路1号");
        d.addProperty("houseUser", "张三");
        d.addProperty("houseUserPhone", "13800000001");
        d.add("maintainerProjectsList", projects);
        return d;
    }

    @Test
    public void actionsOfferedFollowTheStatusAndType() throws Exception {
        State.Account me = signIn("13700000002", "secret2");
        // The second argument pairs with the payload: 2 with pickup, 1 with product, 3 with
        // repair. The third is the starting status that each expected label below is paired with.
        Order unpaid = server.orderApi.addOrder(me, 2, 0, pickup("人员接送", 30));
        Order paid = server.orderApi.addOrder(me, 2, 1, pickup("人员接送", 30));
        Order cancelled = server.orderApi.addOrder(me, 2, 2, pickup("人员接送", 30));
        Order toRate = server.orderApi.addOrder(me, 2, 6, pickup("人员接送", 30));
        Order done = server.orderApi.addOrder(me, 2, 7, pickup("人员接送", 30));
        Order bought = server.orderApi.addOrder(me, 1, 1, product());
        Order repairing = server.orderApi.addOrder(me, 3, 4, repair());
        // -1 selects the all tab, and the seven orders added above must give seven rows.
        RecyclerView all = rows(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), -1, 7);
        assertEquals("待付款 | 取消订单 | 付款", actions(all, unpaid));
        assertEquals("待完成 | 取消订单 | 查看进度", actions(all, paid));
        assertEquals("已取消 | 删除订单 | -", actions(all, cancelled));
        assertEquals("待评价 | 删除订单 | 评价", actions(all, toRate));
        assertEquals("已完成 | 删除订单 | -", actions(all, done));
        assertEquals("已完成 | 删除订单 | -", actions(all, bought));
        // The product row shows the total, 3 × 12.5, rather than the unit price.
        assertEquals("¥37.50", text(all, position(all, bought), R.id.tv_order_price));
        assertEquals("待完成 | - | 查看订单", actions(all, repairing));
    }

    @Test
    public void rowActionsCancelDeletePayTrackAndEvaluate() throws Exception {
        State.Account me = signIn("13700000003", "secret3");
        Order unpaid = server.orderApi.addOrder(me, 2, 0, pickup("人员接送", 30));
        Order paid = server.orderApi.addOrder(me, 2, 1, pickup("小物品接送", 25));
        Order toRate = server.orderApi.addOrder(me, 2, 6, pickup("人员接送", 30));
        // officerId and endTs are set on the stored order before the list loads. The evaluation
        // intent is expected to carry a name for officer 7 and this end time.
        toRate.officerId = 7;
        toRate.endTs = "2024-05-01 10:10:00";
        RecyclerView all = rows(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), -1, 3);

        // The pay intent must carry the order code, the pickup price of 30 and payType 1.
        click(all, unpaid, R.id.order_list_btn_right);
        Intent pay = waitForStarted();
        assertEquals(ChoosePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.code, pay.getStringExtra("orderCode"));
        assertEquals(30.0, pay.getDoubleExtra("price", 0), 0.001);
        assertEquals(1, pay.getIntExtra("payType", -1));

        // On an unpaid row the left button cancels once the dialog's positive button is pressed.
        // The row then reads as cancelled, the stored status becomes 2, and a success toast shows.
        click(all, unpaid, R.id.order_list_btn_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitFor("cancelled row", () -> actions(all, unpaid).equals("已取消 | 删除订单 | -"));
        assertEquals(2, unpaid.status);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());

        // On the now cancelled row the same left button deletes. The row leaves the list and the
        // stored status becomes 3.
        click(all, unpaid, R.id.order_list_btn_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitFor("row removed", () -> position(all, unpaid) < 0);
        assertEquals(3, unpaid.status);

        click(all, paid, R.id.order_list_btn_right);
        Intent track = waitForStarted();
        assertEquals(CheckScheduleActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(paid.id, track.getIntExtra("orderId", 0));
        assertEquals("小物品接送", track.getStringExtra("type"));

        click(all, toRate, R.id.order_list_btn_right);
        Intent rate = waitForStarted();
        assertEquals(EvaluationActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(toRate.id, rate.getIntExtra("helpOrderId", 0));
        assertEquals(3, rate.getIntExtra("ordertype", 0));
        assertEquals("王警官", rate.getStringExtra("officerName"));
        assertEquals("2024-05-01 10:10:00", rate.getStringExtra("orderTime"));
    }

    @Test
    public void listsOrdersByTabAndPagesOnScroll() throws Exception {
        State.Account me = signIn("13700000001", "secret1");
        // One order with status 6 is added first, then eleven with status 0 and prices 20 to 30.
        // The expected ¥30.00 at position 0 means the last added order, i = 10, is listed first.
        Order done = server.orderApi.addOrder(me, 2, 6, pickup("人员接送", 40));
        for (int i = 0; i < 11; i++) {
            server.orderApi.addOrder(me, 2, 0, pickup("小物品接送", 20 + i));
        }
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The first page shows ten of the twelve orders.
        RecyclerView all = rows(activity, -1, 10);
        assertEquals("待付款", text(all, 0, R.id.order_status));
        assertEquals("¥30.00", text(all, 0, R.id.tv_order_price));
        assertEquals("小物品接送", text(all, 0, R.id.tv_order_type));

        // Scrolling to the last loaded row is expected to load the next page. After that all
        // twelve rows are present, with the first-added order last at position 11.
        all.scrollToPosition(9);
        all = rows(activity, -1, 12);
        all.scrollToPosition(11);
        ShadowLooper.idleMainLooper();
        assertEquals(done.code, text(all, 11, R.id.tv_order_name));

        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
        // After switching the view pager to item 3, the tab whose fragment has orderType 6 must
        // list only the one status-6 order, with the rate button on the right.
        RecyclerView toRate = rows(activity, 6, 1);
        assertEquals(done.code, text(toRate, 0, R.id.tv_order_name));
        assertEquals("评价", text(toRate, 0, R.id.order_list_btn_right));
    }
}
