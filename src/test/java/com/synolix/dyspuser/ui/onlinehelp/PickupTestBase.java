package com.synolix.dyspuser.ui.onlinehelp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorralor.common.base.Const;
import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.onlinehelp.SearchLocation.SearchLocationActivity;
import com.synolix.dyspuser.utils.ProjectUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the pickup and payment tests share: the device's fix, the address search, the pickers. */
public abstract class PickupTestBase extends AppTestBase {

    /**
     * ProjectUtils (one instance for the whole run) keeps the time of the last tap it let through,
     * read on an earlier test's clock: forget it, as a fresh start of the app would.
     */
    /** Grants location and photo permissions and puts the device's GPS fix at the point. */
    protected static void fixAt(double lat, double lng) {
        Context app = DyspUserApp.getInstance();
        shadowOf(DyspUserApp.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(DyspUserApp.getInstance()).grantPermissions(Const.CALL_PICKER_PHOTO_PERMS);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Taps the form's address field, types the keyword in the search and taps the first tip; the
     * form gets the result (the route it starts runs when the looper next idles).
     */
    protected static void pickPlace(Activity form, int field, String keyword) throws Exception {
        form.findViewById(field).performClick();
        Intent search = waitForStarted();
        assertEquals(SearchLocationActivity.class.getName(), search.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SearchLocationActivity.class, search).setup().get();
        ((EditText) screen.findViewById(R.id.search_location_edit)).setText(keyword);
        RecyclerView tips = screen.findViewById(R.id.search_result_recy);
        waitFor("tips for " + keyword, () -> tips.getChildCount() > 0);
        tips.getChildAt(0).performClick();
        shadowOf(form).receiveResult(search, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Taps the field that opens a picker, turns its wheels to the positions (-1 leaves one as it
     * is), confirms, and returns the toast shown then (null when none).
     */
    public static String choose(Activity screen, int field, int... positions) throws Exception {
        ShadowToast.reset();
        screen.findViewById(field).performClick();
        List<View> found = new ArrayList<>();
        waitFor("a picker", () -> {
            found.clear();
            views(screen.getWindow().getDecorView(), found);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                views(dialog.getWindow().getDecorView(), found);
            }
            for (View view : found) {
                if (view instanceof NumberPicker) {
                    return true;
                }
            }
            return false;
        });
        int wheel = 0;
        NumberPicker turned = null;
        for (View view : found) {
            if (view instanceof NumberPicker && wheel < positions.length && positions[wheel++] >= 0) {
                turned = (NumberPicker) view;
                turned.setValue(positions[wheel - 1]);
            }
        }
        if (turned != null) {
            shadowOf(turned).getOnValueChangeListener().onValueChange(turned, 0, turned.getValue());
        }
        for (View view : found) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void views(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps the view, idles, and returns the toast shown then (null when none). */
    protected static String tap(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user takes a moment (the app lets a second tap of some buttons through only after a second). */
    protected static void pause() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Wheel positions (year, month, day) of two days from now on the date picker. */
    protected static int[] later() {
        Calendar now = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        return new int[]{later.get(Calendar.YEAR) - now.get(Calendar.YEAR), later.get(Calendar.MONTH),
                later.get(Calendar.DAY_OF_MONTH) - 1};
    }
}
