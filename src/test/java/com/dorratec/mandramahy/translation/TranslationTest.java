/*
 * Drives the video translation screens under Robolectric against the `server` object inherited
 * from AppTestCase, and each test starts signed in. Screens are reached by tapping views and
 * taking the started activity with next(). Uploads, pricing and list loads finish asynchronously,
 * so steps wait on screen text, toasts or popups through waitFor. The helpers chain into flows:
 * openCreate and loaded reach a create form whose languages have arrived, chooseTarget and pick
 * fill it, and openList, row and openRecord find a record by title and open its details. Some
 * tests call the server's REST endpoints directly with OkHttp and the saved login token.
 */
package com.dorratec.mandramahy.translation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.OssParamsBean;
import com.dorratec.mandramahy.bean.VideoTranslationBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.common.video.VideoDetailActivity;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.translation.create.TranslationCreateActivity;
import com.dorratec.mandramahy.ui.translation.detail.TranslationDetailActivity;
import com.dorratec.mandramahy.ui.translation.list.TranslationListActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.FileUtils;
import com.dorratec.mandramahy.util.RSAUtils;
import com.dorratec.mandramahy.widgets.UITDEditView;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.FileDownCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J27, J28: a video translation task made from a picked video uploaded to the object store, the
 * records and the result screen with its videos and subtitle file.
 */
public class TranslationTest extends AppTestCase {
    /**
     * Path of a short MP4 on the server. video() downloads it, and the finished-task test posts
     * its full URL as a task's source.
     */
    private static final String SAMPLE = "/files/sample-9x16.mp4";

    /**
     * Fetches the URL synchronously and returns the whole body. It downloads the sample clip and
     * also reads back an uploaded object for a byte-for-byte comparison. Each call builds a new
     * client, so calls share no client state.
     */
    private static byte[] get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** A real small MP4 in the app's cache dir: the stand-in's 2-second sample. */
    private static File video() throws IOException {
        // Every call rewrites the same cache file, because Files.write truncates by default. A
        // test that calls this twice therefore gets one path with the same bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), get(server.origin() + SAMPLE));
        return file;
    }

    /**
     * Runs before every test in this class, so none of them starts signed out. Signing in is left
     * to the base class.
     */
    @Before
    public void signInWithPoints() throws Exception {
        signIn();
    }

    /** Opens the create screen from the home tab, with its languages loaded. */
    private static TranslationCreateActivity openCreate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This home image starts the create screen, and next() is given the class the tap is
        // expected to start.
        main.findViewById(R.id.img_spfy).performClick();
        TranslationCreateActivity create = next(main, TranslationCreateActivity.class);
        return loaded(create);
    }

    private static <A extends Activity> A loaded(A create) {
        // The create screen's source-language field. Its text appears only after the server's
        // language list has arrived.
        UITDEditView source = create.findViewById(R.id.tv_yyy);
        // Without this wait, choosing a target or submitting could run against an empty form. The
        // method is generic so it can wrap a create screen reached either from home or from the
        // list.
        waitFor("the languages", () -> !source.isEmpty());
        return create;
    }

    /**
     * Taps submit and drains pending work. It then checks that the latest toast is the expected
     * validation message and that the screen did not close. Because each call checks only the
     * newest toast, the tests use it in the same order as the form's checks.
     */
    private static void submitFails(Activity create, String toast) {
        create.findViewById(R.id.ly_submit).performClick();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    private static void chooseTarget(Activity create, String language) {
        // Opens the bottom popup for the target language. row() then finds the language by prefix,
        // scrolling the popup's list so entries further down are reached too.
        create.findViewById(R.id.tv_mbyy).performClick();
        row(popup(create, DramaParamsCheckBottomPopup.class).findViewById(R.id.recycler), language).performClick();
    }

    /** Answers the picker that the choose button opened with the given file and size. */
    private static void pick(Activity create, File file, long size) {
        // the picker ignores taps within 600 ms of the last one
        advance(1);
        // Tapping choose only records the picker intent. receiveResult below hands the media back
        // as if the user had picked it.
        create.findViewById(R.id.ly_choose).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setFileName(file.getName());
        media.setMimeType("video/mp4");
        // The size is set independently of the real file. A test can therefore claim a size over
        // the limit while the small clip is the file actually uploaded.
        media.setSize(size);
        // PictureSelector.putIntentResult wraps the list in the result intent the picker would
        // return, with RESULT_OK as if the user confirmed.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Scrolls to the first row of the list showing a text that starts with text. */
    private static View row(RecyclerView list, String text) {
        // Each position is scrolled into view and the main looper runs for 50 ms so the row gets
        // laid out and bound. Without that pause, findViewHolderForLayoutPosition would return
        // null for rows not yet laid out. Those rows are skipped rather than failing the search.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder row = list.findViewHolderForLayoutPosition(i);
            // Takes the first match only. Because the match is by prefix, "中文" would also match a
            // row starting "中文->英语".
            if (row != null && hasText(row.itemView, text)) {
                return row.itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches the view tree depth first. A TextView matches when its text starts with text, a
     * ViewGroup matches when any child does, and any other view never matches.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().startsWith(text);
        }
        // The loop condition tests instanceof before casting, so a plain View ends the loop at
        // once and returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView. The View
     * overload below works the same way for popups and rows.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The record list with its rows loaded, opened as the create and person screens do. */
    private static TranslationListActivity openList() {
        // Built directly with no starting intent, rather than opened by a tap.
        TranslationListActivity list = Robolectric.buildActivity(TranslationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.xrv_list);
        // The adapter may not be set yet when setup returns, so it is null-checked before
        // counting. The wait ends once more than two rows are present.
        waitFor("the records", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        return list;
    }

    /** Taps the record titled title in the list and waits for its details. */
    private static TranslationDetailActivity openRecord(TranslationListActivity list, String title) {
        // The row is found by title prefix and tapped, and the detail screen it starts is taken
        // with next().
        row(list.findViewById(R.id.xrv_list), title).performClick();
        TranslationDetailActivity detail = next(list, TranslationDetailActivity.class);
        // The detail counts as loaded once its status text is non-empty. Every caller asserts on
        // that status right away.
        waitFor("the record", () -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    @Test
    public void homeCreatesATaskFromAnUploadedVideo() throws Exception {
        TranslationCreateActivity create = openCreate();
        // The source language comes preselected, so only the target has to be chosen.
        assertEquals("中文", ((UITDEditView) create.findViewById(R.id.tv_yyy)).getText());
        chooseTarget(create, "英语");
        assertEquals("英语", ((UITDEditView) create.findViewById(R.id.tv_mbyy)).getText());

        // Passed with its true length, so the size check passes and the upload goes ahead.
        File file = video();
        pick(create, file, file.length());
        // 30 points for each started minute of the 2-second clip, 20 more with AI dubbing
        waitFor("the upload and its price", () -> "30".equals(text(create, R.id.tv_unit)));
        // Turning AI dubbing on reprices the task, and the wait below sees the higher price.
        create.findViewById(R.id.switch_aipy).performClick();
        waitFor("the dubbed price", () -> "50".equals(text(create, R.id.tv_unit)));

        // On success the screen shows a toast, finishes, and starts the record list, which next()
        // takes below.
        create.findViewById(R.id.ly_submit).performClick();
        waitFor("the task", create::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        TranslationListActivity list = next(create, TranslationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrv_list);
        waitFor("the records", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        // The new record is found by the language pair it was created with.
        row(rows, "中文->英语").performClick();
        // The started intent is read instead of opening the detail screen. Its serialized
        // param_bean gives the record and, from it, the stored source video URL.
        VideoTranslationBean task = (VideoTranslationBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("param_bean");
        // Downloads the stored object and compares it byte for byte with the local file, proving
        // the upload sent the picked video unchanged.
        assertArrayEquals("the stored object is the picked video", Files.readAllBytes(file.toPath()), get(task.getSourceVideo()));
    }

    @Test
    public void aFinishedTaskPlaysSavesAndSharesItsSubtitles() throws Exception {
        // The same sample URL is the task's source and, as the loop below checks, what each of the
        // three covers plays.
        String url = server.origin() + SAMPLE;
        // The title in this body is the text openRecord later looks up in the list. The body also
        // asks for dubbing.
        String body = "{\"title\":\"中文->日语\",\"sourceLanguage\":\"zh\",\"targetLanguage\":\"ja\",\"url\":\"" + url + "\",\"dub\":true}";
        // Creates the task through the REST API, with the saved login token as a bearer header.
        // The response is only closed, not checked.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/foreign/app/translation")
                .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token"))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().close();
        // The server is awaited before the list is opened, and the record is then expected with
        // the completed status.
        server.awaitIdle();
        TranslationDetailActivity detail = openRecord(openList(), "中文->日语");
        assertEquals("已完成", text(detail, R.id.tv_status));

        // The source, clean and result covers each start VideoDetailActivity. The test expects
        // each to carry the sample URL as a string param_bean.
        for (int id : new int[]{R.id.img_old_cover, R.id.img_pure_cover, R.id.img_cover}) {
            detail.findViewById(id).performClick();
            Intent play = shadowOf(detail).getNextStartedActivity();
            assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(url, play.getStringExtra("param_bean"));
        }
        detail.findViewById(R.id.ly_down_old_video).performClick();
        // Saving runs asynchronously. The wait only checks the toast's prefix, and the next line
        // checks the full message.
        waitFor("the saved video", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频翻译-原"));
        assertEquals("视频翻译-原已成功保存到相册", ShadowToast.getTextOfLatestToast());

        // the storage root and its Download dir agree as on a device, so the FileProvider finds the file
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The download shows a progress popup at once. When the file is written, that popup is
        // replaced by a confirm dialog offering to share.
        detail.findViewById(R.id.ly_down_zimu).performClick();
        assertNotNull(popup(detail, FileDownCenterPopup.class));
        // Waits for the share dialog, then checks that the progress popup has closed.
        waitFor("the subtitle file", () -> popup(detail, ConfirmCancelCenterPopup.class) != null);
        assertNull(popup(detail, FileDownCenterPopup.class));
        ConfirmCancelCenterPopup share = popup(detail, ConfirmCancelCenterPopup.class);
        assertEquals("下载成功，是否需要分享该字幕文件", text(share, R.id.tv_content));
        // Confirming starts a chooser whose wrapped intent carries the subtitle file as
        // EXTRA_STREAM.
        share.findViewById(R.id.tv_confirm).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The typed generic call tells getParcelableExtra to return an Intent, so the wrapped
        // intent can be read without a cast.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileUtils.FILE_PROVIDER, uri.getAuthority());
        // The URI path is the FileProvider's download root, then the app-name folder, then a file
        // name that starts with the language pair.
        assertTrue(uri.getPath(), uri.getPath().startsWith("/download/" + detail.getString(R.string.app_name) + "/中文-日语"));
        // The URI is mapped back to the public Download dir under the same app-name folder, so the
        // file's actual contents can be read.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                detail.getString(R.string.app_name) + "/" + uri.getLastPathSegment());
        String subtitle = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // The subtitle text must contain the target language label and the task title.
        assertTrue(subtitle, subtitle.contains("[日语] 中文->日语"));
    }

    @Test
    public void theListsCreateChecksItsFormAndTheSizeLimit() throws Exception {
        TranslationListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.xrv_list);
        // Row count before creating, so the refresh at the end can be checked as exactly one more
        // row.
        int before = rows.getAdapter().getItemCount();
        list.findViewById(R.id.tv_create).performClick();
        // The list starts create for a result. The intent is kept so receiveResult can deliver
        // create's result back to the list at the end.
        Intent toCreate = shadowOf(list).peekNextStartedActivityForResult().intent;
        TranslationCreateActivity create = loaded(next(list, TranslationCreateActivity.class));
        // Reached from the list, the create screen hides tv_menu.
        assertEquals(View.GONE, create.findViewById(R.id.tv_menu).getVisibility());
        // The target language is checked before the video, so this toast comes first and the video
        // message comes only after a target is chosen.
        submitFails(create, "请选择目标语言");
        chooseTarget(create, "中文");
        submitFails(create, "请上传视频");

        // the limit is 200 MB (200 * 1024 KB)
        File file = video();
        // The limit is 200 × 1024 × 1024 = 209,715,200 bytes, so 209,715,201 is rejected with a
        // toast and the file row stays hidden.
        pick(create, file, 200L * 1024 * 1024 + 1);
        idle();
        assertEquals("文件大小超出限制，请重新选择文件", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, create.findViewById(R.id.ly_file).getVisibility());
        // Exactly 209,715,200 bytes is accepted and uploaded, so the check rejects only sizes
        // strictly above the limit.
        pick(create, file, 200L * 1024 * 1024);
        waitFor("the upload and its price", () -> "30".equals(text(create, R.id.tv_unit)));

        // the stand-in refuses the same language on both sides: its message comes in a dialog
        create.findViewById(R.id.ly_submit).performClick();
        // The refusal comes from the server, so the wait is on the dialog showing rather than a
        // toast.
        waitFor("the refusal", () -> popup(create, ConfirmCancelCenterPopup.class) != null);
        assertEquals("源语言和目标语言不能相同", text(popup(create, ConfirmCancelCenterPopup.class), R.id.tv_content));
        // The dialog is dismissed, then the picked file is removed with img_delete. That brings
        // the choose button back and makes submit ask for a video again.
        popup(create, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        create.findViewById(R.id.img_delete).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.ly_choose).getVisibility());
        submitFails(create, "请上传视频");

        // The re-pick uses the true size, and a target different from the source means the server
        // accepts the task.
        pick(create, file, file.length());
        chooseTarget(create, "泰语");
        waitFor("the upload and its price", () -> "30".equals(text(create, R.id.tv_unit)));
        create.findViewById(R.id.ly_submit).performClick();
        waitFor("the task", create::isFinishing);
        // Submitting from the list finishes create without starting another list, unlike the flow
        // from home.
        assertNull("back to the list, no new one", shadowOf(create).getNextStartedActivity());
        // Passes create's result code and intent back to the list, which then reloads to show the
        // new record.
        shadowOf(list).receiveResult(toCreate,
                shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // Uses the count taken before the list opened create, so a duplicate or a missing record
        // would fail here.
        waitFor("the list with the new record", () -> rows.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void theStandInsUploadSettingsDecrypt() throws Exception {
        // Fetches the upload settings with the bearer token. The response's data field is an
        // encrypted string.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + HttpApi.LOAD_OSS_PARAMS)
                .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token")).build()).execute().body().string();
        // Only data is read from the JSON answer; the other fields of the answer are not checked.
        String data = JsonParser.parseString(answer).getAsJsonObject().get("data").getAsString();
        // aesDecrypt turns data into the JSON that Gson maps to OssParamsBean.
        OssParamsBean params = new Gson().fromJson(RSAUtils.aesDecrypt(data), OssParamsBean.class);
        assertEquals(server.origin(), params.getEndpoint());
        assertEquals("media-bucket", params.getBucket());
        assertTrue(params.getAccessKeyId().startsWith("STS.") && !params.getSecurityToken().isEmpty());
        // Dropping the last 8 characters must make aesDecrypt return null rather than throw or
        // return partial JSON.
        assertNull("a cut payload is no payload", RSAUtils.aesDecrypt(data.substring(0, data.length() - 8)));
    }

    @Test
    public void aFinishedTaskWithoutSubtitlesSaysSo() {
        // a task of the stand-in's seed
        TranslationDetailActivity detail = openRecord(openList(), "英语->中文");
        assertEquals("已完成", text(detail, R.id.tv_status));
        // Without a subtitle file, the download shows only a toast and the download popup never
        // opens.
        detail.findViewById(R.id.ly_down_zimu).performClick();
        idle();
        assertEquals("该翻译视频没有字幕文件", ShadowToast.getTextOfLatestToast());
        assertNull(popup(detail, FileDownCenterPopup.class));
    }

    @Test
    public void aFailedTaskShowsItsErrorAndNoResult() {
        // a task of the stand-in's seed
        String error = "视频中未识别到人声，请更换视频后重试";
        TranslationListActivity list = openList();
        // The error text on a failed record's row opens a dialog with the full message before any
        // detail screen is opened.
        row(list.findViewById(R.id.xrv_list), "日语->中文").findViewById(R.id.tv_error_message).performClick();
        assertEquals(error, text(popup(list, ConfirmCenterPopup.class), R.id.tv_content));
        TranslationDetailActivity detail = openRecord(list, "日语->中文");
        // A failed record shows the error block and hides both result videos and the subtitle
        // download.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_error).getVisibility());
        for (int id : new int[]{R.id.ly_pure_video_base, R.id.ly_video_base, R.id.ly_down_zimu}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        detail.findViewById(R.id.tv_error_message).performClick();
        assertEquals(error, text(popup(detail, ConfirmCenterPopup.class), R.id.tv_content));
    }

    @Test
    public void aResultWithoutItsRecordGoesBack() {
        // Built with no intent extras, so there is no record and the screen shows the params_error
        // dialog during setup.
        TranslationDetailActivity detail = Robolectric.buildActivity(TranslationDetailActivity.class).setup().get();
        ConfirmCenterPopup dialog = popup(detail, ConfirmCenterPopup.class);
        assertEquals(detail.getString(R.string.params_error), text(dialog, R.id.tv_content));
        // Confirming the dialog is the only way out, and it finishes the screen.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(detail.isFinishing());
    }
}
