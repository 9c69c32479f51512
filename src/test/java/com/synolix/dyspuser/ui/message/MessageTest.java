/*
 * Checks the message screen: the home unread dot round trip, the operation log with keyword, day,
 * operator and device filters and paging, and order notices with their evaluation flow. Each test
 * seeds notices or log rows on the stub server for a signed-in account, builds the activity with
 * Robolectric, and waits on the adapter count or on row texts. Since activities are built
 * directly, each result is handed back by calling receiveResult on the caller's shadow. The
 * h2000dp qualifier gives a tall screen, so texts, which reads only the row views laid out, can
 * see a full page of rows.
 */
package com.synolix.dyspuser.ui.message;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.InfoApi;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.evaluation.EvaluationActivity;
import com.synolix.dyspuser.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class MessageTest extends AppTestBase {

    @Test
    public void homeDotLeadsToMessagesAndClearsOnReturn() throws Exception {
        // One notice of kind C is added. The list later holds two, the other being a system notice
        // the server already has.
        server.infoApi.notice(signIn("13800000100", "pass123"), "C", "2024-05-02 08:00:00").ccontent = "您的设备已完成年检";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.iv_home_red_dot);
        waitFor("the unread dot", () -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.rl_home_message).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The default is 1, so a missing extra fails the check instead of passing as 0.
        assertEquals(0, started.intent.getIntExtra("sysFlag", 1));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started.intent).setup().get();
        CommonTabLayout tabs = messages.findViewById(R.id.tl_4);
        // The dot is the third child of the second tab's view; it starts visible and hides once
        // that tab is chosen.
        View tabDot = ((ViewGroup) tabs.getChildAt(1)).getChildAt(2);
        assertEquals(View.VISIBLE, tabDot.getVisibility());
        RecyclerView notices = messages.findViewById(R.id.rv_message_sys);
        waitFor("the notices", () -> notices.getAdapter().getItemCount() == 2);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) messages.findViewById(R.id.vp_message)).getCurrentItem());
        assertEquals(View.GONE, tabDot.getVisibility());
        assertEquals(Arrays.asList("您的设备已完成年检", "系统将于本周六凌晨进行维护，届时暂停服务两小时。"),
                texts(notices, R.id.tv_sys_content));

        messages.findViewById(R.id.iv_message_back).performClick();
        assertTrue(messages.isFinishing());
        // Back returns result code 3001, which is handed to MainActivity so that it re-checks and
        // hides the dot.
        assertEquals(3001, shadowOf(messages).getResultCode());
        shadowOf(main).receiveResult(started.intent, 3001, null);
        waitFor("the dot to clear", () -> dot.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void logIsSearchedAndFilteredByOperatorDeviceAndDay() throws Exception {
        logs(signIn("13800000101", "pass123"));
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_log_content);
        // The log holds 14 rows but a page holds 10, so the first load shows 10.
        waitFor("the log", () -> rv.getAdapter().getItemCount() == 10);
        // Rows come newest first: 张三's 10:00 and 09:00 rows today lead.
        assertEquals(Arrays.asList("张三授权大门门锁的权限给王五", "张三关闭了客厅摄像头"),
                texts(rv, R.id.tv_log_content).subList(0, 2));

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("摄像头");
        // A search runs on the editor action, but clearing the text reloads the whole log with no
        // action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the keyword", () -> rv.getAdapter().getItemCount() == 2);
        search.setText("");
        waitFor("the keyword cleared", () -> rv.getAdapter().getItemCount() == 10);

        activity.findViewById(R.id.ll_log_time).performClick();
        idle();
        // The time picker view is added into the timepicker container when the row is clicked.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.timepicker)).getChildCount());
        activity.findViewById(R.id.tv_finish).performClick();
        // Finishing the picker at its starting value picks today, written yyyy-MM-dd like the
        // label and the seeded rows.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) activity.findViewById(R.id.tv_log_time)).getText().toString());
        // Today has three rows: 李四 at 08:00, and 张三 at 09:00 and 10:00.
        waitFor("the day", () -> rv.getAdapter().getItemCount() == 3);
        pick(activity, R.id.ll_log_person, R.id.rv_person, "张三");
        // The operator list starts with the "all" entry, then the names in the order the server
        // gives.
        assertEquals(Arrays.asList("全部", "张三", "李四"), texts(activity.findViewById(R.id.rv_person), R.id.tv_search_text));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_log_operator)).getText().toString());
        // Adding operator 张三 leaves his two rows from today.
        waitFor("day and operator", () -> rv.getAdapter().getItemCount() == 2);
        pick(activity, R.id.ll_log_device, R.id.rv_device, "客厅摄像头");
        // Adding the device leaves only 张三's 09:00 camera row.
        waitFor("day, operator and device", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("张三关闭了客厅摄像头", texts(rv, R.id.tv_log_content).get(0));
        assertEquals(today + " 09:00:00", texts(rv, R.id.tv_log_time).get(0));

        search.setText("门锁");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No row matches this keyword under the current filters, so the empty view shows and the
        // list is hidden.
        waitFor("no log", () -> activity.findViewById(R.id.ll_log_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        search.setText("");
        waitFor("the log again", () -> rv.getVisibility() == View.VISIBLE);
        pick(activity, R.id.ll_log_person, R.id.rv_person, "全部");
        assertEquals("操作人", ((TextView) activity.findViewById(R.id.tv_log_operator)).getText().toString());
        // With every operator and the camera kept, today has two rows: 李四 at 08:00 and 张三 at
        // 09:00.
        waitFor("all operators", () -> rv.getAdapter().getItemCount() == 2);
        pick(activity, R.id.ll_log_device, R.id.rv_device, "全部");
        waitFor("all devices", () -> rv.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.ll_log_time).performClick();
        idle();
        activity.findViewById(R.id.tv_cancel).performClick();
        assertEquals("操作时间", ((TextView) activity.findViewById(R.id.tv_log_time)).getText().toString());
        // Cancelling the picker clears the day filter, and the first page of 10 comes back.
        waitFor("the whole log", () -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void logPagesToItsEndAndANewFilterStartsAgain() throws Exception {
        logs(signIn("13800000102", "pass123"));
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_log_content);
        waitFor("the log", () -> rv.getAdapter().getItemCount() == 10);
        loadMore(rv);
        // The second page adds the other 4 of the 14 rows.
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 14);
        idle();
        assertEquals("没有更多数据了", footer(rv).getText().toString());

        pick(activity, R.id.ll_log_person, R.id.rv_person, "李四");
        // 李四 has 11 rows, but a new filter starts from page one, so only 10 are shown.
        waitFor("李四's first page only", () -> rv.getAdapter().getItemCount() == 10);
        // 李四's camera row from today comes before his 10 lock rows dated 2024-05-01.
        assertEquals(Arrays.asList("李四开启了客厅摄像头", "李四开启了大门门锁"), texts(rv, R.id.tv_log_content).subList(0, 2));
    }

    @Test
    public void orderNoticeIsEvaluatedAndShowsSoOnReturn() throws Exception {
        State.Account me = signIn("13800000103", "pass123");
        InfoApi.Notice order = server.infoApi.notice(me, "A", "2024-05-03 10:00:00");
        order.aorderId = "A100";
        order.aorderType = 1;
        order.ccontent = "您的一键报警已处理完毕";
        order.officerName = "王警官";
        order.officerPhoto = "http://www.app.example/upload/officer.png";
        InfoApi.Notice noOfficer = server.infoApi.notice(me, "A", "2024-05-02 10:00:00");
        noOfficer.aorderId = "A99";
        noOfficer.aorderType = 2;
        InfoApi.Notice grant = server.infoApi.notice(me, "B", "2024-05-02 09:00:00");
        grant.bauthorizerName = "张三";
        grant.bdeviceName = "大门门锁";
        grant.boperation = "1";
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_message_sys);
        // Three seeded notices plus the server's system notice make four rows.
        waitFor("the notices", () -> rv.getAdapter().getItemCount() == 4);
        ((CommonTabLayout) activity.findViewById(R.id.tl_4)).getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("订单已完成", "订单已完成", "授权提醒", "系统通知"), texts(rv, R.id.tv_msg_type));
        // The order without an officer was given no content, so its row text is empty.
        assertEquals(Arrays.asList("您的一键报警已处理完毕", "", "张三将大门门锁的操作权限授予您!"),
                texts(rv, R.id.tv_sys_content).subList(0, 3));
        assertEquals(Arrays.asList("订单类型：一键报警", "订单类型：项目安装"), texts(rv, R.id.order_type).subList(0, 2));

        rv.getChildAt(1).findViewById(R.id.tv_sys_evaluate).performClick();
        // The order with no officer data shows a toast instead of opening the evaluation screen.
        waitFor("the toast", () -> "无法获取待评价人员信息".equals(ShadowToast.getTextOfLatestToast()));
        rv.getChildAt(0).findViewById(R.id.tv_sys_evaluate).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The array lets the lambda store the intent it polls for, since a lambda may only use
        // effectively final locals.
        waitFor("evaluation", () -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        Intent intent = started[0].intent;
        assertEquals(EvaluationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A100", intent.getStringExtra("orderId"));
        assertEquals(1, intent.getIntExtra("ordertype", 0));
        assertEquals("2024-05-03 10:00:00", intent.getStringExtra("orderTime"));
        assertEquals("王警官", intent.getStringExtra("officerName"));
        assertEquals(order.officerPhoto, intent.getStringExtra("officerIcon"));

        EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        rate.findViewById(R.id.rb_two).performClick();
        idle();
        rate.findViewById(R.id.tv_commit).performClick();
        waitFor("the evaluation", rate::isFinishing);
        // Hands back the result code the evaluation set, and the notice row then shows it as
        // evaluated.
        shadowOf(activity).receiveResult(intent, shadowOf(rate).getResultCode(), null);
        waitFor("evaluated", () -> "已评价".equals(texts(rv, R.id.tv_sys_evaluate).get(0)));
    }

    /** 14 log rows: 李四's door lock on an earlier day (10) and camera today, 张三's two today and one earlier. */
    private static void logs(State.Account me) {
        // Formats today in the same yyyy-MM-dd form as the tests.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        server.infoApi.log(me, today + " 08:00:00", "李四", "开启了", "客厅摄像头", null);
        for (int i = 0; i < 10; i++) {
            // %02d gives ten times from 08:00 to 08:09, so the ten lock rows sort in a fixed
            // order.
            server.infoApi.log(me, String.format("2024-05-01 08:%02d:00", i), "李四", "开启了", "大门门锁", null);
        }
        // A removal with no device and 王五 as its target, on a day no filter in these tests picks.
        server.infoApi.log(me, "2024-04-30 08:00:00", "张三", "移除了", null, "王五");
        server.infoApi.log(me, today + " 09:00:00", "张三", "关闭了", "客厅摄像头", null);
        server.infoApi.log(me, today + " 10:00:00", "张三", "授权", "大门门锁", "王五");
    }

    /** Opens a filter's list and taps the named row. */
    private static void pick(MessageActivity activity, int opener, int list, String name) throws Exception {
        activity.findViewById(opener).performClick();
        RecyclerView rv = activity.findViewById(list);
        // The list fills after a server reply, so the test waits until the name is shown.
        waitFor("the names", () -> texts(rv, R.id.tv_search_text).contains(name));
        // texts reads the children in order, so the index of the name is also the index of its row
        // view.
        rv.getChildAt(texts(rv, R.id.tv_search_text).indexOf(name)).performClick();
        idle();
    }

    /** Scrolls to the last row and drags the list up past its end. */
    private static void loadMore(RecyclerView rv) {
        // Scrolls to the last row and idles so it is laid out before the drag; the drag pulls the
        // parent layout for its load-more footer.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        dragUp((View) rv.getParent());
    }

    private static TextView footer(RecyclerView rv) {
        // The footer is a sibling of the list in its parent layout; null is returned if no
        // ClassicsFooter is found there.
        ViewGroup layout = (ViewGroup) rv.getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsFooter) {
                return (TextView) layout.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts the shown rows hold in the given view. */
    private static List<String> texts(RecyclerView rv, int id) {
        // Idles first so pending rebinds are drawn. Only laid-out children are read, so rows off
        // screen are left out.
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void idle() {
        // Runs 100 ms of main-looper time, enough for posted tasks and short delays, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
