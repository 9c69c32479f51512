/*
 * Checks the home page of the main screen against the stub server: the banner pages, the message
 * entry with its unread dot, and the service tiles signed out and signed in. Each test builds
 * MainActivity through openMain, with any account, sign-in and server replies set up first. After
 * each tap the test reads the intent the app started with waitForStarted before the next tap, so
 * every check is tied to the click just made.
 */
package com.synolix.dyspuser.ui.main.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.stubserver.State;
import com.synolix.dyspuser.ui.commonvideo.CommonVideoActivity;
import com.synolix.dyspuser.ui.goodscenter.GoodsCenterActivity;
import com.synolix.dyspuser.ui.html.HtmlActivity;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.main.MainTestBase;
import com.synolix.dyspuser.ui.manager.ManagerActivity;
import com.synolix.dyspuser.ui.message.MessageActivity;
import com.synolix.dyspuser.ui.onlinehelp.newpeoplepick.NewPeoplePickActivity;
import com.synolix.dyspuser.ui.safeinfo.SafeInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends MainTestBase {

    @Test
    public void bannerShowsTheHomeBannersAndOpensTypesOneAndThree() throws Exception {
        MainActivity main = openMain();
        // The banner view holds its ViewPager as its first child, so the test reaches in and
        // clicks pages directly rather than tapping the banner.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner pages come from a server reply, so the test waits until the adapter is set
        // and at least one page view is laid out before counting three of them.
        waitFor("the banner pages", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());

        // Page 0 is expected to open inside the app, in HtmlActivity with its url and a "home"
        // origin. Page 1 is expected to hand its address to the system with ACTION_VIEW.
        pager.getChildAt(0).performClick();
        Intent inner = waitForStarted();
        assertEquals(HtmlActivity.class.getName(), inner.getComponent().getClassName());
        assertEquals("http://www.app-server.example/news/safety-week.html", inner.getStringExtra("htmlUrl"));
        assertEquals("home", inner.getStringExtra("htmlFrom"));
        pager.getChildAt(1).performClick();
        Intent outer = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals("http://www.shop.example/autumn", outer.getDataString());
        // The two page views already checked are kept so the third page can be told apart after
        // the jump. Views are compared by identity, since the pager may add or reuse children in
        // any order.
        List<View> seen = Arrays.asList(pager.getChildAt(0), pager.getChildAt(1));
        // Jumping without smooth scroll lets the third page be laid out on the next looper pass
        // instead of after an animation.
        pager.setCurrentItem(2, false);
        View[] third = new View[1];
        waitFor("the third page", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // When the loop ends, third[0] holds the last child that is neither seen view, or
                // stays null so the wait keeps polling.
                third[0] = seen.contains(pager.getChildAt(i)) ? third[0] : pager.getChildAt(i);
            }
            return third[0] != null;
        });
        third[0].performClick();
        // The third banner's type is expected to start nothing when clicked, so the next started
        // activity must be null.
        assertNull(shadowOf(DyspUserApp.getInstance()).getNextStartedActivity());
    }

    @Test
    public void messageEntryShowsTheUnreadDotUntilRead() throws Exception {
        State.Account account = server.state.newAccount("13900000001", "secret1");
        account.centerId = 1;
        signIn(account.phone, "secret1");
        // The unread notice is set on the server before the main screen is built, so the screen's
        // first request already sees it.
        server.mainApi.notice(account, true);
        MainActivity main = openMain();
        View dot = main.findViewById(R.id.iv_home_red_dot);
        waitFor("the unread dot", () -> dot.getVisibility() == View.VISIBLE);

        tap(main.findViewById(R.id.rl_home_message));
        Intent messages = waitForStarted();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(0, messages.getIntExtra("sysFlag", -1));
        // The server marks the notice read before the result is handed back, so the refresh that
        // follows the result finds nothing unread.
        server.mainApi.read(account, true);
        // Hands MainActivity the same result code that MessageActivity returns on back (see
        // MessageTest). The dot only hides after this result and the re-query it leads to.
        shadowOf(main).receiveResult(messages, 3001, null);
        waitFor("the dot hidden", () -> dot.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void tilesAskForLoginWhereTheCodeSaysAndPickupGoesThroughTheCentre() throws Exception {
        MainActivity main = openMain();
        // Signed out, each of these four tiles is expected to open LoginActivity instead of its
        // own screen.
        for (int tile : new int[]{R.id.fl_smart, R.id.fl_pickup_people, R.id.fl_pickup_goods, R.id.rl_home_message}) {
            tap(main.findViewById(tile));
            assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        }
        // These three tiles, matched by index with openTiles, open their screens without a
        // sign-in.
        Class<?>[] open = {SafeInfoActivity.class, CommonVideoActivity.class, GoodsCenterActivity.class};
        int[] openTiles = {R.id.ll_safe, R.id.ll_common, R.id.ll_goods};
        for (int i = 0; i < open.length; i++) {
            tap(main.findViewById(openTiles[i]));
            assertEquals(open[i].getName(), waitForStarted().getComponent().getClassName());
        }

        State.Account account = server.state.newAccount("13900000002", "secret2");
        account.centerId = 2;
        signIn(account.phone, "secret2");
        // A fresh MainActivity is built after signing in, because the first one was opened signed
        // out.
        main = openMain();
        tap(main.findViewById(R.id.fl_smart));
        assertEquals(ManagerActivity.class.getName(), waitForStarted().getComponent().getClassName());
        tap(main.findViewById(R.id.fl_pickup_people));
        Intent people = waitForStarted();
        assertEquals(NewPeoplePickActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("人员接送", people.getStringExtra("type"));
        // The centre id comes from the account set up above. The centre name is the one the stub
        // server gives for centre 2.
        assertEquals(2, people.getIntExtra("centerId", 0));
        assertEquals("苏州服务中心", people.getStringExtra("centerName"));
        // Clears intents still queued, so that the null check at the end sees only what the goods
        // tile starts.
        shadowOf(DyspUserApp.getInstance()).clearNextStartedActivities();
        tap(main.findViewById(R.id.fl_pickup_goods));
        // For centre 2 the goods tile shows a refusal toast instead of opening a screen.
        waitFor("the refusal", () -> "您的服务中心暂未开通该服务".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(DyspUserApp.getInstance()).getNextStartedActivity());
    }
}
