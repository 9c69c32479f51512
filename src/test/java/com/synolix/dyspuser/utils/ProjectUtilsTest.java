/*
 * Tests ProjectUtils with Robolectric against the real clock. Appointment times are built as
 * minute-precision strings relative to now and must be later than now, or at least five minutes
 * ahead. A rejected time shows a toast, which the tests read back through ShadowToast.
 * Hour-precision install times are checked the same way, and version strings are compared number
 * by number.
 */
package com.synolix.dyspuser.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ProjectUtils utils = ProjectUtils.getInstance();

    /** Now plus the given minutes, as the pickers write it. */
    private static String inMinutes(int minutes) {
        // Seconds are dropped by the pattern, so at 10:15:40, inMinutes(2) gives "10:17", only 80
        // seconds ahead. The long constant keeps minutes * 60000 from overflowing int.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    @Test
    public void appointmentMustBeLaterThanNow() {
        assertTrue(utils.PickUpCompareTimeMore(inMinutes(2), context));
        // A time that passes shows no toast, so the latest toast is still null here.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(utils.PickUpCompareTimeMore(inMinutes(-1), context));
        assertEquals("预约时间需晚于当前时间", ShadowToast.getTextOfLatestToast());
        // Text that does not match the date pattern is rejected as well.
        assertFalse(utils.PickUpCompareTimeMore("明天", context));
    }

    @Test
    public void fiveMinutePickupMustBeFiveMinutesAhead() {
        assertTrue(utils.PickUpCompareTimeMoreWithFive(inMinutes(10), context));
        // Three minutes ahead falls under the five-minute margin, so it fails and shows the
        // five-minute message instead of the plain one.
        assertFalse(utils.PickUpCompareTimeMoreWithFive(inMinutes(3), context));
        assertEquals("预约时间需晚于当前时间5分钟以上", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installHourMustBeLaterThanNow() {
        // Both strings are cut to the hour. At 14:37, thisHour is "14:00" today, which is already
        // past and so fails. nextDay is 14:00 tomorrow, which passes.
        String nextDay = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 24 * 3600_000L));
        String thisHour = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.CHINA).format(new Date());
        assertTrue(utils.compareTimeMore(nextDay, context));
        assertFalse(utils.compareTimeMore(thisHour, context));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers: 10 beats 5, though as text "10" sorts before "5".
        assertEquals(1, ProjectUtils.versionCompare("1.6.10", "1.6.5"));
        assertEquals(-1, ProjectUtils.versionCompare("1.6", "1.6.1"));
        // A missing trailing part counts as zero, so "1.6" equals "1.6.0".
        assertEquals(0, ProjectUtils.versionCompare("1.6.0", "1.6"));
        assertEquals(1, ProjectUtils.versionCompare("2.0", "1.9.9"));
    }
}
