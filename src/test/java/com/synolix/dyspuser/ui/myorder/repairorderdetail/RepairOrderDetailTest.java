/*
 * Sends a repair request through the repair form, then opens it from the order list. The test
 * checks that the repair detail screen shows the order number, contact, address, message and the
 * single project with its reason. The name, phone and address come from the form set up by
 * repairForm, not from this test.
 */
package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.OrderApi.Order;
import com.synolix.dyspuser.ui.manager.repairorder.RepairOrderActivity;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.synolix.dyspuser.ui.manager.ManagerActivityTest.repairForm;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.click;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RepairOrderDetailTest extends AppTestBase {

    private static String text(View root, int id) {
        // Casts without checking, so the id must belong to a TextView or a subclass such as
        // EditText.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aRepairRequestFromTheFormIsShownFromMyOrders() throws Exception {
        RepairOrderActivity form = repairForm();
        EditText reason = row(form.findViewById(R.id.repair_recy), "卧室NB报警器").findViewById(R.id.item_repair_reason);
        reason.performClick();
        reason.setText("不能布防");
        ((EditText) form.findViewById(R.id.repair_msg)).setText("下午在家");
        form.findViewById(R.id.repair_send_btn).performClick();
        waitFor("sent", form::isFinishing);

        // The sent request is read as the first stub order, which assumes this test has added no
        // other order.
        Order order = server.orderApi.orders.get(0);
        click(rows(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), -1, 1), order, R.id.order_list_btn_right);
        // The intent started by tapping the order's right button is used to build the detail
        // activity.
        Activity activity = Robolectric.buildActivity(RepairOrderDetailActivity.class, waitForStarted()).setup().get();
        View detail = activity.getWindow().getDecorView();
        RecyclerView projects = detail.findViewById(R.id.repair_recy);
        // Waits for exactly one project row, matching the single reason filled in on the form.
        waitFor("the repair order", () -> projects.getChildCount() == 1);

        assertEquals(order.code, text(detail, R.id.repair_order_num));
        assertEquals("张明", text(detail, R.id.repair_order_name));
        assertEquals("13900001111", text(detail, R.id.repair_order_phone_num));
        assertEquals("南京市鼓楼区中山北路100号", text(detail, R.id.repair_order_address));
        assertEquals("下午在家", text(detail, R.id.repair_msg));
        // On the detail screen the message is shown read-only, so the field must not take focus.
        assertFalse(detail.findViewById(R.id.repair_msg).isFocusable());
        View row = projects.getChildAt(0);
        assertEquals("卧室NB报警器", text(row, R.id.item_repair_name));
        assertEquals("不能布防", text(row, R.id.item_repair_reason));
    }
}
