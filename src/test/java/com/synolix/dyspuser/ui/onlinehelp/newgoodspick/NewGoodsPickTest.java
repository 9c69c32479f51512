/*
 * Runs the small-item pickup flow end to end under Robolectric, from the online-help entry through
 * the goods form and the confirm screen to the order the stub server stores, and separately walks
 * the form's checks in the order it applies them. Each screen is built from the intent the
 * previous one started, so extras travel as they would in the app. The stub server is the shared
 * state: it names the start from the GPS position, answers place searches, quotes the price,
 * stores uploaded photos and records submitted orders, which the asserts read back. Preferences
 * also carry the chosen centre between screens.
 */
package com.synolix.dyspuser.ui.onlinehelp.newgoodspick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.pay.choosepay.ChoosePayActivity;
import com.synolix.dyspuser.stubserver.PickupApi;
import com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder.ConfirmPickUpOrderActivity;
import com.synolix.dyspuser.ui.onlinehelp.OnlineHelpActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.ui.onlinehelp.PickupTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewGoodsPickTest extends PickupTestBase {

    @Test
    public void goodsPickupWithCentrePhotoAndChatIsSubmitted() throws Exception {
        // The signed-in account's centre is 1; choosing a centre on the form later replaces it,
        // which is why the submitted order ends up with centre 3, not 1.
        signIn("13800000031", "secret31").centerId = 1;
        // The stub server's reverse lookup names this point as the start, and the wait below
        // checks for that name.
        fixAt(39.9163, 116.3972);
        OnlineHelpActivity entry = Robolectric.buildActivity(OnlineHelpActivity.class).setup().get();
        entry.findViewById(R.id.ll_goods_pick_up).performClick();
        // The entry screen only starts the form, so the started intent is caught and used to build
        // the form with the same extras.
        Intent form = waitForStarted();
        assertEquals(NewGoodsPickActivity.class.getName(), form.getComponent().getClassName());
        NewGoodsPickActivity goods = Robolectric.buildActivity(NewGoodsPickActivity.class, form).setup().get();
        waitFor("the start from the fix", () -> text(goods, R.id.pickup_start_location).equals("故宫博物院"));

        // Position 1 on the first wheel and 0 on the second pick the centre that the next two
        // asserts show as id 3 under the preference online_center.
        choose(goods, R.id.pickup_center, 1, 0);
        waitFor("the centre's models", () -> text(goods, R.id.pickup_center).equals("杭州服务中心"));
        assertEquals(3, prefs().getInt("online_center"));
        // The chat that opens is tied to the centre just chosen, so its account extra follows that
        // choice.
        goods.findViewById(R.id.pickup_find_service).performClick();
        Intent chat = waitForStarted();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("9003", chat.getStringExtra("account"));

        RecyclerView photos = goods.findViewById(R.id.pickup_photos);
        // Before any photo is added, the list holds only the add cell, so there is exactly one
        // child.
        waitFor("the add cell", () -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        Intent picker = waitForStarted();
        // Answering the picker with a file URI stands in for a gallery pick; the form compresses
        // the file before showing it, so the item count only reaches 2 (the photo plus the add
        // cell) after that work finishes.
        shadowOf(goods).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        waitFor("the compressed photo", () -> photos.getAdapter().getItemCount() == 2);

        type(goods, R.id.pickup_people_name, "文件袋");
        // A null toast means the form accepted the time two days ahead that later() selects.
        assertNull(choose(goods, R.id.pickup_time, later()));
        type(goods, R.id.pickup_phone_num1, "13900000003");
        pickPlace(goods, R.id.pickup_end_location, "北京站");
        // The price text gets its currency suffix only once the quote has arrived, so the test
        // waits for that suffix.
        waitFor("the quote", () -> text(goods, R.id.pickup_show_money).endsWith("元"));
        goods.findViewById(R.id.pickup_next).performClick();
        Intent confirm = waitForStarted();
        PickupRequest request = (PickupRequest) confirm.getSerializableExtra("pickmodel");
        // The compressed photo's local path is the single image the request carries.
        assertEquals(1, request.getImgs().size());

        ConfirmPickUpOrderActivity order = Robolectric.buildActivity(ConfirmPickUpOrderActivity.class, confirm).setup().get();
        assertEquals(View.VISIBLE, order.findViewById(R.id.layout_goods_list).getVisibility());
        assertEquals("文件袋", text(order, R.id.confirm_goods_pickup_people_name));
        assertEquals("北京站", text(order, R.id.confirm_goods_pickup_end_location).substring(text(order, R.id.confirm_goods_pickup_end_location).length() - 3));
        // Idles two seconds so the submit tap is not swallowed by the app's one-second guard
        // against repeated taps.
        pause();
        order.findViewById(R.id.confirm_send_order_btn).performClick();
        Intent pay = waitForStarted();
        assertEquals(ChoosePayActivity.class.getName(), pay.getComponent().getClassName());
        PickupApi.Order sent = server.pickup.orders.get(0);
        assertEquals("小物品接送", sent.orderType);
        // The order uses the centre chosen on the form, not the one set on the account at sign-in.
        assertEquals(3, sent.centerId);
        assertEquals("¥" + request.getPrePrice(), text(order, R.id.confirm_pickup_total_price));
        String url = sent.request.get("pictureUrl").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            // The buffer is one byte longer than the local compressed file. A matching download
            // stops at the file's length, while a longer one would fill the extra byte and fail
            // the assert. For example, with a 1200-byte file the buffer holds 1201; reading stops
            // at 1200 on end of stream, so 1200 equals 1200.
            byte[] served = new byte[(int) new File(request.getImgs().get(0)).length() + 1];
            int n = 0;
            // Each read asks only for the space left. Once the buffer is full it asks for zero
            // bytes and gets 0, which also ends the loop.
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) {
                n += r;
            }
            assertEquals(served.length - 1, n);
        }
    }

    @Test
    public void goodsFormChecksInOrder() throws Exception {
        signIn("13800000032", "secret32");
        // The form is opened with the same extras the entry screen puts in, so these checks run
        // without signing in to a centre or taking a GPS position.
        Intent form = new Intent().putExtra("type", "小物品接送").putExtra("centerId", 1).putExtra("centerName", "南京服务中心")
                .setClassName("com.synolix.dyspuser", NewGoodsPickActivity.class.getName());
        NewGoodsPickActivity goods = Robolectric.buildActivity(NewGoodsPickActivity.class, form).setup().get();
        // Each tap on next reports only the first unmet check, so filling the fields one by one
        // exposes the form's order of checks.
        assertEquals("请输入物品名称", tap(goods, R.id.pickup_next));
        type(goods, R.id.pickup_people_name, "钥匙");
        assertEquals("请选择预计送达时间", tap(goods, R.id.pickup_next));
        // With no positions given, every wheel stays at its current value, which is not later than
        // now and is rejected.
        assertEquals("预约时间需晚于当前时间", choose(goods, R.id.pickup_time));
        assertNull(choose(goods, R.id.pickup_time, later()));
        assertEquals("请选择物品取件地址", tap(goods, R.id.pickup_next));
        pickPlace(goods, R.id.pickup_start_location, "王府井");
        assertEquals("请输入取件电话", tap(goods, R.id.pickup_next));
        // A ten-digit number has the wrong length and gets the format message instead of the
        // missing-number one.
        type(goods, R.id.pickup_phone_num1, "1390000000");
        assertEquals("请输入正确的取件电话", tap(goods, R.id.pickup_next));
        type(goods, R.id.pickup_phone_num1, "13900000004");
        assertEquals("请选择物品送达地址", tap(goods, R.id.pickup_next));
        pickPlace(goods, R.id.pickup_end_location, "协和医院");
        type(goods, R.id.pickup_phone_num2, "abc");
        assertEquals("请输入正确的收件电话", tap(goods, R.id.pickup_next));
    }

    /**
     * Writes a 400×300 single-colour PNG into the app cache so that the form has a real file to
     * compress and upload.
     */
    private static File photo() throws Exception {
        File file = new File(DyspUserApp.getInstance().getCacheDir(), "parcel.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
