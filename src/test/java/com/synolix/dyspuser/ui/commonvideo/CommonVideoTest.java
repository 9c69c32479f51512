/*
 * Checks the video screen against the stub server's camera data. It covers the two channel tabs,
 * one page fragment per channel found by its videoType argument, the camera names in the grid and
 * their one-per-row width, and search filtering. It also checks that a tap opens VideoPlayActivity
 * with the camera's name and serial, and that the empty placeholder appears.
 */
package com.synolix.dyspuser.ui.commonvideo;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CommonVideoTest extends AppTestBase {

    @Test
    public void channelsListTheirCamerasSearchedByNameAndOneOfThemPlays() throws Exception {
        CommonVideoActivity activity = Robolectric.buildActivity(CommonVideoActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        waitFor("the channels", () -> tabs.getTabCount() == 2);
        assertEquals("小区出入口", tabs.getTabAt(0).getText().toString());
        assertEquals("公共道路", tabs.getTabAt(1).getText().toString());
        View page = page(activity, 1);
        RecyclerView grid = page.findViewById(R.id.normal_recy);
        waitFor("the cameras", () -> tiles(grid).equals(Arrays.asList("东门入口", "西门入口", "北门车库")));
        // The tile is as wide as the grid, so each row holds one camera.
        assertEquals(grid.getWidth(), grid.getChildAt(0).getWidth());

        EditText search = page.findViewById(R.id.search_edit);
        search.setText("西门");
        waitFor("the search", () -> tiles(grid).equals(Arrays.asList("西门入口")));
        grid.getChildAt(1).performClick();
        Intent intent = waitForStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("西门入口", intent.getStringExtra("name"));
        assertEquals("C10002", intent.getStringExtra("serialNumber"));
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // keepScreenOn on the texture view is taken as the sign that the stream has started.
        waitFor("the stream", () -> play.findViewById(R.id.texture_view).getKeepScreenOn());
        assertEquals(View.GONE, play.findViewById(R.id.result_hint_text).getVisibility());

        search.setText("南门");
        // The no-data view is looked up inside the grid, so the placeholder is itself a grid
        // child.
        waitFor("no camera", () -> tiles(grid).isEmpty() && grid.findViewById(R.id.no_data_text) != null);
        assertEquals("暂无视频", ((TextView) grid.findViewById(R.id.no_data_text)).getText().toString());
        // The placeholder also spans the full width of the grid.
        assertEquals(grid.getWidth(), grid.getChildAt(1).getWidth());

        tabs.getTabAt(1).select();
        RecyclerView roads = page(activity, 2).findViewById(R.id.normal_recy);
        waitFor("the second channel", () -> tiles(roads).equals(Arrays.asList("中山路口")));
    }

    /**
     * Matches fragments by their videoType argument and returns null if none carries that type.
     */
    private static View page(CommonVideoActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("videoType") == type) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Collects names only from children that have a name view, so the placeholder is left out and
     * an empty list means no camera tiles.
     */
    private static List<String> tiles(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.item_video_text);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
