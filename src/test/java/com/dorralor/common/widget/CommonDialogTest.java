/*
 * Checks CommonDialog under Robolectric. The test builds the dialog with a title, plain content, a
 * confirm listener and a hidden cancel button, then shows it inside a real activity. It reads back
 * the title and content views, expects the cancel button to be gone, and checks that a confirm tap
 * reaches the listener.
 */
package com.dorralor.common.widget;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorralor.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void confirmDialogShowsItsTextAndAnswersItsButtons() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // An AtomicBoolean is a mutable flag the anonymous listener can set, since it may only
        // capture effectively final locals.
        final AtomicBoolean confirmed = new AtomicBoolean();
        CommonDialog dialog = new CommonDialog(activity).setTitle("提示").setNomalContent("确认取消该订单？")
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmed.set(true);
                    }
                }).hideCancel();
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("确认取消该订单？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // GONE, not merely INVISIBLE, so the hidden cancel button also takes no layout space.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(confirmed.get());
    }
}
