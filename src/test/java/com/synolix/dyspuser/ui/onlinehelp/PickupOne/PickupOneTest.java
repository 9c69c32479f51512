/*
 * Goes through the two-step people pickup form, checking the messages returned by tap for missing
 * or mismatched fields, the price quote, and the request handed to the confirm screen. A second
 * test checks that place search limits its tips to the city chosen in the city picker.
 */
package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.dyspuser.DyspUserApp;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder.ConfirmPickUpOrderActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.ui.onlinehelp.PickupTestBase;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupTwo.PickupTwoActivity;
import com.synolix.dyspuser.ui.onlinehelp.SearchLocation.SearchLocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PickupOneTest extends PickupTestBase {

    @Test
    public void twoStepPeoplePickupReachesTheConfirmScreen() throws Exception {
        signIn("13800000051", "secret51");
        Intent start = new Intent().setClassName("com.synolix.dyspuser", PickupOneActivity.class.getName())
                .putExtra("type", "人员接送").putExtra("centerId", 1).putExtra("centerName", "南京服务中心");
        PickupOneActivity one = Robolectric.buildActivity(PickupOneActivity.class, start).setup().get();
        // With nothing filled in, the first check to fail is the appointment time.
        assertEquals("请选择预约时间", tap(one, R.id.pickup_next));
        assertNull(choose(one, R.id.pickup_time, later()));
        pickPlace(one, R.id.pickup_start_location, "北京站");
        pickPlace(one, R.id.pickup_end_location, "国贸");
        type(one, R.id.pickup_people_count, "5");
        assertEquals("请选择接送车型", tap(one, R.id.pickup_next));
        choose(one, R.id.pickup_car_type, 0);
        // The quote reads "0.00" until a car type yields a price, so the test waits for it to
        // change.
        waitFor("the quote", () -> !text(one, R.id.pickup_show_money).startsWith("0.00"));
        String sedan = text(one, R.id.pickup_show_money);
        // The first car type does not fit five people, so next is refused.
        assertEquals("车型和人数不匹配", tap(one, R.id.pickup_next));
        choose(one, R.id.pickup_car_type, 1);
        assertEquals("商务七座车", text(one, R.id.pickup_car_type));
        waitFor("the new quote", () -> !text(one, R.id.pickup_show_money).equals(sedan));
        type(one, R.id.pickup_start_detail, "东口");
        one.findViewById(R.id.pickup_next).performClick();

        Intent next = waitForStarted();
        assertEquals(PickupTwoActivity.class.getName(), next.getComponent().getClassName());
        pause(); // back from step two, next again: the detail is added once
        one.findViewById(R.id.pickup_next).performClick();
        // Both requests have the same start place, showing the detail "东口" was not appended a
        // second time.
        assertEquals(((PickupRequest) next.getSerializableExtra("pickmodel")).getPickUpStart(),
                ((PickupRequest) waitForStarted().getSerializableExtra("pickmodel")).getPickUpStart());
        // Step two is built from the first intent.
        PickupTwoActivity two = Robolectric.buildActivity(PickupTwoActivity.class, next).setup().get();
        type(two, R.id.pickup_phone_num1, "13900000005");
        assertEquals("请输入接送人员姓名", tap(two, R.id.pickup_next));
        type(two, R.id.pickup_people_name, "李四");
        two.findViewById(R.id.pickup_next).performClick();
        Intent confirm = waitForStarted();
        assertEquals(ConfirmPickUpOrderActivity.class.getName(), confirm.getComponent().getClassName());
        PickupRequest request = (PickupRequest) confirm.getSerializableExtra("pickmodel");
        assertEquals("李四", request.getPickUpName());
        assertEquals("商务七座车", request.getModelsType());
        // The price carried to the confirm screen, plus "元", must equal the quote last shown on
        // step one.
        assertEquals(text(one, R.id.pickup_show_money), request.getPrePrice() + "元");
        // The last two characters of the start place are the detail typed on step one.
        assertEquals("东口", request.getPickUpStart().substring(request.getPickUpStart().length() - 2));
    }

    @Test
    public void searchFindsPlacesInTheCitiesTheCentresServe() throws Exception {
        signIn("13800000052", "secret52");
        Robolectric.buildActivity(MainActivity.class).setup(); // keeps the region tree the city picker shows
        // Waits until a non-empty userAddress is stored, since the city picker reads the region
        // tree from it.
        waitFor("the region tree", () -> !prefs().getString("userAddress").isEmpty());
        Intent start = new Intent().setClassName("com.synolix.dyspuser", PickupOneActivity.class.getName())
                .putExtra("type", "人员接送").putExtra("centerId", 3).putExtra("centerName", "杭州服务中心");
        PickupOneActivity one = Robolectric.buildActivity(PickupOneActivity.class, start).setup().get();
        // Clears earlier starts so waitForStarted returns the search screen's intent.
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        one.findViewById(R.id.pickup_start_location).performClick();
        Activity search = Robolectric.buildActivity(SearchLocationActivity.class, waitForStarted()).setup().get();
        RecyclerView tips = search.findViewById(R.id.search_result_recy);

        // These picker positions select "杭州市", so tips must include Hangzhou stations and exclude
        // "北京站".
        choose(search, R.id.search_location_city, 1, 0);
        assertEquals("杭州市", text(search, R.id.search_location_city));
        ((EditText) search.findViewById(R.id.search_location_edit)).setText("站");
        row(tips, "杭州东站");
        assertNotNull(withText(tips, "杭州站"));
        assertNull(withText(tips, "北京站"));

        // Switching back to "南京市" makes the next search return a Nanjing place with its full
        // address.
        choose(search, R.id.search_location_city, 0, 0);
        assertEquals("南京市", text(search, R.id.search_location_city));
        ((EditText) search.findViewById(R.id.search_location_edit)).setText("夫子庙");
        TextView area = row(tips, "夫子庙").findViewById(R.id.search_result_area);
        assertEquals("江苏省南京市秦淮区贡院街152号", area.getText().toString());
    }
}
