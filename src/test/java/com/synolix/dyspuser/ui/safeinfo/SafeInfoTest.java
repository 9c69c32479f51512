/*
 * Tests the safety-information feed. The first page shows 10 items, and dragging at the end loads
 * a second page that brings the total to 12 and shows the no-more footer. Articles open in the
 * HTML screen and raise their read count on the server, while videos open a detail screen. The
 * share sheet copies a link or starts a system chooser. The private helpers scroll a row into
 * view, read the footer and texts, and step the main looper 100 ms so layout and posted work run.
 * tapShare finds the sheet as the app's latest popup window.
 */
package com.synolix.dyspuser.ui.safeinfo;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.widget.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SafeInfoTest extends AppTestBase {

    @Test
    public void feedPagesToItsEndAndOpensAnArticleCountingTheRead() throws Exception {
        SafeInfoActivity feed = Robolectric.buildActivity(SafeInfoActivity.class).setup().get();
        RecyclerView rv = feed.findViewById(R.id.rv_info);
        // The first page from the stub server holds ten items.
        waitFor("the feed", () -> rv.getAdapter().getItemCount() == 10);
        View article = row(rv, 0);
        assertEquals("夜间出行安全", text(article, R.id.tv_safe_title));
        // The row shows the server's read count of 120, which the last assert expects to reach 121
        // after the article is opened.
        assertEquals("120", text(article, R.id.tv_safe_num));
        assertEquals(View.GONE, article.findViewById(R.id.ll_player).getVisibility());
        View video = row(rv, 5);
        assertEquals("高层住宅逃生指南", text(video, R.id.tv_safe_title));
        // Video rows show the player and hide the news image, while article rows do the reverse.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_player).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.iv_safe_news).getVisibility());

        rv.scrollToPosition(9);
        idle();
        // The drag goes to the list's parent layout, and the load-more starts from there, only
        // once the last row is in view.
        dragUp((View) rv.getParent());
        // The second page holds two items, so the total goes from 10 to 12.
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        idle();
        // The second page came back short, so the footer reports that there is no more data.
        assertEquals("没有更多数据了", footer(rv).getText().toString());

        row(rv, 0).findViewById(R.id.tv_safe_title).performClick();
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("safeInfo", intent.getStringExtra("htmlFrom"));
        assertEquals("12", intent.getStringExtra("urlId"));
        // The image extra is the server's base address joined to the article's upload path.
        assertEquals(server.baseUrl() + "upload/article12.jpg", intent.getStringExtra("imageUrl"));
        assertEquals("夜间出行安全", intent.getStringExtra("content"));
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        assertEquals("http://www.app.example/index/article.html?id=12",
                ((X5WebView) page.findViewById(R.id.html_web)).getUrl());
        // Opening the page makes the server count one more read.
        waitFor("the read counted", () -> server.infoApi.article(12).readingVolume == 121);
    }

    @Test
    public void shareSheetCopiesOrSharesTheLinkOfAnArticleOrVideo() throws Exception {
        SafeInfoActivity feed = Robolectric.buildActivity(SafeInfoActivity.class).setup().get();
        RecyclerView rv = feed.findViewById(R.id.rv_info);
        waitFor("the feed", () -> rv.getAdapter().getItemCount() == 10);
        row(rv, 0).findViewById(R.id.iv_safe_share).performClick();
        // Entry 4 is copy-link (tapShare checks its label); copying closes the sheet and shows the
        // success toast.
        PopupWindow sheet = tapShare(4);
        assertFalse(sheet.isShowing());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        // The copied link uses a different host from the page the article opens at.
        assertEquals("http://www.share-site.example/index/article.html?id=12", clipboard());
        row(rv, 0).findViewById(R.id.iv_safe_share).performClick();
        tapShare(0);
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is the title, a newline, then the link.
        assertEquals("夜间出行安全\nhttp://www.share-site.example/index/article.html?id=12",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row(rv, 5).findViewById(R.id.tv_safe_title).performClick();
        Intent intent = shadowOf(feed).getNextStartedActivity();
        // Video rows open the detail screen, not the HTML screen.
        assertEquals(SafeInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(SafeInfoDetailActivity.class, intent).setup().get();
        assertEquals("高层住宅逃生指南", text(detail.getWindow().getDecorView(), R.id.video_title));
        assertEquals("2024-05-07 10:00:00", text(detail.getWindow().getDecorView(), R.id.video_time));
        detail.findViewById(R.id.iv_html_share).performClick();
        tapShare(4);
        // For a video, copying gives the video file's address instead of an article page.
        assertEquals("http://www.app.example/upload/video7.mp4", clipboard());
    }

    /** Taps the share sheet's entry at the given place and returns the sheet. */
    private static PopupWindow tapShare(int position) {
        // Idles first so the sheet is showing and its grid is laid out before its children are
        // read.
        idle();
        PopupWindow sheet = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow();
        RecyclerView grid = sheet.getContentView().findViewById(R.id.rv_pop_share);
        // Checks that entry 4 is copy-link, so that the positions the tests pass match the grid.
        assertEquals("复制链接", text(grid.getChildAt(4), R.id.tv_pop_share_text));
        grid.getChildAt(position).performClick();
        idle();
        return sheet;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) DyspUserApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the clipboard's first item, which holds the text that was just copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        // Scrolling and idling first binds the row, because only a bound position has a view
        // holder to return.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView footer(RecyclerView rv) {
        ViewGroup layout = (ViewGroup) rv.getParent();
        // The footer is taken as the last child of the list's parent layout.
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Steps the main looper 100 ms, enough for layout and the work posted by taps to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
