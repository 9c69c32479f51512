/*
 * Exercises the evaluation screen against the stub server. One test rates a finished pickup
 * reached from My Orders, with a satisfaction choice, a comment and a picked photo that is
 * uploaded and then served back. The other checks that satisfaction is required and that each
 * order kind is filed under its own key. The stub records each evaluation as JSON keyed by kind
 * and order id.
 */
package com.synolix.dyspuser.ui.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.EditText;

import com.dorralor.common.base.Const;
import com.google.gson.JsonObject;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.OrderApi.Order;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.myorder.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static com.synolix.dyspuser.ui.myorder.MyOrderTest.click;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.pickup;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.repair;
import static com.synolix.dyspuser.ui.myorder.MyOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluationTest extends AppTestBase {

    /**
     * Idling after the click runs posted work, so the toast or request it starts is visible at
     * once.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ratesAFinishedPickupWithCommentAndPhoto() throws Exception {
        State.Account me = signIn("13700000031", "secret1");
        Order order = server.orderApi.addOrder(me, 2, 6, pickup("人员接送", 30));
        order.officerId = 7;
        // The right button on this finished order's row starts the evaluation screen, whose intent
        // is then launched.
        click(rows(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), -1, 1), order, R.id.order_list_btn_right);
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, waitForStarted()).setup().get();

        // Granting the photo-picker permissions first lets the add cell start the picker instead
        // of asking for them.
        shadowOf(DyspUserApp.getInstance()).grantPermissions(Const.CALL_PICKER_PHOTO_PERMS);
        RecyclerView pictures = activity.findViewById(R.id.rv_picture);
        // Before any photo, the only child is the add cell.
        waitFor("the add cell", () -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        File photo = new File(activity.getCacheDir(), "door.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        // Answers the picker that the add cell started with RESULT_OK and the photo's file URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Two adapter items: the photo plus the add cell.
        waitFor("the photo and the add cell", () -> pictures.getAdapter().getItemCount() == 2);

        tap(activity, R.id.rb_three);
        ((EditText) activity.findViewById(R.id.et_evaluation)).setText("准时，态度好");
        tap(activity, R.id.tv_commit);
        waitFor("the evaluation", activity::isFinishing);
        // Submitting the evaluation moves the order to status 7.
        assertEquals(7, order.status);
        // Evaluations are keyed kind:id, and this pickup lands under kind 3.
        JsonObject sent = server.orderApi.evaluations.get("3:" + order.id);
        assertEquals("准时，态度好", sent.get("orderEvaluateContent").getAsString());
        // Satisfaction is one less than the button's word: rb_three sends 2, as rb_two sends 1
        // below.
        assertEquals(2, sent.get("orderSatisfaction").getAsInt());
        String url = sent.get("orderImg").getAsString();
        // The photo went through the upload, and the evaluation carries the URL the server
        // returned for it.
        assertTrue(url, url.startsWith(server.baseUrl() + "auth/oss/file?name=13_") && url.endsWith("door.png"));
        try (InputStream served = new URL(url).openStream()) {
            // A single read into a 1 KB buffer returns the whole small file, so the count read
            // equals the file length.
            assertEquals(photo.length(), served.read(new byte[1024]));
        }
    }

    @Test
    public void satisfactionIsRequiredAndEachKindGoesToItsOwnPath() throws Exception {
        State.Account me = signIn("13700000032", "secret2");
        Order repaired = server.orderApi.addOrder(me, 3, 6, repair());
        // A repair is rated straight from an intent carrying helpOrderId and ordertype 4, without
        // going through My Orders.
        Intent rateRepair = new Intent().putExtra("helpOrderId", repaired.id).putExtra("ordertype", 4);
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, rateRepair).setup().get();
        tap(activity, R.id.tv_commit);
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
        // Without a satisfaction choice, the commit stops at a toast and nothing reaches the
        // server.
        assertTrue(server.orderApi.evaluations.isEmpty());
        tap(activity, R.id.rb_four);
        tap(activity, R.id.tv_commit);
        waitFor("the repair evaluation", activity::isFinishing);
        assertEquals(7, repaired.status);

        // kinds 1 (alarm officer) and 2 (installer) come from the system messages with a code
        for (int kind = 1; kind <= 2; kind++) {
            // These kinds pass a code in orderId instead of a numeric helpOrderId.
            Intent rate = new Intent().putExtra("orderId", "C" + kind).putExtra("ordertype", kind);
            EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class, rate).setup().get();
            tap(screen, R.id.rb_two);
            tap(screen, R.id.tv_commit);
            waitFor("the evaluation of kind " + kind, screen::isFinishing);
            // Kinds 1 and 2 finish with result code 3000 for the screen that opened them.
            assertEquals(3000, shadowOf(screen).getResultCode());
            assertEquals("1", server.orderApi.evaluations.get(kind + ":C" + kind).get("orderSatisfaction").getAsString());
        }
        // The repair evaluation was not filed under kind 3, the pickup's key.
        assertFalse(server.orderApi.evaluations.containsKey("3:" + repaired.id));
    }
}
