package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.OrderApi.Order;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.synolix.dyspuser.ui.myorder.MyOrderTest.click;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.repair;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RepairOrderDetailTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRepairOrderFromTheList() throws Exception {
        State.Account me = signIn("13700000041", "secret1");
        Order order = server.orderApi.addOrder(me, 3, 4, repair());
        click(rows(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), -1, 1), order, R.id.order_list_btn_right);
        Activity activity = Robolectric.buildActivity(RepairOrderDetailActivity.class, waitForStarted()).setup().get();
        View detail = activity.getWindow().getDecorView();
        RecyclerView projects = detail.findViewById(R.id.repair_recy);
        waitFor("the repair order", () -> projects.getChildCount() == 1);

        assertEquals(order.code, text(detail, R.id.repair_order_num));
        assertEquals("张三", text(detail, R.id.repair_order_name));
        assertEquals("13800000001", text(detail, R.id.repair_order_phone_num));
        assertEquals("南京市玄武区中山路1号", text(detail, R.id.repair_order_address));
        assertEquals("下午在家", text(detail, R.id.repair_msg));
        assertFalse(detail.findViewById(R.id.repair_msg).isFocusable());
        View row = projects.getChildAt(0);
        assertEquals("门锁", text(row, R.id.item_repair_name));
        assertEquals("无法开锁", text(row, R.id.item_repair_reason));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.repair_photos)).getAdapter().getItemCount());
    }
}
