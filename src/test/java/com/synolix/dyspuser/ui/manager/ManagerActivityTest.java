package com.synolix.dyspuser.ui.manager;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.lock.LockFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ManagerActivityTest extends AppTestBase {

    /** The first view under root that shows this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a list item's root) that shows this text, once it shows. */
    static View row(View root, String text) throws Exception {
        waitFor(text, () -> withText(root, text) != null);
        return (View) withText(root, text).getParent();
    }

    private static View page(ManagerActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_control_device)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void hubOpensOnAlarmsAndUnlocksAnOnlineLock() throws Exception {
        signIn("13900001111", "secret1");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.manager_tab);
        assertEquals("智能锁", tabs.getTabAt(0).getText());
        assertEquals("视频监控", tabs.getTabAt(2).getText());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_manager)).getCurrentItem());

        tabs.getTabAt(0).select();
        View lock = row(page(activity, LockFragment.class), "入户门锁");
        assertEquals("在线", ((TextView) lock.findViewById(R.id.tv_device_status)).getText().toString());
        assertEquals("80%", ((TextView) lock.findViewById(R.id.tv_device_electric)).getText().toString());
        lock.findViewById(R.id.iv_control_device).performClick();
        waitFor("unlock", () -> server.deviceApi.log.size() == 1);
        assertEquals("开锁", server.deviceApi.log.get(0).get("operate"));
        assertEquals("13900001111", server.deviceApi.log.get(0).get("operatorName"));
        View opened = row(page(activity, LockFragment.class), "入户门锁");
        waitFor("open icon", () -> icon(row(page(activity, LockFragment.class), "入户门锁")) == R.mipmap.btn_open);

        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(R.mipmap.btn_cancel, icon(row(page(activity, LockFragment.class), "入户门锁")));
        assertNotNull(opened);
    }
}
