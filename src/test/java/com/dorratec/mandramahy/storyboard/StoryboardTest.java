/*
 * Drives an episode's shot list and shot edit screens through Robolectric against the server
 * inherited from AppTestCase, asserting on views, popups, toasts and started intents. Before each
 * test, newDrama signs in, creates a drama from SCRIPT, runs the subject analysis and reads back
 * the drama and episode beans that openList puts into the intent. Every list screen opened is kept
 * in opened, so closeScreens can tear it down. The api helper gets or posts JSON straight to the
 * server to set up state before a screen opens, and shot reads back what the server holds
 * afterwards. The merge tests also run ffmpeg and ffprobe as processes to build clips and to
 * measure the output.
 */
package com.dorratec.mandramahy.storyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.style.ClickableSpan;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.common.video.VideoDetailActivity;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyListActivity;
import com.dorratec.mandramahy.ui.drama.storyboard.edit.DramaStoryboardEditActivity;
import com.dorratec.mandramahy.ui.drama.storyboard.list.StoryboardListActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.VideoMergeUtil;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.mainbody.detail.MainBodyDetailBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.model.DramaModelCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.storyboard.add.DramaStoryboardAddBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.video.composition.VideoCompositionCenterPopup;
import com.dorratec.mandramahy.widgets.translation.TranslationBottomPopup;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J21 to J26, an episode's shots: the analysis, adding, generating, playing, saving and merging
 * videos, editing a shot and translating its text. Each test starts with a new drama whose
 * episode's subjects are analysed (DramaCreateActivity's submit, MainBodyListActivity's analysis).
 */
public class StoryboardTest extends AppTestCase {
    /** Shots "【客厅】", "小明：…" (subjects 小明, 小红) and "小红：…"; the drama's model takes 3 to 10 s. */
    private static final String SCRIPT = "【客厅】\\n小明：小红，今天天气很好。\\n小红：我们去公园吧。";

    /**
     * Filled by newDrama before every test; openList passes both as intent extras, so a test that
     * changes episode's flags must do so before it opens the list.
     */
    private DramaBean drama;
    private DramaEpisodeBean episode;
    /**
     * Every controller that openList builds, so closeScreens can pause, stop and destroy each one
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void newDrama() throws Exception {
        // Comes before any api call, since api reads its Bearer token from CommonUtils.
        signIn();
        // The reply's data carries the new drama's id and its episodeId; SCRIPT holds backslash-n
        // pairs, so the JSON text gets newline escapes, and api turns the single quotes into
        // double quotes.
        JsonObject ids = api(HttpApi.LOAD_DRAMA_CREATE_SUBMIT, "{'text':'" + SCRIPT + "','style':11,'aspectRatio':'16:9',"
                + "'watermark':false,'model':'drama-std','domain':'app_drama','area':'北美','language':'英语'}").getAsJsonObject();
        api(HttpApi.LOAD_DRAMA_MAIN_BODY_ANALYSIS, "{'id':" + ids.get("episodeId") + "}");
        // Lets the server finish the analysis before the beans are read, so they carry the
        // analysed state.
        server.awaitIdle();
        // Gson maps each detail reply's data element onto the bean type that the screens take as
        // an extra.
        drama = new Gson().fromJson(api(HttpApi.LOAD_DRAMA_DETAIL + "?id=" + ids.get("id"), null), DramaBean.class);
        episode = new Gson().fromJson(api(HttpApi.LOAD_DRAMA_EPISODE_DETAIL + "?id=" + ids.get("episodeId"), null), DramaEpisodeBean.class);
    }

    /** Pausing stops the list's polling timer, which runs on real time. */
    @After
    public void closeScreens() {
        // Each controller runs the full teardown order; when a test opens no list, opened is empty
        // and nothing happens.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Opening with analysis set to 1 shows the start panel; tapping it submits the shot analysis,
     * the list then fills by polling, and view_2 switches to the subject list and finishes this
     * screen.
     */
    @Test
    public void analysisFillsTheListByPolling() throws Exception {
        // the subjects' flag says analysing; the shot panel reads its own flag and shows its points
        episode.setAnalysis(1);
        StoryboardListActivity a = openList();
        // Waits until both the panel is visible and tv_unit holds the points value.
        waitFor("the analysis panel and its points", () -> shown(a, R.id.ly_analysis) && "10".equals(text(a, R.id.tv_unit)));
        click(a, R.id.ly_start_analysis);
        waitForToast("解析提交成功");
        assertTrue(shown(a, R.id.ly_analyzing));
        assertFalse(shown(a, R.id.ly_start_analysis));
        // The analysis that the tap started has to finish on the server before polling can see the
        // shots.
        server.awaitIdle();
        // the episode is polled every 10 s until its shots are done, then the list is loaded
        waitForList(a, 3);
        // Index 1 is the second shot; row adds one to skip the XRecyclerView header, so this is
        // adapter position 2.
        View row = shotRow(a, 1);
        assertEquals("分镜2", text(row, R.id.tv_name));
        assertEquals("（3秒）", text(row, R.id.tv_duration));
        assertEquals("小明：小红，今天天气很好。", text(row, R.id.tv_remark));

        click(a, R.id.view_2);
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call would
        // see the next one or null.
        assertEquals(MainBodyListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aListOpenedWhileTheShotsAreAnalysedIsPolledUntilTheyShow() throws Exception {
        // With analysisShot set to 1, the screen opens on its busy view; analyse then completes
        // the shots on the server while the screen polls.
        episode.setAnalysisShot(1);
        StoryboardListActivity a = openList();
        waitFor("the busy view", () -> shown(a, R.id.ly_analyzing));
        analyse();
        waitForList(a, 3);
    }

    @Test
    public void addsAShotWithADurationOfTheModelsRange() throws Exception {
        // The list already holds the three analysed shots before tv_menu opens the add popup.
        StoryboardListActivity a = analysedList();
        click(a, R.id.tv_menu);
        DramaStoryboardAddBottomPopup add = popup(a, DramaStoryboardAddBottomPopup.class);
        // The popup shows 3s once the model's range has loaded.
        waitFor("the range", () -> "3s".equals(text(add, R.id.tv_duration)));
        click(add, R.id.ly_duration);
        DramaParamsCheckBottomPopup durations = popup(a, DramaParamsCheckBottomPopup.class);
        // A range of 3 to 10 s gives one row per whole second, 3 through 10, which is 8 rows.
        assertEquals(8, ((RecyclerView) find(durations, R.id.recycler)).getAdapter().getItemCount());
        // Row 0 is 3 s, so row 2 is 5 s.
        row(durations, R.id.recycler, 2).performClick();
        assertEquals("5s", text(add, R.id.tv_duration));

        // Confirming with an empty description is refused with a toast and leaves the popup open.
        click(add, R.id.tv_confirm);
        toast("请输入分镜描述");
        ((AiWriteInputTextView) find(add, R.id.tv_remark)).setText("小明：再见。");
        click(add, R.id.tv_confirm);
        waitForToast("新增成功");
        // A successful add closes the popup, and the reloaded list ends with the new shot at index
        // 3.
        assertNull(popup(a, DramaStoryboardAddBottomPopup.class));
        waitForList(a, 4);
        assertEquals("（5秒）", text(shotRow(a, 3), R.id.tv_duration));
    }

    /**
     * Breaking the static base URL makes the range load fail, after which the popup offers a
     * reload through a confirm-cancel dialog.
     */
    @Test
    public void addPopupOffersAReloadWhenTheRangeFailed() {
        StoryboardListActivity a = openList();
        String baseUrl = HttpApi.BASE_URL;
        // The popup's range request goes under /gone and fails, which brings up the error dialog
        // waited for below.
        HttpApi.BASE_URL = server.origin() + "/gone";
        click(a, R.id.tv_menu);
        DramaStoryboardAddBottomPopup add = popup(a, DramaStoryboardAddBottomPopup.class);
        waitFor("the load error", () -> popup(a, ConfirmCancelCenterPopup.class) != null);
        // This first dialog is confirmed while the URL is still broken, so the range stays
        // unloaded.
        click(popup(a, ConfirmCancelCenterPopup.class), R.id.tv_confirm);
        // Restored before the next request, so the reload offered below reaches the server.
        HttpApi.BASE_URL = baseUrl;
        click(add, R.id.ly_duration);
        assertEquals("时长范围获取失败，请重试", dialog(a));
        // Confirming this dialog reloads the range, now from the restored URL.
        click(popup(a, ConfirmCancelCenterPopup.class), R.id.tv_confirm);
        waitFor("the reloaded range", () -> "3s".equals(text(add, R.id.tv_duration)));
    }

    @Test
    public void generatesAShotVideoThenPlaysAndSavesIt() throws Exception {
        // Registers Gallery under the media authority, so saving a video inserts a row there and
        // writes to that row's file.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        StoryboardListActivity a = analysedList();
        // Shot 0 uses the picker's first model; shot 1 uses the second.
        generate(a, 0, 0);
        generate(a, 1, 1); // the failing model
        server.awaitIdle();
        RecyclerView list = find(a, R.id.xrv_list);
        // Scrolls to adapter position 2, the second shot's row after the header, so the wait below
        // can find its holder.
        shotRow(a, 1);
        // the list is polled every 10 s
        waitFor("the results", () -> list.findViewHolderForAdapterPosition(2) != null
                && shown(list.findViewHolderForAdapterPosition(2).itemView, R.id.ly_create_error));
        View failed = shotRow(a, 1);
        // A failed shot shows no download button.
        assertFalse(shown(failed, R.id.img_down));
        click(failed, R.id.tv_error_message);
        assertEquals("生成失败：测试失败模型暂不可用，积分已退还", dialog(a));
        View done = shotRow(a, 0);
        assertTrue(shown(done, R.id.ly_create_success));
        assertEquals("标准视频", text(done, R.id.tv_model_name));

        // Read from the server so the play intent and the download can be compared with it.
        String url = shot(0).get("videoUrl").getAsString();
        click(done, R.id.ly_create_success);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("param_bean"));
        // This drama was created at 16:9, and the player is told to play in landscape.
        assertTrue(play.getBooleanExtra("isHorizontal", false));

        click(done, R.id.img_down);
        waitForToast("分镜视频已成功保存到相册");
        // Fetches the same URL directly; the file that Gallery handed out for writing must hold
        // the same number of bytes.
        long served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes().length;
        // files.get(0) is the single row inserted, the one the download wrote.
        assertEquals(served, gallery.files.get(0).length());
    }

    @Test
    public void mergesTheChosenDoneShotsInTapOrder() throws Exception {
        // Choose mode over two shots with done videos, 3 s and 5 s, and a third shot without one.
        StoryboardListActivity a = chooseFromTwoVideos();
        assertTrue(shown(a, R.id.ly_opera));
        // Only a shot with a done video offers the choose box, and the third shot has none.
        assertTrue(shown(shotRow(a, 1), R.id.ly_choose));
        assertFalse(shown(shotRow(a, 2), R.id.ly_choose));
        click(a, R.id.tv_confirm);
        toast("请选择需要合成的视频");

        // The taps choose shot 0, choose shot 1, unchoose shot 0 and choose it again, so the final
        // order is shot 1 then shot 0.
        choose(a, 0, 1, 0, 0);
        click(a, R.id.tv_confirm);
        // The merge first asks for permissions; granting them in the shadow and replaying the
        // result lets it start. The zero-filled int array means every permission is
        // PERMISSION_GRANTED, whose value is 0.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        VideoCompositionCenterPopup progress = popup(a, VideoCompositionCenterPopup.class);
        assertNotNull(progress);
        waitFor("the merge", () -> popup(a, ConfirmCenterPopup.class) != null);
        assertEquals("视频合成完成，已添加到相册~", dialog(a));
        // The progress popup keeps its last text after it has been dismissed.
        assertEquals("进度：100%", text(progress, R.id.tv_progress));
        assertNull(popup(a, VideoCompositionCenterPopup.class));
        assertFalse(shown(a, R.id.ly_opera));

        File out = merged()[0];
        // 5 s plus 3 s gives 8 s, within 0.3 s.
        assertEquals(8, probe(out, "format=duration").get(0), 0.3);
        // a copy keeps each clip's key frames: the second clip starts at 5 s, so the 5 s shot came first
        assertEquals(5, probe(out, "frame=pts_time", "-select_streams", "v", "-skip_frame", "nokey").get(1), 0.3);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getPath()));
        // The merge's working folder in the cache is empty once the merge ends.
        assertEquals(0, new File(a.getCacheDir(), "video_merge").list().length);
    }

    @Test
    public void mergeNeedsTwoVideosAndCanBeCancelled() throws Exception {
        // Granted up front, so no permission request stands between confirm and the merge's own
        // checks.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        StoryboardListActivity a = chooseFromTwoVideos();
        // A single chosen shot is too few to merge.
        choose(a, 0);
        click(a, R.id.tv_confirm);
        waitFor("the check", () -> popup(a, ConfirmCenterPopup.class) != null);
        assertEquals("视频合成至少需要2个视频才能合并", dialog(a));
        click(popup(a, ConfirmCenterPopup.class), R.id.tv_confirm);

        // Adds shot 1 to shot 0, which makes two, so the progress popup opens and its cancel
        // button is tapped.
        choose(a, 1);
        click(a, R.id.tv_confirm);
        click(popup(a, VideoCompositionCenterPopup.class), R.id.tv_cancel);
        waitFor("the cancel", () -> popup(a, ConfirmCenterPopup.class) != null);
        assertEquals("视频合成合并任务被取消", dialog(a));
        // A cancelled merge leaves no merge_out file in Movies.
        assertEquals(0, merged().length);
    }

    /**
     * Calls VideoMergeUtil directly on clips that ffmpeg builds, so no screen is involved.
     */
    @Test
    public void aCopyThatFailsIsRedoneByReencoding() throws Exception {
        File dir = ApplicationProvider.getApplicationContext().getCacheDir();
        // MP4 cannot take PCM audio as it is, so the concat copy fails on this first clip
        String pcm = clip(dir, "pcm.mov", "-c:v", "mpeg4", "-c:a", "pcm_s16le");
        // The AAC clip is used twice; three 2 s clips make 6 s.
        String aac = clip(dir, "aac.mp4", "-pix_fmt", "yuv420p", "-c:a", "aac");
        File out = new File(dir, "out.mp4");
        List<String> steps = merge(out.getPath(), pcm, aac, aac);
        // The message list is the failure text, so a failure shows every step.
        assertTrue(steps.toString(), steps.contains("正在合成视频（兼容模式）..."));
        assertEquals("done", steps.get(steps.size() - 1));
        assertEquals(6, probe(out, "format=duration").get(0), 0.3);

        File junk = new File(dir, "junk.mp4");
        // A text file that no decoder reads, so the merge ends with its error message as the last
        // step.
        Files.write(junk.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        steps = merge(new File(dir, "none.mp4").getPath(), junk.getPath(), junk.getPath());
        assertTrue(steps.toString(), steps.get(steps.size() - 1).startsWith("视频合并失败（错误码:"));
    }

    @Test
    public void editsAShotsPromptAndDurationAndShowsItsSubjects() throws Exception {
        // Generates an image for the first listed character only, so in the edit screen row 0
        // hides its contribution box while row 1 still shows a label.
        JsonObject ming = api(HttpApi.LOAD_DRAMA_MAIN_BODY_LIST + "?episodeId=" + episode.getId(), null)
                .getAsJsonObject().getAsJsonArray("characters").get(0).getAsJsonObject();
        api(HttpApi.LOAD_DRAMA_MAIN_BODY_GENERATE, "{'id':" + ming.get("id") + ",'model':'img-std'}");
        DramaStoryboardEditActivity e = editSecondShot();
        assertEquals("分镜2提示词（可编辑）", text(e, R.id.tv_uitd_title));
        assertEquals("小明", text(row(e, R.id.recycler, 0), R.id.tv_name));
        assertFalse(shown(row(e, R.id.recycler, 0), R.id.ly_contribution));
        assertEquals("未生成", text(row(e, R.id.recycler, 1), R.id.tv_contribution));
        EditText prompt = ((AiWriteInputTextView) find(e, R.id.tv_remark)).getContentView();
        Editable spans = prompt.getText();
        // The prompt marks each subject name it contains with a ClickableSpan; two names give two
        // spans, in text order.
        ClickableSpan[] names = spans.getSpans(0, spans.length(), ClickableSpan.class);
        assertEquals(2, names.length);
        assertEquals("小红", spans.subSequence(spans.getSpanStart(names[1]), spans.getSpanEnd(names[1])).toString());
        // Clicking a name span shows that name as a toast.
        names[1].onClick(prompt);
        toast("小红");

        row(e, R.id.recycler, 1).performClick();
        MainBodyDetailBottomPopup detail = popup(e, MainBodyDetailBottomPopup.class);
        assertEquals("小红", text(detail, R.id.tv_name));
        assertEquals("小红：我们去公园吧。", text(detail, R.id.tv_remark));
        click(detail, R.id.img_close);
        row(e, R.id.recycler, 0).performClick();
        advance(1); // PictureSelector ignores a tap within 800 ms of the clock's start
        click(popup(e, MainBodyDetailBottomPopup.class), R.id.img_cover);
        assertNotNull("the image viewer", shadowOf(e).getNextStartedActivity());

        click(e, R.id.ly_duration);
        waitFor("the durations", () -> popup(e, DramaParamsCheckBottomPopup.class) != null);
        // Row 0 is 3 s, so row 4 is 7 s.
        row(popup(e, DramaParamsCheckBottomPopup.class), R.id.recycler, 4).performClick();
        assertEquals("7s", text(e, R.id.tv_duration));
        // A prompt of a single space is refused like an empty one.
        prompt.setText(" ");
        click(e, R.id.btn_submit);
        toast("请输入分镜提示词");
        prompt.setText("小明：小红，明天见。");
        click(e, R.id.btn_submit);
        waitForToast("提交成功！");
        // Both values are read back from the server, not from the screen.
        assertEquals(7, shot(1).get("duration").getAsInt());
        assertEquals("小明：小红，明天见。", shot(1).get("description").getAsString());
    }

    @Test
    public void translatesTextIntoAChosenLanguageAndCopiesIt() throws Exception {
        DramaStoryboardEditActivity e = editSecondShot();
        click(e, R.id.tv_menu);
        TranslationBottomPopup t = popup(e, TranslationBottomPopup.class);
        View language = find(t, R.id.tv_language);
        // Matches the language the drama was created with.
        assertEquals("英语", text(language, R.id.et_uitd_content));
        // When the popup is opened from the menu rather than a selection, its confirm button
        // copies; from a selection it replaces.
        assertEquals("复制", text(t, R.id.tv_confirm));
        // Each empty case gets its own toast: copying with no result, picking a language with no
        // content, and translating with no content.
        click(t, R.id.tv_confirm);
        toast("翻译后内容为空，请先翻译~");
        language.performClick();
        toast("请输入要翻译的内容~");
        click(find(t, R.id.tv_translation_result), R.id.tv_bangxie);
        toast("请输入要翻译的内容");

        ((AiWriteInputTextView) find(t, R.id.tv_content)).setText("天气很好。去公园吧！");
        language.performClick();
        waitFor("the languages", () -> popup(e, DramaParamsCheckBottomPopup.class) != null);
        View japanese = row(popup(e, DramaParamsCheckBottomPopup.class), R.id.recycler, 5);
        assertEquals("日语", text(japanese, R.id.tv_name));
        japanese.performClick();
        // The server's translation puts the target language in brackets before the text.
        assertEquals("[日语] 天气很好。去公园吧！", translate(t));
        click(t, R.id.tv_confirm);
        toast("内容已复制到剪贴板~");
        ClipboardManager clipboard = (ClipboardManager) e.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[日语] 天气很好。去公园吧！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void translatesASelectionInPlace() throws Exception {
        DramaStoryboardEditActivity e = editSecondShot();
        EditText prompt = ((AiWriteInputTextView) find(e, R.id.tv_remark)).getContentView();
        prompt.requestFocus();
        // Anchor 12 and end 6 in reverse still select characters 6 to 11, the six after the comma
        // at index 5 and before the final mark at 12.
        prompt.setSelection(12, 6);
        ActionMode.Callback selection = prompt.getCustomSelectionActionModeCallback();
        ActionMode mode = prompt.startActionMode(selection, ActionMode.TYPE_PRIMARY);
        // Item 10001 is the one the prompt's selection callback handles; clicking it opens the
        // translation popup with the selected text.
        assertTrue(selection.onActionItemClicked(mode, mode.getMenu().findItem(10001)));
        TranslationBottomPopup t = popup(e, TranslationBottomPopup.class);
        assertEquals("今天天气很好", text(t, R.id.tv_content));
        assertEquals("替换原文", text(t, R.id.tv_confirm));
        assertEquals("[英语] 今天天气很好", translate(t));
        click(t, R.id.tv_confirm);
        // Replacing puts the translation where characters 6 to 11 were and keeps the text on both
        // sides.
        assertEquals("小明：小红，[英语] 今天天气很好。", prompt.getText().toString());
        // The cursor lands after the inserted text: 6 plus its length.
        assertEquals(6 + "[英语] 今天天气很好".length(), prompt.getSelectionStart());
    }

    // ---- the app's steps ----

    /** The shot list as the episode list's 分镜 label opens it. */
    private StoryboardListActivity openList() {
        // Both beans go in as extras, so each screen sees the values they hold at the moment it
        // opens.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StoryboardListActivity.class)
                .putExtra("param_bean", episode).putExtra("dramaBean", drama);
        // setup runs create, start, post-create, resume and visible, so the screen is laid out and
        // has begun loading.
        ActivityController<StoryboardListActivity> c = Robolectric.buildActivity(StoryboardListActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The shot analysis done on the stand-in. */
    private void analyse() throws InterruptedException {
        // Runs the shot analysis on the server, then marks the local episode with analysisShot 2,
        // so a list opened afterwards shows the shots.
        api(HttpApi.LOAD_DRAMA_STORYBOARD_ANALYSIS, "{'id':" + episode.getId() + "}");
        server.awaitIdle();
        episode.setAnalysisShot(2);
    }

    private StoryboardListActivity analysedList() throws InterruptedException {
        analyse();
        StoryboardListActivity a = openList();
        waitForList(a, 3);
        return a;
    }

    /** Generates shot i's video with model m of the picker. */
    private static void generate(StoryboardListActivity a, int i, int m) {
        click(shotRow(a, i), R.id.tv_create);
        // The model picker appears only after its entries have loaded.
        waitFor("the models", () -> popup(a, DramaModelCheckBottomPopup.class) != null);
        row(popup(a, DramaModelCheckBottomPopup.class), R.id.recycler, m).performClick();
        waitForToast("提交成功");
        // After reset the latest toast is null, so the next generate waits for a new toast and not
        // this one.
        ShadowToast.reset();
    }

    /** Choose mode over shot 1 (3 s) and shot 2 (5 s) with videos and shot 3 without. */
    private StoryboardListActivity chooseFromTwoVideos() throws InterruptedException {
        analyse();
        // Makes the second shot 5 s long, so the two videos differ in length and the merge order
        // can be read from the output.
        api(HttpApi.LOAD_DRAMA_STORYBOARD_UPDATE, "{'id':" + shot(1).get("id") + ",'duration':'5','description':" + shot(1).get("description") + "}");
        // Generates videos for shots 0 and 1 with video-std; shot 2 gets none.
        for (int i = 0; i < 2; i++) api(HttpApi.LOAD_DRAMA_STORYBOARD_GENERATE, "{'id':" + shot(i).get("id") + ",'model':'video-std'}");
        server.awaitIdle();
        StoryboardListActivity a = openList();
        waitForList(a, 3);
        // view_4 switches the list into choose mode.
        click(a, R.id.view_4);
        return a;
    }

    private static void choose(StoryboardListActivity a, int... shots) {
        for (int i : shots) click(shotRow(a, i), R.id.ly_choose);
    }

    private static File[] merged() {
        // Only files whose names start with merge_out, in the public Movies folder.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles((d, n) -> n.startsWith("merge_out"));
    }

    /** Merges local files with the util; its progress messages and, last, "done" or the error. */
    private static List<String> merge(String out, String... inputs) {
        List<String> steps = new ArrayList<>();
        // A one-element array, because the anonymous listener can change a local only through its
        // contents.
        boolean[] over = {false};
        VideoMergeUtil.mergeLocalVideos(ApplicationProvider.getApplicationContext(), Arrays.asList(inputs), out, new VideoMergeUtil.MergeListener() {
            @Override
            public void onProgress(int percent, String message) {
                steps.add(message);
            }

            @Override
            public void onSuccess(String filePath) {
                // List.add returns true, so this line both records the ending and ends the wait.
                over[0] = steps.add("done");
            }

            @Override
            public void onError(String error) {
                over[0] = steps.add(error);
            }
        });
        // Polls until onSuccess or onError has run.
        waitFor("the merge", () -> over[0]);
        return steps;
    }

    /** Shot 2 ("小明：小红，今天天气很好。", subjects 小明 and 小红) opened from the list's edit icon. */
    private DramaStoryboardEditActivity editSecondShot() throws InterruptedException {
        StoryboardListActivity a = analysedList();
        click(shotRow(a, 1), R.id.img_edit);
        DramaStoryboardEditActivity e = next(a, DramaStoryboardEditActivity.class);
        // The edit screen loads its subjects after it opens; a count of two means both of this
        // shot's subjects are in.
        waitFor("the subjects", () -> ((RecyclerView) find(e, R.id.recycler)).getAdapter().getItemCount() == 2);
        return e;
    }

    /** Runs the popup's AI translation until the stream is over. */
    private static String translate(TranslationBottomPopup t) {
        // tv_bangxie inside the result view starts the translation; the stop button shows while
        // the text streams and hides when it is done.
        click(find(t, R.id.tv_translation_result), R.id.tv_bangxie);
        assertTrue(shown(t, R.id.ly_content_stop));
        waitFor("the translation", () -> !shown(t, R.id.ly_content_stop));
        return text(t, R.id.tv_translation_result);
    }

    // ---- helpers ----

    /** Calls the stand-in as the signed-in user: GET without json, else POST json (' for "). */
    private static JsonElement api(String path, String json) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token"));
        // Lets JSON be written inside Java strings with single quotes, but any ' inside a value is
        // turned into a double quote too.
        if (json != null) b.post(RequestBody.create(MediaType.get("application/json"), json.replace('\'', '"')));
        try {
            JsonObject o = JsonParser.parseString(new OkHttpClient().newCall(b.build()).execute().body().string()).getAsJsonObject();
            // Any code other than 200 fails the test, with the whole reply as the message.
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o.get("data");
        } catch (IOException e) {
            // An IO failure also fails the test, unchecked, so callers need not declare
            // IOException.
            throw new AssertionError(e);
        }
    }

    /** Shot i as the stand-in holds it. */
    private JsonObject shot(int i) {
        // Fetches the whole list on every call, so the result reflects any change made just
        // before.
        return api(HttpApi.LOAD_DRAMA_STORYBOARD_LIST + "?episodeId=" + episode.getId(), null).getAsJsonArray().get(i).getAsJsonObject();
    }

    /** Runs a command line; what it printed. */
    private static String run(List<String> command) throws Exception {
        // Error output goes to the test's own stderr; only stdout is captured.
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Reading stdout to the end before waitFor keeps the process from blocking on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit status fails the test.
        assertEquals(0, p.waitFor());
        return out;
    }

    /** A 2 s clip made by ffmpeg with the given codecs. */
    private static String clip(File dir, String name, String... codecs) throws Exception {
        // Two generated inputs, a 320x180 test picture at 15 fps and a sine tone, both 2 s long;
        // -y overwrites an older file.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc2=size=320x180:rate=15:duration=2", "-f", "lavfi", "-i", "sine=duration=2"));
        command.addAll(Arrays.asList(codecs));
        command.add(new File(dir, name).getPath());
        run(command);
        // The last argument is the output path.
        return command.get(command.size() - 1);
    }

    /** The values ffprobe shows of entries, e.g. format=duration. */
    private static List<Double> probe(File f, String entries, String... options) throws Exception {
        // nw=1:nk=1 prints bare values without section wrappers or keys.
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "default=nw=1:nk=1", "-show_entries", entries));
        command.addAll(Arrays.asList(options));
        command.add(f.getPath());
        List<Double> values = new ArrayList<>();
        // Keeps only tokens made of digits and dots, so words such as N/A are dropped; output like
        // 8.0 plus a newline gives [8.0].
        for (String v : run(command).split("\\s+")) if (v.matches("[0-9.]+")) values.add(Double.parseDouble(v));
        return values;
    }

    private static void waitForList(Activity a, int shots) {
        RecyclerView list = a.findViewById(R.id.xrv_list);
        // The adapter counts two items more than the shots, one of them the header at position 0
        // that row skips, so 3 shots give 5.
        waitFor(shots + " shots", () -> shown(a, R.id.ly_list) && list.getAdapter().getItemCount() == shots + 2);
    }

    /** Item i of a list, laid out (an XRecyclerView's header takes position 0). */
    private static View row(Object in, int id, int i) {
        RecyclerView list = find(in, id);
        // For example, shot 1 in the XRecyclerView is position 2, while item 1 of a plain
        // RecyclerView is position 1.
        int position = i + (list instanceof XRecyclerView ? 1 : 0);
        // Scrolling first lets an off-screen item get a holder on the next layout.
        list.scrollToPosition(position);
        waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View shotRow(Activity a, int i) {
        return row(a, R.id.xrv_list, i);
    }

    /** View id of an Activity or a View. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(Object in, int id) {
        // The cast is unchecked, so a wrong V fails with a ClassCastException where the caller
        // assigns the result.
        return (V) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id));
    }

    private static void click(Object in, int id) {
        find(in, id).performClick();
    }

    private static boolean shown(Object in, int id) {
        return find(in, id).getVisibility() == View.VISIBLE;
    }

    private static String text(Object in, int id) {
        View v = find(in, id);
        // AiWriteInputTextView has its own getText that returns a String; any other id must be a
        // TextView.
        return v instanceof AiWriteInputTextView ? ((AiWriteInputTextView) v).getText() : ((TextView) v).getText().toString();
    }

    private static void toast(String text) {
        // Lets pending work run first, so a toast posted by the preceding click has appeared.
        idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void waitForToast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the dialog on top. */
    private static String dialog(Activity a) {
        // ConfirmCenterPopup is checked first, so when both kinds are open its text wins.
        View d = popup(a, ConfirmCenterPopup.class);
        if (d == null) d = popup(a, ConfirmCancelCenterPopup.class);
        assertNotNull("no dialog", d);
        return text(d, R.id.tv_content);
    }

    /** The system gallery, which Robolectric lacks: each row inserted is a file of its folder. */
    public static class Gallery extends ContentProvider {
        /**
         * The list index plus one is each row's id in its URI, so the first inserted file has id
         * 1.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The file sits in the public folder named by relative_path, under the _display_name
            // given in the values.
            File dir = Environment.getExternalStoragePublicDirectory(values.getAsString("relative_path"));
            dir.mkdirs();
            files.add(new File(dir, values.getAsString("_display_name")));
            // The id is the new list size: 1 after the first insert.
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file that the id points to, in the mode the caller asked for; an id with
            // no row throws IndexOutOfBoundsException.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with one _data column holding the file's path and ignores the
            // projection, selection and order.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1).getPath()});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * getType, delete and update do nothing here.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
