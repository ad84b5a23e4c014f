/*
 * Covers the person tab, the feedback screen and the settings screen against the `server` object.
 * It reuses LoginTest's helpers: personTab opens the tab, text reads views, and oneTap logs a
 * given phone in, registering it on first use. menu, opened and confirm wrap three recurring
 * steps: tapping a menu row by its label, naming the activity a tap started, and confirming the
 * current confirm-cancel popup. There is no @Before here, so tests that need a user call signIn or
 * oneTap themselves, and the rest run signed out.
 */
package com.dorratec.mandramahy.user;

import static com.dorratec.mandramahy.user.LoginTest.oneTap;
import static com.dorratec.mandramahy.user.LoginTest.personTab;
import static com.dorratec.mandramahy.user.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.translation.list.TranslationListActivity;
import com.dorratec.mandramahy.ui.user.about.AboutActivity;
import com.dorratec.mandramahy.ui.user.integral.IntegralListActivity;
import com.dorratec.mandramahy.ui.user.login.NativeLoginActivity;
import com.dorratec.mandramahy.ui.user.record.ManBiRecordListActivity;
import com.dorratec.mandramahy.ui.user.report.ReportActivity;
import com.dorratec.mandramahy.ui.user.setting.SettingActivity;
import com.dorratec.mandramahy.ui.vip.VipOpenActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.SettingIpCenterPopup;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * J9, J33, J34: the person tab and its shortcuts, feedback and the settings screen.
 */
public class UserTest extends AppTestCase {

    /**
     * Only the menu's attached children are searched, so the item must already be laid out. Labels
     * must match exactly.
     */
    private static void menu(Activity main, String name) {
        RecyclerView menu = main.findViewById(R.id.recycler_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            // Fails with an AssertionError if no attached item has that label.
            if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each tap is checked against only
     * what that tap started.
     */
    private static String opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started, so a test can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Assumes a ConfirmCancelCenterPopup is showing. If popup returns null, the findViewById call
     * throws a NullPointerException.
     */
    private static void confirm(Activity activity) {
        popup(activity, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void personTabShortcutsAskForLoginExceptFeedback() {
        MainActivity main = personTab();
        assertEquals("登录后查看积分信息", text(main, R.id.tv_token_count));
        // Signed out, each of these shortcuts opens the login screen instead of its target.
        for (int id : new int[]{R.id.ly_login, R.id.tv_vip_open, R.id.ly_hygmjl, R.id.ly_mbsyjl, R.id.img_work_mj,
                R.id.img_work_zrdj, R.id.img_work_spfy}) {
            main.findViewById(id).performClick();
            assertEquals(NativeLoginActivity.class.getName(), opened(main));
        }
        menu(main, "设置");
        assertEquals(NativeLoginActivity.class.getName(), opened(main));
        // Feedback opens even when signed out, and customer service shows a confirm popup rather
        // than asking for login.
        menu(main, "意见反馈");
        assertEquals(ReportActivity.class.getName(), opened(main));
        menu(main, "联系客服");
        assertNotNull(popup(main, ConfirmCancelCenterPopup.class));
    }

    @Test
    public void personTabShowsTheProfileFromTheServerAndOpensEachShortcut() {
        // Registers this phone and logs it in. The points set on the server afterwards must reach
        // the tab through its profile load.
        oneTap("13900500002");
        // The server sets points to 88 after the login, so the tab can show them only by loading
        // the profile again.
        server.setPoints("13900500002", 88);
        MainActivity main = personTab();
        waitFor("points", () -> text(main, R.id.tv_token_count).equals("积分：88"));
        assertEquals("用户0002", text(main, R.id.tv_user_name));
        assertEquals("88", CommonUtils.getString("system_user_ji_fen"));

        main.findViewById(R.id.tv_vip_open).performClick();
        assertEquals(VipOpenActivity.class.getName(), opened(main));
        main.findViewById(R.id.ly_hygmjl).performClick();
        assertEquals(IntegralListActivity.class.getName(), opened(main));
        main.findViewById(R.id.ly_mbsyjl).performClick();
        assertEquals(ManBiRecordListActivity.class.getName(), opened(main));
        // Both work shortcuts open the drama list. This one passes no param_bean extra.
        main.findViewById(R.id.img_work_mj).performClick();
        Intent drama = shadowOf(main).getNextStartedActivity();
        assertEquals(DramaListActivity.class.getName(), drama.getComponent().getClassName());
        assertFalse(drama.hasExtra("param_bean"));
        main.findViewById(R.id.img_work_zrdj).performClick();
        Intent zhenren = shadowOf(main).getNextStartedActivity();
        assertEquals(DramaListActivity.class.getName(), zhenren.getComponent().getClassName());
        // The second shortcut differs only by passing app_zhenren as param_bean.
        assertEquals("app_zhenren", zhenren.getStringExtra("param_bean"));
        main.findViewById(R.id.img_work_spfy).performClick();
        assertEquals(TranslationListActivity.class.getName(), opened(main));
        menu(main, "设置");
        assertEquals(SettingActivity.class.getName(), opened(main));
    }

    @Test
    public void feedbackIsSentWithPhoneAndPhoto() throws Exception {
        signIn();
        MainActivity main = personTab();
        menu(main, "意见反馈");
        ReportActivity report = next(main, ReportActivity.class);
        ((EditText) report.findViewById(R.id.ev_content)).setText("导出视频太慢");
        // The six typed characters counted against the 500-character limit.
        assertEquals("6/500", text(report, R.id.tv_text_content_num));
        ((EditText) report.findViewById(R.id.tv_phone)).setText("13800138000");

        RecyclerView images = report.findViewById(R.id.rv_common_nine_image);
        // The picker ignores taps within 600 ms of the last one (from boot on): a fresh clock is too early.
        advance(1);
        // The grid's first cell opens the picker, and the request code identifies it as a
        // CHOOSE_REQUEST.
        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        File photo = new File(report.getCacheDir(), "feedback.png");
        // A four-byte file in the cache dir serves as the picked photo.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Returns the selection the way the picker does, as a parcelable list under
        // EXTRA_RESULT_SELECTION.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        idle();
        // Picking one photo raises the grid to two items.
        assertEquals(2, images.getAdapter().getItemCount());

        // Counts earlier feedback entries, so the new entry is found at index before even if other
        // tests added some.
        int before = server.feedback().size();
        report.findViewById(R.id.btn_submit).performClick();
        waitFor("feedback sent", report::isFinishing);
        List<Map<String, Object>> all = server.feedback();
        assertEquals(before + 1, all.size());
        Map<String, Object> sent = all.get(before);
        assertEquals("导出视频太慢", sent.get("content"));
        assertEquals("13800138000", sent.get("phone"));
        // The photo is uploaded before the feedback is sent, so images holds a file URL on the
        // server.
        assertTrue(String.valueOf(sent.get("images")).startsWith(server.origin() + "/files/"));
    }

    @Test
    public void feedbackChecksContentAndPhoneThenAsksForLogin() {
        MainActivity main = personTab();
        menu(main, "意见反馈");
        ReportActivity report = next(main, ReportActivity.class);
        int before = server.feedback().size();
        // Checks run in order: empty content, then a malformed phone.
        report.findViewById(R.id.btn_submit).performClick();
        idle();
        // Empty content is checked first, so the content tip appears even though no phone has been
        // entered yet.
        assertEquals(report.getString(R.string.report_content_hint_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.ev_content)).setText("建议");
        ((EditText) report.findViewById(R.id.tv_phone)).setText("12345");
        report.findViewById(R.id.btn_submit).performClick();
        idle();
        // 12345 is rejected as a phone number, so the second submit stops with this toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.tv_phone)).setText("");
        report.findViewById(R.id.btn_submit).performClick();
        // An empty phone passes validation. Because this test is signed out, submit then opens
        // login instead of sending.
        assertEquals(NativeLoginActivity.class.getName(), opened(report));
        // No feedback reached the server in this test.
        assertEquals(before, server.feedback().size());
    }

    @Test
    public void settingsShowVersionAboutCacheAndEnvironmentSwitch() throws Exception {
        signIn();
        File cached = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "old.bin");
        // A 4096-byte file makes the cache size non-zero before settings opens.
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = personTab();
        menu(main, "设置");
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("V1.0.5", text(settings, R.id.tv_version_no));
        // Any non-zero size passes, so this does not depend on how the size is formatted.
        assertNotEquals("0B", text(settings, R.id.tv_cache_size));

        settings.findViewById(R.id.ly_clear_cache).performClick();
        confirm(settings);
        waitFor("cache cleared", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // Clearing the cache deletes the file and the size label drops to 0B.
        assertEquals("0B", text(settings, R.id.tv_cache_size));

        settings.findViewById(R.id.ly_version).performClick();
        // A short tap on the version row checks for updates and reports that the app is current.
        waitFor("version check", () -> settings.getString(R.string.currently_latest_version).equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.ly_about).performClick();
        // The about screen shows the same version as settings.
        assertEquals("V1.0.5", text(next(settings, AboutActivity.class), R.id.tv_version_no));

        // Opened only: confirming would point the app at the code's fixed hosts.
        settings.findViewById(R.id.ly_version).performLongClick();
        // The long-press popup is only checked to open.
        assertNotNull(popup(settings, SettingIpCenterPopup.class));
    }

    @Test
    public void logoutClearsTheSavedLogin() {
        signIn();
        // Kept so the test can show, after logout, that the server no longer accepts this token.
        String token = CommonUtils.getString("system_user_login_token");
        MainActivity main = personTab();
        menu(main, "设置");
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.btn_logout).performClick();
        confirm(settings);
        waitFor("logout", settings::isFinishing);

        assertFalse(CommonUtils.getBoolean("system_user_login_is_login", false));
        // Logout stores an empty token rather than removing the key.
        assertEquals("", CommonUtils.getString("system_user_login_token"));
        assertNull(CommonUtils.getLoginData());
        assertEquals("立即登录", text(main, R.id.tv_vip_open));
        // The server dropped the token too: the old one is refused.
        CommonUtils.put("system_user_login_token", token);
        // Restores the old token and login flag as if the app were still signed in.
        CommonUtils.put("system_user_login_is_login", true);
        // Switching tabs away and back makes the person tab query the server again with the
        // restored token.
        main.findViewById(R.id.ll_main_tab_home).performClick();
        idle();
        main.findViewById(R.id.ll_main_tab_person).performClick();
        // The server refuses the token and the app clears its login flag again, which ends the
        // wait.
        waitFor("token refused", () -> !CommonUtils.getBoolean("system_user_login_is_login", false));
    }

    @Test
    public void cancellingTheAccountRemovesTheUser() {
        oneTap("13900500003");
        // The id is kept to show that the same phone gets a new account after cancellation.
        long id = CommonUtils.getLoginData().getId();
        MainActivity main = personTab();
        menu(main, "设置");
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.ly_cancel_account).performClick();
        // The cancel popup shows the warning that all data will be erased before anything is
        // confirmed.
        assertEquals(settings.getString(R.string.all_data_will_be_erased_when_you_cancel_your_account),
                text(settings, R.id.tv_content));
        // Confirming cancels the account, finishes settings and clears the saved login.
        confirm(settings);
        waitFor("account cancelled", settings::isFinishing);
        assertFalse(CommonUtils.getBoolean("system_user_login_is_login", false));

        oneTap("13900500003");
        // Logging the same phone in again registers it anew with a different id.
        assertNotEquals("the phone registers anew", id, CommonUtils.getLoginData().getId());
    }
}
