package com.dorratec.mandramahy.translation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import com.dorratec.mandramahy.bean.VideoTranslationBean;
import com.dorratec.mandramahy.ui.common.video.VideoDetailActivity;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.translation.create.TranslationCreateActivity;
import com.dorratec.mandramahy.ui.translation.detail.TranslationDetailActivity;
import com.dorratec.mandramahy.ui.translation.list.TranslationListActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.FileUtils;
import com.dorratec.mandramahy.widgets.UITDEditView;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.FileDownCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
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
    private static final String SAMPLE = "/files/sample-9x16.mp4";

    private static byte[] get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** A real small MP4: the stand-in's 2-second sample. */
    private static File video() throws IOException {
        File file = new File(System.getProperty("java.io.tmpdir"), "clip.mp4");
        Files.write(file.toPath(), get(server.origin() + SAMPLE));
        return file;
    }

    /** Signs in and opens the create screen from the home tab, with its languages loaded. */
    private static TranslationCreateActivity openCreate() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_spfy).performClick();
        TranslationCreateActivity create = next(main, TranslationCreateActivity.class);
        UITDEditView source = create.findViewById(R.id.tv_yyy);
        waitFor("the languages", () -> !source.isEmpty());
        return create;
    }

    private static void chooseTarget(Activity create, String language) {
        create.findViewById(R.id.tv_mbyy).performClick();
        tapRow(popup(create, DramaParamsCheckBottomPopup.class).findViewById(R.id.recycler), language);
    }

    /** Answers the picker that the choose button opened with the given file and size. */
    private static void pick(Activity create, File file, long size) {
        // the picker ignores taps within 600 ms of the last one, counted from the clock's start
        advance(1);
        create.findViewById(R.id.ly_choose).performClick();
        ShadowActivity.IntentForResult picker;
        do {
            picker = shadowOf(create).getNextStartedActivityForResult();
        } while (picker.requestCode != PictureConfig.CHOOSE_REQUEST);
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setFileName(file.getName());
        media.setMimeType("video/mp4");
        media.setSize(size);
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Scrolls to and taps the first row of the list showing a text that starts with text. */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder row = list.findViewHolderForLayoutPosition(i);
            if (row != null && hasText(row.itemView, text)) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().startsWith(text);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the record list as the create and person screens do and taps the task titled title. */
    private static TranslationDetailActivity openRecord(String title) {
        TranslationListActivity list = Robolectric.buildActivity(TranslationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.xrv_list);
        waitFor("the records", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        tapRow(rows, title);
        TranslationDetailActivity detail = next(list, TranslationDetailActivity.class);
        waitFor("the record", () -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    @Test
    public void homeCreatesATaskFromAnUploadedVideo() throws Exception {
        TranslationCreateActivity create = openCreate();
        assertEquals("中文", ((UITDEditView) create.findViewById(R.id.tv_yyy)).getText());
        chooseTarget(create, "英语");
        assertEquals("英语", ((UITDEditView) create.findViewById(R.id.tv_mbyy)).getText());

        File file = video();
        pick(create, file, file.length());
        // 30 points for each started minute of the 2-second clip, 20 more with AI dubbing
        waitFor("the upload and its price", () -> "30".equals(text(create, R.id.tv_unit)));
        create.findViewById(R.id.switch_aipy).performClick();
        waitFor("the dubbed price", () -> "50".equals(text(create, R.id.tv_unit)));

        create.findViewById(R.id.ly_submit).performClick();
        waitFor("the task", create::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        TranslationListActivity list = next(create, TranslationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrv_list);
        waitFor("the records", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        tapRow(rows, "中文->英语");
        VideoTranslationBean task = (VideoTranslationBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("param_bean");
        assertArrayEquals("the stored object is the picked video", Files.readAllBytes(file.toPath()), get(task.getSourceVideo()));
    }

    @Test
    public void aFinishedTaskPlaysSavesAndSharesItsSubtitles() throws Exception {
        signIn();
        String url = server.origin() + SAMPLE;
        String body = "{\"title\":\"中文->日语\",\"sourceLanguage\":\"zh\",\"targetLanguage\":\"ja\",\"url\":\"" + url + "\",\"dub\":true}";
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/foreign/app/translation")
                .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token"))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().close();
        server.awaitIdle();
        TranslationDetailActivity detail = openRecord("中文->日语");
        assertEquals("已完成", text(detail, R.id.tv_status));

        for (int id : new int[]{R.id.img_old_cover, R.id.img_pure_cover, R.id.img_cover}) {
            detail.findViewById(id).performClick();
            Intent play = shadowOf(detail).getNextStartedActivity();
            assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(url, play.getStringExtra("param_bean"));
        }
        detail.findViewById(R.id.ly_down_old_video).performClick();
        waitFor("the saved video", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频翻译-原"));
        assertEquals("视频翻译-原已成功保存到相册", ShadowToast.getTextOfLatestToast());

        // the storage root and its Download dir agree as on a device, so the FileProvider finds the file
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        detail.findViewById(R.id.ly_down_zimu).performClick();
        assertNotNull(popup(detail, FileDownCenterPopup.class));
        waitFor("the subtitle file", () -> popup(detail, ConfirmCancelCenterPopup.class) != null);
        assertNull(popup(detail, FileDownCenterPopup.class));
        ConfirmCancelCenterPopup share = popup(detail, ConfirmCancelCenterPopup.class);
        assertEquals("下载成功，是否需要分享该字幕文件", text(share, R.id.tv_content));
        share.findViewById(R.id.tv_confirm).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileUtils.FILE_PROVIDER, uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().startsWith("/download/" + detail.getString(R.string.app_name) + "/中文-日语"));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                detail.getString(R.string.app_name) + "/" + uri.getLastPathSegment());
        String subtitle = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        assertTrue(subtitle, subtitle.contains("[日语] 中文->日语"));
    }
}
