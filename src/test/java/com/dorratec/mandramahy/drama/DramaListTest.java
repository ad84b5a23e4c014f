/*
 * Covers the signed-in user's drama list for one type, the Work tab of the main screen and the
 * settings screen that edits a drama. Each test signs in with its own phone number, creates dramas
 * directly through newDrama and then drives the screens. Rows are reached through row, which skips
 * the list header. The actions of each row's "…" popup go through opera, and the screen each tap
 * starts is checked through started, which consumes that intent.
 */
package com.dorratec.mandramahy.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.drama.create.DramaCreateActivity;
import com.dorratec.mandramahy.ui.drama.episode.list.DramaEpisodeListActivity;
import com.dorratec.mandramahy.ui.drama.info.DramaInfoActivity;
import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.main.work.WorkFragmentAdapter;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.opera.DramaOperaPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J13, J14: my dramas per type with paging, the row popup's settings and delete, the Work tab, editing a drama.
 */
public class DramaListTest extends DramaTestCase {

    private static int rows(RecyclerView list) {
        // The adapter count includes a header and a footer item, so 18 items are 16 rows.
        return list.getAdapter().getItemCount() - 2;
    }

    /** The row at an adapter index (the list's header comes first), scrolled into view. */
    private static View row(RecyclerView list, int index) {
        // Scrolling first binds the row's holder; an off-screen row has none, and reading itemView
        // would then throw.
        list.scrollToPosition(index + 1);
        idle();
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** The title of the drama handed to the screen started last, which must be of that type. */
    private static String started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The "type" extra reads as "null" when the started intent does not carry it, as for the
        // episode list.
        return ((DramaBean) intent.getSerializableExtra("param_bean")).getTitle() + " " + intent.getStringExtra("type");
    }

    /** Taps 作品设置 or 作品删除 (confirmed) in a row's "…" popup. */
    private static void opera(Activity host, RecyclerView list, int index, String action) {
        row(list, index).findViewById(R.id.ly_opera).performClick();
        pick(popup(host, DramaOperaPopup.class), action);
        // Only deletion asks for confirmation; settle waits for the delete request and the reload
        // after it.
        if (action.equals("作品删除")) {
            ConfirmCancelCenterPopup confirm = popup(host, ConfirmCancelCenterPopup.class);
            assertEquals("删除作品后，作品下的角色场景分镜都会删除，确认吗?", text(confirm, R.id.tv_content));
            confirm.findViewById(R.id.tv_confirm).performClick();
            settle();
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        }
    }

    private static boolean empty(View root, String text) {
        // The empty view must be visible and also contain the given text.
        return root.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE && shows(root.findViewById(R.id.empty_list), text);
    }

    @Test
    public void myDramasLoadInPagesOf16AfterTheEmptyViewAndOfferEpisodesSettingsDeleteAndCreate() {
        signInAs("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_person).performClick();
        idle();
        // From the person tab, img_work_zrdj opens the list for real-person dramas, titled AI
        // 海外真人短剧.
        main.findViewById(R.id.img_work_zrdj).performClick();
        ActivityController<DramaListActivity> screen = Robolectric.buildActivity(DramaListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        DramaListActivity list = screen.get();
        settle();
        assertEquals("AI 海外真人短剧", text(list, R.id.title_name));
        assertTrue(empty(list.findViewById(R.id.ly_empty), "暂无内容，去创建新作品吧~"));

        // Dramas are created while the screen is paused; resuming reloads the list. The one
        // app_drama drama must not appear.
        screen.pause();
        for (int i = 1; i <= 17; i++) newDrama("app_zhenren", "第" + i + "部", 21, "real-std", "北美", "英语");
        newDrama("app_drama", "漫剧", 11, "drama-std", "北美", "英语");
        screen.resume();
        settle();
        RecyclerView xrv = list.findViewById(R.id.xrv_list);
        // The first page holds 16 of the 17, newest first, so 第17部 is row 0; each drama shows its
        // one created episode.
        assertEquals(16, rows(xrv));
        assertTrue(shows(row(xrv, 0), "第17部") && shows(row(xrv, 0), "已创建1集"));
        xrv.smoothScrollToPosition(16);
        // Scrolling to the end loads page 2, whose single row is the oldest, 第1部.
        waitFor("page 2", () -> rows(xrv) == 17);
        row(xrv, 16).performClick();
        assertEquals("第1部 null", started(list, DramaEpisodeListActivity.class));

        opera(list, xrv, 0, "作品设置");
        // The settings screen, unlike the episode list, is given the drama's type.
        assertEquals("第17部 app_zhenren", started(list, DramaInfoActivity.class));
        // Row 15 is 第2部; after it is deleted the list reloads to 16 rows and 第1部 moves up to index
        // 15.
        opera(list, xrv, 15, "作品删除");
        assertEquals(16, rows(xrv));
        assertTrue(shows(row(xrv, 15), "第1部"));

        list.findViewById(R.id.ly_create).performClick();
        ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
        // The create screen is started for a result with request code 273.
        assertEquals(273, create.requestCode);
        DramaCreateActivity creating = Robolectric.buildActivity(DramaCreateActivity.class, create.intent).setup().get();
        assertEquals("创建真人短剧", text(creating, R.id.title_name));
        // Opened from the list, the create screen keeps the list's type and hides its menu link.
        assertEquals(View.GONE, creating.findViewById(R.id.tv_menu).getVisibility());
    }

    @Test
    public void theWorkTabListsEachTypeOnItsPageAndDeletesUntilEmpty() {
        signInAs("13900000003");
        newDrama("app_drama", "漫剧一", 12, "drama-pro", "北美", "英语");
        newDrama("app_zhenren", "真人一", 21, "real-std", "北美", "英语");
        newDrama("app_zhenren", "真人二", 22, "real-std", "日韩", "日语");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.ll_main_tab_dynamic).performClick();
        settle();
        ViewPager pager = main.findViewById(R.id.viewpager_content);
        WorkFragmentAdapter pages = (WorkFragmentAdapter) pager.getAdapter();
        assertEquals("AI海外漫剧 真人短剧", pages.getPageTitle(0) + " " + pages.getPageTitle(1));
        RecyclerView drama = pages.getFragments().get(0).getView().findViewById(R.id.xrv_list);
        RecyclerView real = pages.getFragments().get(1).getView().findViewById(R.id.xrv_list);
        // One drama on the first page and two on the second, each page holding only its own type.
        assertEquals("1 2", rows(drama) + " " + rows(real));
        row(drama, 0).performClick();
        assertEquals("漫剧一 null", started(main, DramaEpisodeListActivity.class));

        pager.setCurrentItem(1);
        idle();
        // Newest first, row 1 is 真人一, so 真人二 remains at row 0 for the settings check.
        opera(main, real, 1, "作品删除");
        assertEquals(1, rows(real));
        opera(main, real, 0, "作品设置");
        assertEquals("真人二 app_zhenren", started(main, DramaInfoActivity.class));
        opera(main, real, 0, "作品删除");
        // Deleting the last drama switches the page to its empty view.
        assertTrue(empty(pages.getFragments().get(1).getView(), "暂无作品"));

        // the system recreates the screen, e.g. on rotation; the tab comes back with its pages
        screen.recreate();
        screen.get().findViewById(R.id.ll_main_tab_dynamic).performClick();
        settle();
        pages = (WorkFragmentAdapter) ((ViewPager) screen.get().findViewById(R.id.viewpager_content)).getAdapter();
        // After recreation the first page again lists its one drama.
        assertEquals(1, rows(pages.getFragments().get(0).getView().findViewById(R.id.xrv_list)));
    }

    @Test
    public void settingsPreselectTheDramasChoicesByTypeAndSaveTheEdit() {
        signInAs("13900000004");
        // The drama starts at 1:1, no watermark, 东南亚, 泰语, style 12, drama-pro.
        long id = newDrama("app_drama", "原来的名字", 12, "drama-pro", "东南亚", "泰语");
        DramaListActivity list = Robolectric.buildActivity(DramaListActivity.class).setup().get();
        settle();
        opera(list, list.findViewById(R.id.xrv_list), 0, "作品设置");
        DramaInfoActivity info = next(list, DramaInfoActivity.class);
        settle();
        AiWriteInputTextView name = info.findViewById(R.id.tv_name);
        // The screen preselects the stored values, showing drama-pro as 漫剧高清模型.
        assertEquals("原来的名字 1:1 无 东南亚 泰语 漫剧高清模型", name.getText() + " "
                + text(info, R.id.tv_size, R.id.tv_watermark, R.id.tv_area, R.id.tv_language, R.id.tv_model));
        name.setText("新名字");
        tap(info, R.id.ly_size, "16:9");
        tap(info, R.id.ly_watermark, "有");
        tap(info, R.id.ly_area, "日韩");
        tap(info, R.id.ly_language, "韩语");
        info.findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(info.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The unchanged model and style are kept: style 12 is stored as guofeng.
        assertEquals("新名字 日韩 韩语 app_drama {\"ratio\":\"16:9\",\"watermark\":true,\"model\":\"drama-pro\",\"style\":\"guofeng\"}", drama(id));
    }

    /**
     * Without a drama the screen closes after its notice; a failed language load is retried for the chosen
     * area on confirm; an empty name is refused.
     */
    @Test
    public void settingsCloseWithoutADramaRetryTheAreasLanguagesAndNeedAName() {
        // With no "param_bean" extra the screen shows its notice and closes once it is confirmed.
        DramaInfoActivity none = Robolectric.buildActivity(DramaInfoActivity.class).setup().get();
        ConfirmCenterPopup notice = popup(none, ConfirmCenterPopup.class);
        assertEquals("数据异常，请重试", text(notice, R.id.tv_content));
        notice.findViewById(R.id.tv_confirm).performClick();
        assertTrue(none.isFinishing());

        signInAs("13900000005");
        // Only the id is set; the screen loads the rest of the drama itself.
        DramaBean bean = new DramaBean();
        bean.setId(newDrama("app_drama", "名字", 11, "drama-std", "东南亚", "越南语"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DramaInfoActivity.class)
                .putExtra("param_bean", bean).putExtra("type", "app_drama");
        DramaInfoActivity info = Robolectric.buildActivity(DramaInfoActivity.class, intent).setup().get();
        settle();
        String api = HttpApi.BASE_URL;
        // The language request sent when the area is chosen goes to an address it cannot reach;
        // the old value is restored right after the tap, so the retry reaches the server.
        HttpApi.BASE_URL = "http://127.0.0.1:1/rest";
        tap(info, R.id.ly_area, "日韩");
        HttpApi.BASE_URL = api;
        // Confirming the error popup retries the language load for the chosen area, 日韩.
        popup(info, ConfirmCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        settle();
        info.findViewById(R.id.ly_language).performClick();
        DramaParamsCheckBottomPopup languages = popup(info, DramaParamsCheckBottomPopup.class);
        idle();
        // The list now holds the languages of 日韩, not those of the old area, 东南亚.
        assertTrue(shows(languages, "韩语") && !shows(languages, "越南语"));

        languages.dismiss();
        ((AiWriteInputTextView) info.findViewById(R.id.tv_name)).setText("");
        info.findViewById(R.id.btn_submit).performClick();
        idle();
        // An empty name is refused with a toast before anything is sent.
        assertEquals("请输入作品名称", ShadowToast.getTextOfLatestToast());
    }
}
