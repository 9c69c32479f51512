/*
 * Exercises the goods flow end to end against the test server: the centre's type tabs and paged
 * product lists, product detail with its hotline and spec popups, order confirmation, payment, and
 * the order detail reached afterwards. Screens are chained by taking the intent each one starts
 * and building the next activity from it. confirmScreen builds the confirmation intent directly,
 * in the shape the detail screen sends it. Server-side orders, product stock and hotlines are read
 * after actions to check what the app sent. Helpers cover layout-dependent lookups, the app's tap
 * guard and a pull-to-refresh gesture.
 */
package com.synolix.dyspuser.ui.goodscenter;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.goodscenter.confirmgoodorder.ConfirmGoodOrderActivity;
import com.synolix.dyspuser.ui.goodscenter.gooddetail.GoodDetailActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderTest;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupTestBase;
import com.synolix.dyspuser.utils.ProjectUtils;
import com.synolix.dyspuser.widget.AmountView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsCenterTest extends AppTestBase {

    /** Lets ButterKnife take clicks again in the next test (it waits for the main looper to idle). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void centreShowsOneTabPerTypeAndBackGoesHome() throws Exception {
        GoodsCenterActivity centre = Robolectric.buildActivity(GoodsCenterActivity.class).setup().get();
        TabLayout tabs = centre.findViewById(R.id.tab);
        // Four product types give four tabs, laid out in fixed mode; only the first and fourth
        // labels are checked.
        waitFor("tabs", () -> tabs.getTabCount() == 4);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("摄像头", tabs.getTabAt(3).getText());
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());

        // Back from the centre starts MainActivity and finishes the centre itself.
        centre.findViewById(R.id.iv_back).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void listPagesPerTypeRefreshesAndOpensDetail() throws Exception {
        GoodsCenterActivity centre = Robolectric.buildActivity(GoodsCenterActivity.class).setup().get();
        RecyclerView list = waitForList(centre, 0);
        // The first page holds 10 items; scrolling to the last one (index 9) loads the next page,
        // which adds 2 for a total of 12.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        // The list's parent is the refresh layout; the drag starts with the list back at its top,
        // and a 300 px pull reloads only the first page, so the count falls from 12 back to 10.
        SmartRefreshLayout swipe = (SmartRefreshLayout) list.getParent();
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        drag(swipe, 300);
        waitFor("refreshed first page", () -> list.getAdapter().getItemCount() == 10);

        ((TabLayout) centre.findViewById(R.id.tab)).getTabAt(2).select();
        RecyclerView alarms = waitForList(centre, 2);
        waitFor("alarm products", () -> alarms.getAdapter().getItemCount() == 4);
        ShadowLooper.idleMainLooper();
        // Idling lets the list lay out its rows, so findViewByPosition can return the first one.
        View first = alarms.getLayoutManager().findViewByPosition(0);
        assertEquals("烟雾报警器 S1", ((TextView) first.findViewById(R.id.item_good_name)).getText().toString());
        assertEquals("¥129", ((TextView) first.findViewById(R.id.item_good_price)).getText().toString());
        first.performClick();
        // Clicking a row starts the detail screen with that product's id, 6 for this row.
        Intent detail = waitForStarted();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("productId", 0));
    }

    @Test
    public void detailShowsProductCallsHotlineAndBuysChosenSpec() throws Exception {
        signIn("13800001111", "secret1");
        // The call permission is granted up front so that tapping a hotline can go on to start the
        // dial intent.
        shadowOf(DyspUserApp.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("productId", 1)).setup().get();
        View service = detail.findViewById(R.id.good_detail_find_service);
        // Waits until both the product fields and the service button are shown before any
        // assertion runs.
        waitFor("detail and hotlines", () -> service.isShown() && "指纹密码锁 A1".equals(text(detail, R.id.good_detail_name)));
        assertEquals("¥1299", text(detail, R.id.good_detail_price));
        assertEquals("销量128", text(detail, R.id.good_detail_month_sale));
        assertEquals("包邮·上门安装·一年质保", text(detail, R.id.good_detail_services));
        // The banner widget wraps a ViewPager as its first child, whose adapter holds the
        // product's two images.
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.good_detail_img_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The description web view loads the product page URL built with the product id, here
        // id=1.
        assertEquals("http://www.store.example/index/product.html?id=1",
                shadowOf((WebView) detail.findViewById(R.id.good_detail_webview)).getLastLoadedUrl());

        service.performClick();
        // The hotlines sit in the app's latest popup window; tapping the second entry starts
        // ACTION_DIAL with a tel: URI, and cancel closes the popup.
        View phones = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow().getContentView();
        assertEquals("400-820-6688", text(phones, R.id.pop_win_phone1));
        phones.findViewById(R.id.pop_win_phone2).performClick();
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:025-8462-7300", dial.getDataString());
        phones.findViewById(R.id.pop_win_cancel).performClick();

        // Idles so that, as the idle() note explains, the buy button takes the next click.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.good_detail_buy_btn).performClick();
        View pop = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow().getContentView();
        // Tapping chip 1 does not count as a chosen spec, so buying is refused with a toast; chip
        // 0 then selects spec 101, which has 5 in stock.
        chip(pop, 1).performClick();
        pop.findViewById(R.id.pop_win_buy_btn).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        chip(pop, 0).performClick();
        assertEquals("库存 5件", text(pop, R.id.pop_win_good_count));
        // One plus raises the amount from 1 to 2, and after tapping the install check the request
        // carries install 0.
        plus(pop.findViewById(R.id.pop_win_good_amount));
        pop.findViewById(R.id.pop_win_install_check).performClick();
        pop.findViewById(R.id.pop_win_buy_btn).performClick();
        Intent confirm = waitForStarted();
        assertEquals(ConfirmGoodOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation screen gets the order as a JSON "goodRequest" string plus the spec's
        // stock as "goodCount"; amount 2, spec 101 and price 1299 come from the choices above.
        JsonObject request = new Gson().fromJson(confirm.getStringExtra("goodRequest"), JsonObject.class);
        assertEquals(2, request.get("amount").getAsInt());
        assertEquals(0, request.get("install").getAsInt());
        assertEquals(101, request.get("productParamId").getAsInt());
        assertEquals("银色", request.get("productParam").getAsString());
        assertEquals(1299, request.get("paramPrice").getAsInt());
        assertEquals(5, confirm.getIntExtra("goodCount", 0));
    }

    @Test
    public void centreWithOneHotlineShowsItAlone() throws Exception {
        // Giving the signed-in account centre 3, and centre 3 a single hotline, makes the popup
        // show that number alone with the second entry hidden.
        signIn("13800005555", "secret1").centerId = 3;
        server.goodsApi.centreHotlines.put(3, Collections.singletonList("0571-87003003"));
        shadowOf(DyspUserApp.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("productId", 1)).setup().get();
        View service = detail.findViewById(R.id.good_detail_find_service);
        waitFor("the hotline", service::isShown);
        service.performClick();
        View phones = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow().getContentView();
        assertEquals("0571-87003003", text(phones, R.id.pop_win_phone1));
        assertEquals(View.GONE, phones.findViewById(R.id.pop_win_phone2).getVisibility());
    }

    @Test
    public void specPopupOpenedAgainAsksForASpec() throws Exception {
        signIn("13800006666", "secret1");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("productId", 1)).setup().get();
        waitFor("detail", () -> "指纹密码锁 A1".equals(text(detail, R.id.good_detail_name)));
        detail.findViewById(R.id.good_detail_buy_btn).performClick();
        View first = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow().getContentView();
        chip(first, 0).performClick();
        // Closing the popup with its delete button and opening it again must clear the choice: the
        // chip shows the unselected text color, and buying starts nothing.
        first.findViewById(R.id.pop_win_good_del).performClick();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.good_detail_buy_btn).performClick();
        View again = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow().getContentView();
        TextView spec = chip(again, 0).findViewById(R.id.good_params_check);
        assertEquals(detail.getResources().getColor(R.color.color_7C8B96), spec.getCurrentTextColor());
        again.findViewById(R.id.pop_win_buy_btn).performClick();
        assertNull(shadowOf(DyspUserApp.getInstance()).getNextStartedActivity());
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmOrderSubmitsThenPaymentScreenAndBackToItsOrder() throws Exception {
        account("13800002222", "李四");
        // Product 6 at price 129 with no install and 30 in stock; the contact and address come
        // from the account that account() set up.
        ConfirmGoodOrderActivity confirm = confirmScreen(6, 601, "单只", 129, 0, 30);
        assertEquals("李四", text(confirm, R.id.confirm_good_contact));
        assertEquals("江苏省南京市鼓楼区中山路1号", text(confirm, R.id.confirm_good_address));
        // With install 0, the install row stays hidden.
        assertFalse(confirm.findViewById(R.id.rl_confirm_install).isShown());
        plus(confirm.findViewById(R.id.confirm_good_amount));
        plus(confirm.findViewById(R.id.confirm_good_amount));
        // Two plus taps take the amount from 1 to 3, so the total is 3 × 129 = 387.00.
        assertEquals("x3", text(confirm, R.id.show_good_top_count));
        assertEquals("¥387.00", text(confirm, R.id.good_total_price));
        ((EditText) confirm.findViewById(R.id.confirm_good_buy_msg)).setText("工作日送货");
        // Picks the pay option at index 1 through the shared chooser helper.
        PickupTestBase.choose(confirm, R.id.rl_choose_pay, 1);
        assertEquals("支付宝", text(confirm, R.id.confirm_choose_pay));

        // Submitting starts ChoosePayActivity; the newest server order supplies the expected order
        // code, and the server records status 0 and payment 2 for it.
        Intent pay = submit(confirm);
        assertEquals(ChoosePayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = server.goodsApi.orders.get(server.goodsApi.orders.size() - 1);
        assertEquals(order.get("orderCode").getAsString(), pay.getStringExtra("orderCode"));
        assertEquals(387.0, pay.getDoubleExtra("price", 0), 0.001);
        assertEquals("good", pay.getStringExtra("type"));
        assertEquals(3, order.get("amount").getAsInt());
        assertEquals(0, server.orderApi.byCode(order.get("orderCode").getAsString()).status);
        assertEquals(2, server.orderApi.byCode(order.get("orderCode").getAsString()).payment);
        assertEquals("工作日送货", order.get("messsage").getAsString());
        // The spec's stock drops from 30 to 27, by the ordered amount of 3.
        assertEquals(27, server.goodsApi.product(6).paramList.get(0).inventory);

        ChoosePayActivity payScreen = Robolectric.buildActivity(ChoosePayActivity.class, pay).setup().get();
        assertEquals("¥ 387.00", text(payScreen, R.id.pay_price));
        payScreen.findViewById(R.id.iv_back).performClick();
        // Back from the payment screen opens the order list for goods orders.
        Intent back = waitForStarted();
        assertEquals(MyOrderActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("good", back.getStringExtra("orderCome"));

        // the order's detail shows the product's picture, served by the backend
        MyOrderTest.rows(Robolectric.buildActivity(MyOrderActivity.class, back).setup().get(), -1, 1).getChildAt(0).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, waitForStarted()).setup().get();
        ImageView picture = detail.findViewById(R.id.show_good_top_img);
        // A drawable whose resource id is -1 was not made from an app resource, so the picture
        // came from the backend.
        waitFor("the picture", () -> picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void amountStaysWithinStock() throws Exception {
        account("13800003333", "赵六");
        // Product 2's first spec has 3 in stock.
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("productId", 2)).setup().get();
        waitFor("detail", () -> "人脸识别锁 F2".equals(text(detail, R.id.good_detail_name)));
        detail.findViewById(R.id.good_detail_buy_btn).performClick();
        View pop = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow().getContentView();
        AmountView amount = pop.findViewById(R.id.pop_win_good_amount);
        // Plus before a spec is chosen is refused and the amount stays at 1; after choosing, four
        // plus taps stop at the stock of 3.
        plus(amount);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertEquals("1", amount.getEditText());
        chip(pop, 0).performClick();
        for (int i = 0; i < 4; i++) {
            plus(amount);
        }
        assertEquals("3", amount.getEditText());

        // With stock 3, three plus taps from 1 stop at 3 and show the stock-limit toast.
        ConfirmGoodOrderActivity confirm = confirmScreen(2, 201, "金色", 2299, 0, 3);
        plus(confirm.findViewById(R.id.confirm_good_amount));
        plus(confirm.findViewById(R.id.confirm_good_amount));
        plus(confirm.findViewById(R.id.confirm_good_amount));
        assertEquals("x3", text(confirm, R.id.show_good_top_count));
        assertEquals("不能超过最大库存", ShadowToast.getTextOfLatestToast());
        // Ordering all 3 empties the server stock, so a second submit from the same screen is
        // refused by the server and adds no order.
        submit(confirm);
        assertEquals(0, server.goodsApi.product(2).paramList.get(0).inventory);
        int orders = server.goodsApi.orders.size();
        clickSubmit(confirm);
        waitFor("refusal", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, server.goodsApi.orders.size());
    }

    @Test
    public void orderWithoutAddressOrInstallTimeIsRefused() throws Exception {
        account("13800004444", "王五");
        // Install 1 makes an install time required on this screen.
        ConfirmGoodOrderActivity confirm = confirmScreen(3, 301, "标准", 99, 1, 20);
        ((EditText) confirm.findViewById(R.id.confirm_good_address)).setText("");
        // Client checks run in order, empty address first and missing install time second, and
        // neither reaches the server, so the stock stays at 20.
        clickSubmit(confirm);
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.confirm_good_address)).setText("鼓楼区中山路1号");
        // Idles so the second submit click is taken.
        ShadowLooper.idleMainLooper();
        clickSubmit(confirm);
        assertEquals("请选择安装时间", ShadowToast.getTextOfLatestToast());
        assertEquals(20, server.goodsApi.product(3).paramList.get(0).inventory);
    }

    /** A signed-in account with a name and an address, as the confirm screen prefills them. */
    private static void account(String phone, String name) throws Exception {
        State.Account account = server.state.newAccount(phone, "secret1");
        account.userName = name;
        account.address = "江苏省南京市";
        account.detailAddress = "鼓楼区中山路1号";
        signIn(phone, "secret1");
    }

    /** The confirm screen as the detail screen opens it. */
    private static ConfirmGoodOrderActivity confirmScreen(int productId, int specId, String spec, int price,
                                                          int install, int stock) {
        // The amount always starts at 1, and the product name is read from the server catalogue so
        // that it matches the product id.
        GoodRequest request = new GoodRequest();
        request.setAmount(1);
        request.setInstall(install);
        request.setParamPrice(BigDecimal.valueOf(price));
        request.setProductName(server.goodsApi.product(productId).name);
        request.setProductId(productId);
        request.setProductParamId(specId);
        request.setProductParam(spec);
        // The image path follows "goods/p<id>.png", for example goods/p6.png for product 6.
        Intent intent = new Intent().putExtra("goodRequest", new Gson().toJson(request))
                .putExtra("goodImg", "goods/p" + productId + ".png").putExtra("goodCount", stock);
        return Robolectric.buildActivity(ConfirmGoodOrderActivity.class, intent).setup().get();
    }

    private static Intent submit(ConfirmGoodOrderActivity confirm) throws Exception {
        // Expects the click to start an activity; when a refusal is expected, tests call
        // clickSubmit alone.
        clickSubmit(confirm);
        return waitForStarted();
    }

    /**
     * Taps submit once the app's one-second tap guard lets it through: the guard keeps its last tap
     * time from earlier tests, while each test's clock starts anew.
     */
    private static void clickSubmit(ConfirmGoodOrderActivity confirm) {
        // Loops until isFastClick() returns true, moving the clock 10 s on each miss; the extra
        // second afterwards keeps the real click from landing at the same instant as that passing
        // check.
        while (!ProjectUtils.getInstance().isFastClick()) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        confirm.findViewById(R.id.confirm_good_send_order_btn).performClick();
    }

    private static View chip(View pop, int position) {
        // Measuring and laying out the popup's spec list at 400×400 creates its view holders, so
        // findViewHolderForAdapterPosition finds the chip.
        RecyclerView specs = pop.findViewById(R.id.pop_win_type_recy);
        specs.measure(0, 0);
        specs.layout(0, 0, 400, 400);
        return specs.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void plus(View amountView) {
        ((ViewGroup) amountView).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Object parent, int id) {
        // Accepts either a view or an activity as the parent, so the same helper reads both popups
        // and screens.
        View view = parent instanceof View ? ((View) parent).findViewById(id)
                : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView waitForList(GoodsCenterActivity centre, int page) throws Exception {
        ViewPager pager = centre.findViewById(R.id.viewpager);
        // The pager's adapter arrives only after the types load, and a page's fragment has a view
        // only once it is created, so the lookup is retried until normal_recy is found.
        waitFor("page " + page, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        pager.setCurrentItem(page);
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("list of page " + page, () -> {
            View view = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
            return view != null && (list[0] = view.findViewById(R.id.normal_recy)) != null;
        });
        return list[0];
    }

    /** A finger dragging down (dy > 0) or up over the view. */
    private static void drag(View view, float dy) {
        // All events share one timestamp, and five moves split the distance evenly: dy 300 gives
        // moves at y = 160, 220, 280, 340 and 400 from a start at 100, before lifting at 400.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 100 + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
    }
}
