/*
 * Checks the alarm history screen. It first shows the empty view when there are no alarms. It then
 * shows twelve alarms, raised and cancelled through the app's own Retrofit service, ten at first
 * and the last two after a drag up, and ends with the footer's no-more text.
 */
package com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.request.CancelHelpReuqest;
import com.synolix.dyspuser.network.RetrofitManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.synolix.dyspuser.ui.main.AlarmButtonTest.signInWithCentre;
import static org.junit.Assert.assertEquals;

/** The alarm history, ten alarms a page, newest first. */
public class OneKeyHistoryTest extends AppTestBase {

    @Test
    public void historyShowsTenAlarmsAPageAndLoadsTheRestOnDrag() throws Exception {
        signInWithCentre("13900000041");
        OneKeyHistoryActivity empty = Robolectric.buildActivity(OneKeyHistoryActivity.class).setup().get();
        // The empty view may be added after the data arrives, so the test waits for it to exist
        // before reading it.
        waitFor("the empty view", () -> empty.findViewById(R.id.no_data_text) != null);
        assertEquals("暂无记录", ((TextView) empty.findViewById(R.id.no_data_text)).getText().toString());

        // twelve past alarms, raised and cancelled through the app's own calls
        for (int i = 1; i <= 12; i++) {
            CallHelpRequest call = new CallHelpRequest();
            call.latitude = "39.90";
            call.longitude = "116.39";
            call.detailRegion = "地点" + i;
            CancelHelpReuqest cancel = new CancelHelpReuqest();
            // Each alarm is raised and then cancelled using the id it returned. Only the cancel's
            // response code is checked.
            cancel.callOrderId = RetrofitManager.getService().callHelp(call).blockingFirst().body().getData().callOrderId;
            assertEquals(200, RetrofitManager.getService().cancelHelp(cancel).blockingFirst().body().getCode());
        }

        OneKeyHistoryActivity history = Robolectric.buildActivity(OneKeyHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_info);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Newest first, the first page holds places 12 down to 3, so row 9 is "地点3".
        list.scrollToPosition(9);
        waitFor("the last row shown", () -> list.getLayoutManager().findViewByPosition(9) != null);
        TextView place = list.getLayoutManager().findViewByPosition(9).findViewById(R.id.item_history_location);
        assertEquals("地点3", place.getText().toString());

        // Dragging the refresh layout up loads the next page, which adds the two oldest alarms.
        dragUp(history.findViewById(R.id.smart_refresh_safe));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        // Index 11 holds the oldest alarm, "地点1".
        assertEquals("地点1", ((OneKeyHistoryAdapter) list.getAdapter()).getData().get(11).getDetailRegion());
        // The footer is read as the refresh layout's third child, the one whose text becomes the
        // end-of-list message.
        TextView footer = (TextView) ((ViewGroup) history.findViewById(R.id.smart_refresh_safe)).getChildAt(2);
        waitFor("the end of the list", () -> footer.getText().toString().equals("没有更多数据了"));
    }
}
