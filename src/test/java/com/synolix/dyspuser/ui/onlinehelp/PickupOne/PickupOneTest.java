package com.synolix.dyspuser.ui.onlinehelp.PickupOne;

import android.content.Intent;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.onlinehelp.ConfirmPickUpOrder.ConfirmPickUpOrderActivity;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.ui.onlinehelp.PickupTestBase;
import com.synolix.dyspuser.ui.onlinehelp.PickupTwo.PickupTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PickupOneTest extends PickupTestBase {

    @Test
    public void twoStepPeoplePickupReachesTheConfirmScreen() throws Exception {
        signIn("13800000051", "secret51");
        Intent start = new Intent().setClassName("com.synolix.dyspuser", PickupOneActivity.class.getName())
                .putExtra("type", "人员接送").putExtra("centerId", 1).putExtra("centerName", "南京服务中心");
        PickupOneActivity one = Robolectric.buildActivity(PickupOneActivity.class, start).setup().get();
        assertEquals("请选择预约时间", tap(one, R.id.pickup_next));
        assertNull(choose(one, R.id.pickup_time, later()));
        pickPlace(one, R.id.pickup_start_location, "北京站");
        pickPlace(one, R.id.pickup_end_location, "国贸");
        type(one, R.id.pickup_people_count, "5");
        assertEquals("请选择接送车型", tap(one, R.id.pickup_next));
        choose(one, R.id.pickup_car_type, 0);
        waitFor("the quote", () -> !text(one, R.id.pickup_show_money).startsWith("0.00"));
        String sedan = text(one, R.id.pickup_show_money);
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
        assertEquals(((PickupRequest) next.getSerializableExtra("pickmodel")).getPickUpStart(),
                ((PickupRequest) waitForStarted().getSerializableExtra("pickmodel")).getPickUpStart());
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
        assertEquals(text(one, R.id.pickup_show_money), request.getPrePrice() + "元");
        assertEquals("东口", request.getPickUpStart().substring(request.getPickUpStart().length() - 2));
    }
}
