/*
 * Tests the home tab of MainActivity, built with Robolectric against the test server. It covers
 * the showcase video grid with paging and refresh, the headline and notice flipper, the update
 * dialog, the customer-service dialog, and the failure views shown when the server cannot be
 * reached. It also checks the player and orientation handling of VideoDetailActivity and the page
 * loading, image bridge and back navigation of WebViewActivity. Tests reach the home state through
 * home(), which sets the first-run flag, builds the activity and waits until both lists have
 * content and the loading popup is gone. After each test the offered release goes back to version
 * 5.
 */
package com.dorratec.mandramahy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.common.video.VideoDetailActivity;
import com.dorratec.mandramahy.ui.common.web.WebViewActivity;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.LoadingCenterPopup;
import com.dorratec.mandramahy.widgets.pop.UpdateCenterPopup;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The home tab (J3-J6), the in-app web pages (J35) and the video player (J36), from MainActivity
 * against the backend stand-in.
 */
public class HomeTest extends AppTestCase {

    @After
    public void withdrawRelease() {
        // Version 5 is the one home() treats as current. The update test raises the release to 6
        // and then 7, so without this reset later tests would meet an update dialog.
        server.release(5, "1.0.5", "修复已知问题，提升稳定性", false);
    }

    /** MainActivity past the first-run notice, once the home lists and the update check came back. */
    private static MainActivity home() {
        // Setting the first-open flag skips the first-run notice, which would otherwise cover the
        // screen.
        CommonUtils.put("FIRST_OPEN_INSTALL_APP_OATH", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait also requires the loading popup to be gone, so callers can assert on the update
        // popup straight away.
        waitFor("the home lists", () -> videos(main) > 0 && flipper(main).getChildCount() > 0
                && popup(main, LoadingCenterPopup.class) == null);
        return main;
    }

    private static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.xrv_list);
    }

    /** Showcase videos in the grid, without the list's header and footer. */
    private static int videos(Activity main) {
        // Two adapter items are the header and the footer, so an item count of 18 means 16 videos.
        return grid(main).getAdapter().getItemCount() - 2;
    }

    private static ViewFlipper flipper(Activity main) {
        return main.findViewById(R.id.flipper_banner);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the grid cell of the n-th video (0-based). */
    private static void tapVideo(MainActivity main, int n) {
        // Position n + 1 skips the header. The holder must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        grid(main).findViewHolderForAdapterPosition(n + 1).itemView.performClick();
    }

    /** Flings the grid to its end and lets it come to rest there. */
    private static void scrollToEnd(MainActivity main) {
        // The target is the last adapter item, the footer, and reaching it is what asks for the
        // next page. advance(2) gives the smooth scroll time to settle.
        grid(main).smoothScrollToPosition(grid(main).getAdapter().getItemCount() - 1);
        advance(2);
    }

    /** Confirms the customer-service dialog on main and returns the toast that followed. */
    private static String confirmCustomerService(MainActivity main) {
        ConfirmCancelCenterPopup ask = popup(main, ConfirmCancelCenterPopup.class);
        assertEquals("即将跳转至微信客服", text(ask, R.id.tv_content));
        // The toast history is cleared first, so the returned text is the toast caused by this
        // confirm and not an earlier one.
        ShadowToast.reset();
        ask.findViewById(R.id.tv_confirm).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showcaseGridPlaysTheTappedVideo() throws Exception {
        MainActivity main = home();
        // The first page holds 16 videos.
        assertEquals(16, videos(main));
        View cell = grid(main).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("重生之逆袭人生", text(cell, R.id.tv_title));
        assertEquals("星河工作室", text(cell, R.id.tv_author));

        tapVideo(main, 0);
        Intent intent = shadowOf(main).peekNextStartedActivity();
        String url = intent.getStringExtra("param_bean");
        // The url travels as a plain string under "param_bean". The default of true for
        // "isHorizontal" makes a missing extra fail the false check.
        assertEquals(server.origin() + "/files/sample-9x16.mp4", url);
        assertFalse(intent.getBooleanExtra("isHorizontal", true));
        VideoDetailActivity video = next(main, VideoDetailActivity.class);
        Player player = ((PlayerView) video.findViewById(R.id.video_view)).getPlayer();
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        // the player reads the stand-in's clip through ExoCache until it knows its length
        for (int i = 0; i < 100 && player.getPlaybackState() != Player.STATE_READY; i++) {
            advance(1);
            Thread.sleep(50);
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // The clip's length is 2000 ms.
        assertEquals(2000, player.getDuration());
    }

    @Test
    public void pagingStopsAtAShortPageAndRefreshStartsOver() throws Exception {
        MainActivity main = home();
        scrollToEnd(main);
        // Page 2 adds 5 videos, bringing the total to 21.
        waitFor("page 2", () -> videos(main) > 16);
        assertEquals(21, videos(main));
        // 21 < 2 * 16: no page 3 is asked for
        scrollToEnd(main);
        // No request is expected, so there is nothing to wait on. Ten rounds of a 100 ms sleep and
        // idle() give any stray page request time to land before the count is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(21, videos(main));

        ((XRecyclerView) grid(main)).refresh();
        waitFor("page 1 again", () -> videos(main) != 21);
        assertEquals(16, videos(main));
    }

    @Test
    public void withTheServerDownTheGridShowsWhyAndTheChecksToast() {
        // Nothing listens on port 1 of the loopback address, so every request fails.
        HttpApi.BASE_URL = "http://127.0.0.1:1/rest";
        CommonUtils.put("FIRST_OPEN_INSTALL_APP_OATH", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = main.findViewById(R.id.empty_list);
        // The wait needs both the empty view and at least two toasts, so more than one failed call
        // has reported before the assertions run.
        waitFor("the failures", () -> empty.getVisibility() == View.VISIBLE
                && ShadowToast.shownToastCount() >= 2);
        assertEquals("服务器错误，请稍后重试", text(empty, R.id.tv_uitd_empty_text));
        assertEquals(View.GONE, grid(main).getVisibility());
        assertEquals("服务器错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        // When the calls fail, the flipper gets no slides and no update dialog appears.
        assertEquals(0, flipper(main).getChildCount());
        assertNull(popup(main, UpdateCenterPopup.class));
    }

    @Test
    public void wideVideosOpenInLandscapeAndThePlayerLetsGoWhenPaused() {
        MainActivity main = home();
        tapVideo(main, 2); // "山海奇谈", 16:9
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isHorizontal", false));
        assertEquals(server.origin() + "/files/sample-16x9.mp4", intent.getStringExtra("param_bean"));
        ActivityController<VideoDetailActivity> screen =
                Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VideoDetailActivity video = screen.get();
        PlayerView view = video.findViewById(R.id.video_view);
        // A horizontal clip locks the screen to landscape, and the toggle offers to leave
        // fullscreen. One tap flips both the orientation and the label.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals("退出全屏", text(video.getWindow().getDecorView(), R.id.tv_orientation));
        video.findViewById(R.id.tv_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals("全屏", text(video.getWindow().getDecorView(), R.id.tv_orientation));

        // The first player is kept so it can be checked after pausing. Pausing detaches it from
        // the view and leaves it idle, and resuming attaches a player again, which starts
        // buffering.
        Player first = view.getPlayer();
        screen.pause();
        assertNull(view.getPlayer());
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        screen.resume();
        assertNotNull(view.getPlayer());
        assertEquals(Player.STATE_BUFFERING, view.getPlayer().getPlaybackState());
        video.findViewById(R.id.ly_back).performClick();
        // The back button finishes the video screen.
        assertTrue(video.isFinishing());
    }

    @Test
    public void headlinesOpenArticlesAndSwitchToNotices() {
        MainActivity main = home();
        ViewFlipper flipper = flipper(main);
        // There are two headlines: index 0 opens an article, and index 1 is a domain slide whose
        // tap starts nothing.
        assertEquals(2, flipper.getChildCount());
        assertEquals("真人短剧创作入口已开放", ((TextView) flipper.getChildAt(1)).getText().toString());
        flipper.getChildAt(1).performClick(); // a domain slide goes nowhere
        assertNull(shadowOf(main).peekNextStartedActivity());

        assertEquals("AI漫剧工坊正式上线", ((TextView) flipper.getChildAt(0)).getText().toString());
        flipper.getChildAt(0).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("AI漫剧工坊正式上线", text(web.getWindow().getDecorView(), R.id.title_name));
        // An article opens WebViewActivity on the public article path under BASE_URL, followed by
        // the article id, with the headline as its title.
        assertEquals(HttpApi.BASE_URL + "/foreign/public/article/120000000000001",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        main.findViewById(R.id.tv_notice).performClick();
        // Switching to notices fetches them, hence the wait. A single notice replaces both
        // headlines.
        waitFor("the notices", () -> flipper.getChildCount() == 1);
        assertEquals("积分使用规则更新公告", ((TextView) flipper.getChildAt(0)).getText().toString());
        // the headlines come back from the cache, without a request
        main.findViewById(R.id.tv_toutiao).performClick();
        // The count is checked with no wait, which works only because switching back makes no
        // request.
        assertEquals(2, flipper.getChildCount());
    }

    @Test
    public void webPagesShowTheStandInsPagesOpenTheirImagesAndGoBack() throws Exception {
        String url = HttpApi.DRAMA_PUBLIC_PROTOCOL + "yhxy";
        // The page is first fetched directly, which shows that the server serves the agreement
        // text independently of the WebView, since Robolectric does not render pages.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("使用本服务即表示您同意本协议"));
        }
        // The two extras give the activity the title to show and the url to load.
        Intent intent = new Intent().putExtra(WebViewActivity.KEY_LOAD_TITLE, "用户协议")
                .putExtra(WebViewActivity.KEY_LOAD_URL, url);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("用户协议", text(web.getWindow().getDecorView(), R.id.title_name));

        // when the page has loaded (the engine's call), a script hands taps on its images to android.openImage
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // The injected script is recorded as the last loaded url, so its text can be searched. The
        // progress bar hides at the same point.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("android.openImage(imgUrl,this.src)"));
        assertEquals(View.GONE, web.findViewById(R.id.progress_bar).getVisibility());
        String a = server.origin() + "/files/showcase-1.png", b = server.origin() + "/files/showcase-2.png";
        advance(1); // PictureSelector ignores a tap within 800 ms of the last; the app clock starts near 0
        ((WebViewActivity.MyJavascriptInterface) shadowOf(view).getJavascriptInterface("android")).openImage(a + "," + b, b);
        Intent viewer = shadowOf(web).getNextStartedActivity();
        assertTrue(viewer.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        assertEquals(1, viewer.getIntExtra("com.luck.picture.lib.current_preview_position", -1));

        // the page's link to the privacy policy was followed
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).pushEntryToHistory(HttpApi.DRAMA_PUBLIC_PROTOCOL + "yszc");
        // The first back press steps back through the WebView's history. The second, once the
        // history is spent, finishes the activity with RESULT_OK.
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void anOfferedVersionAsksToUpdateAndAForcedOneStaysOpen() {
        MainActivity main = home();
        assertNull("version 5 is current", popup(main, UpdateCenterPopup.class));

        server.release(6, "1.0.6", "新增视频翻译", false);
        // A new MainActivity is built for each release so that the update check runs again.
        main = home();
        UpdateCenterPopup update = popup(main, UpdateCenterPopup.class);
        assertEquals("发现新版本V1.0.6", text(update, R.id.tv_title));
        assertEquals("新增视频翻译", text(update, R.id.tv_content));
        // An optional update shows a cancel button. Confirming opens the market page for this
        // package and dismisses the dialog.
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_cancel).getVisibility());
        update.findViewById(R.id.tv_confirm).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        assertNull(popup(main, UpdateCenterPopup.class));

        server.release(7, "2.0.0", "重要更新", true);
        main = home();
        update = popup(main, UpdateCenterPopup.class);
        // A forced update hides cancel and keeps the dialog open after confirming; back does not
        // dismiss it either.
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
        update.findViewById(R.id.tv_confirm).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertNotNull("a forced update stays", popup(main, UpdateCenterPopup.class));
    }

    @Test
    public void customerServiceAsksThenHandsOverToWeChat() {
        MainActivity main = home();
        main.findViewById(R.id.ly_contact_customer).performClick();
        // Cancel dismisses the dialog without opening anything.
        popup(main, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_cancel).performClick();
        assertNull(popup(main, ConfirmCancelCenterPopup.class));
        // the WeChat SDK finds no WeChat app here
        main.findViewById(R.id.img_hwdf).performClick();
        // The confirm hands over to the chat SDK, which finds no app installed and toasts the
        // install hint.
        assertEquals("请先安装微信", confirmCustomerService(main));

        // The person tab offers the same dialog from its menu. The entry is found by its text and
        // walked up to the view that is a direct child of the RecyclerView, the row the list
        // binds.
        main.findViewById(R.id.ll_main_tab_person).performClick();
        idle();
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.recycler_menu).findViewsWithText(found, "联系客服", View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        assertEquals("请先安装微信", confirmCustomerService(main));
    }
}
