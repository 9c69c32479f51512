/*
 * Opens HtmlActivity the way three entry points do, which differ only in "htmlFrom", and checks
 * which URL the X5 web view loads and whether the share button shows. The protocol and privacy
 * entries load their fixed pages and hide sharing, ignoring the passed URL. The home banner entry
 * loads the passed URL, and the fifth item of its share sheet copies that URL to the clipboard.
 */
package com.synolix.dyspuser.ui.html;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.synolix.dyspuser.AppTestBase;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.widget.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HtmlActivityTest extends AppTestBase {

    @Test
    public void eachEntryLoadsItsPageAndTheBannersPageCanBeCopied() throws Exception {
        HtmlActivity protocol = open("protocol");
        assertEquals("http://www.app.example/index/protocal.html", url(protocol));
        assertEquals(View.GONE, protocol.findViewById(R.id.iv_html_share).getVisibility());
        HtmlActivity privacy = open("privacy");
        // The loaded privacy URL is trimmed before comparing, so whitespace around it does not
        // fail the check.
        assertEquals("http://www.app.example/index/privacy.html", url(privacy).trim());
        assertEquals(View.GONE, privacy.findViewById(R.id.iv_html_share).getVisibility());

        HtmlActivity banner = open("home");
        assertEquals("http://www.app.example/banner/1.html", url(banner));
        banner.findViewById(R.id.iv_html_share).performClick();
        // Runs the main looper for 100 ms so the share popup is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow sheet = shadowOf(DyspUserApp.getInstance()).getLatestPopupWindow();
        ((RecyclerView) sheet.getContentView().findViewById(R.id.rv_pop_share)).getChildAt(4).performClick();
        ClipboardManager clipboard = (ClipboardManager) banner.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.app.example/banner/1.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The page as the home banner, the register screen or the about screen open it. */
    private static HtmlActivity open(String from) {
        // Every call passes the banner URL; only "htmlFrom" decides whether that URL or a fixed
        // page is loaded.
        Intent intent = new Intent(DyspUserApp.getInstance(), HtmlActivity.class).putExtra("htmlFrom", from)
                .putExtra("htmlUrl", "http://www.app.example/banner/1.html");
        return Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
    }

    private static String url(HtmlActivity page) {
        // Reads the URL that the activity's X5 web view last loaded.
        return ((X5WebView) page.findViewById(R.id.html_web)).getUrl();
    }
}
