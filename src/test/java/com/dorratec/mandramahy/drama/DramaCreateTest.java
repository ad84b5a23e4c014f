/*
 * Drives the drama creation screen against the server the base class reaches, with every step
 * synchronised through idle, settle or waitFor. One test goes from the Home tile through every
 * option to the saved drama and the subjects screen its first episode starts. Another submits with
 * options missing to check the order of the refusal toasts. Two more write script files to
 * external storage in a given charset and import them through the file picker, including its tabs,
 * search and a file deleted before it is read.
 */
package com.dorratec.mandramahy.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.ui.common.filechoose.FileChooseActivity;
import com.dorratec.mandramahy.ui.drama.create.DramaCreateActivity;
import com.dorratec.mandramahy.ui.drama.episode.list.DramaEpisodeListActivity;
import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyListActivity;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * J10, J11: creating a drama from Home, the checks before the submit, importing a script file.
 */
public class DramaCreateTest extends DramaTestCase {

    /**
     * The type goes in the "dramaType" extra; the tests pass "app_drama" or "app_zhenren", and the
     * title and default options asserted later differ between the two.
     */
    private static DramaCreateActivity open(String dramaType) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DramaCreateActivity.class);
        return Robolectric.buildActivity(DramaCreateActivity.class, intent.putExtra("dramaType", dramaType)).setup().get();
    }

    private static String submit(DramaCreateActivity create) {
        // Clearing first means the returned text can only come from this submit, not from a toast
        // left by an earlier step.
        ShadowToast.reset();
        create.findViewById(R.id.ly_submit).performClick();
        // Only the main looper is run, so a refusal toast is read at once; a request the submit
        // starts, such as the style reload, is still running and is waited for by the caller with
        // settle.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void createsADramaFromHomeAndOpensItsFirstEpisode() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_mjzz).performClick();
        DramaCreateActivity create = next(main, DramaCreateActivity.class);
        // The defaults below come from the option requests, so they are read only after every
        // answer has been handled.
        settle();
        // One space-joined string of the defaults: title, area, language, model, size, watermark
        // and the value in tv_unit.
        assertEquals("创建漫剧 北美 英语 漫剧标准模型 16:9 有 10", text(create, R.id.title_name, R.id.tv_area, R.id.tv_language,
                R.id.tv_model, R.id.tv_size, R.id.tv_watermark, R.id.tv_unit));
        TextView script = create.findViewById(R.id.ev_content);
        script.setText("草稿");
        create.findViewById(R.id.ly_clear).performClick();
        // Clearing asks for confirmation first; the script is emptied only after tv_confirm.
        popup(create, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        assertEquals("", script.getText().toString());

        tap(create, R.id.ly_size, "9:16");
        tap(create, R.id.ly_watermark, "无");
        tap(create, R.id.ly_area, "日韩");
        // Choosing an area resets the language to that area's first one (日韩 gives 日语) before 韩语 is
        // chosen explicitly.
        assertEquals("日语", text(create, R.id.tv_language));
        tap(create, R.id.ly_language, "韩语");
        tap(create, R.id.ly_model, "漫剧高清模型");
        // The style is picked from the screen's own list, not from a popup.
        pick(create.findViewById(R.id.recycler), "国风");
        script.setText("【重生之王】\n第一幕：雨夜。");
        // The counter counts characters including the line break: 6 for the bracketed line, 1 for
        // the newline, 7 for the second line, 14 in all.
        assertEquals("14/3000", text(create, R.id.tv_num));
        create.findViewById(R.id.ly_submit).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        Intent intent = shadowOf(create).getNextStartedActivity();
        assertEquals(DramaEpisodeListActivity.class.getName(), intent.getComponent().getClassName());
        long id = ((DramaBean) intent.getSerializableExtra("param_bean")).getId();
        // The title is the bracketed first line, and the config holds the chosen options: 9:16, no
        // watermark, 漫剧高清模型 stored as drama-pro, 国风 as guofeng.
        assertEquals("重生之王 日韩 韩语 app_drama {\"ratio\":\"9:16\",\"watermark\":false,\"model\":\"drama-pro\",\"style\":\"guofeng\"}", drama(id));

        // Setting up the episode list with the create screen's intent starts the subjects screen
        // at once; the controller is then torn down so that screen stops.
        ActivityController<DramaEpisodeListActivity> episodes = Robolectric.buildActivity(DramaEpisodeListActivity.class, intent).setup();
        Intent analysis = shadowOf(episodes.get()).getNextStartedActivity();
        episodes.pause().stop().destroy();
        assertEquals(MainBodyListActivity.class.getName(), analysis.getComponent().getClassName());
        assertTrue(analysis.getBooleanExtra("pares", false));
        // The analysis is opened for the episode passed in "param_int" and carries the drama as
        // "dramaBean".
        assertEquals(intent.getLongExtra("param_int", -1), ((DramaEpisodeBean) analysis.getSerializableExtra("param_bean")).getId());
        assertEquals(id, ((DramaBean) analysis.getSerializableExtra("dramaBean")).getId());
    }

    /**
     * Offline at the start nothing loads; the options then come one at a time and each submit names the first
     * one missing: script, style (the submit reloads the styles), area, language, model.
     */
    @Test
    public void submitNamesTheFirstMissingChoiceInOrder() {
        signIn();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager)
                ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setDefaultNetworkActive(false);
        DramaCreateActivity create = open("app_zhenren");
        // The network comes back right after setup, so the screen starts without options while
        // every later request succeeds.
        network.setDefaultNetworkActive(true);
        assertEquals("创建真人短剧", text(create, R.id.title_name));
        create.findViewById(R.id.tv_menu).performClick();
        // The menu opens the list of the user's dramas of the same type, passed as "param_bean".
        assertEquals("app_zhenren", next(create, DramaListActivity.class).getIntent().getStringExtra("param_bean"));

        assertEquals("请输入剧本", submit(create));
        ((TextView) create.findViewById(R.id.ev_content)).setText("第一幕");
        assertEquals("请选择视频风格", submit(create));
        // The style refusal also started a style reload; waiting for it lets the next submit pass
        // the style and stop at the area.
        settle();
        assertEquals("请选择区域", submit(create));
        create.findViewById(R.id.ly_area).performClick();
        // The network goes off only after the tap has started the area reload, and the wait is on
        // the shown area, 北美, rather than on settle.
        network.setDefaultNetworkActive(false);
        waitFor("the areas", () -> text(create, R.id.tv_area).equals("北美"));
        network.setDefaultNetworkActive(true);
        assertEquals("请选择语言", submit(create));
        // The language and model rows each load their options on tap and preselect one, 英语 and
        // real-std, as the saved drama below shows.
        create.findViewById(R.id.ly_language).performClick();
        settle();
        assertEquals("请选择模型", submit(create));
        create.findViewById(R.id.ly_model).performClick();
        settle();
        create.findViewById(R.id.ly_submit).performClick();
        settle();
        long id = ((DramaBean) shadowOf(create).getNextStartedActivity().getSerializableExtra("param_bean")).getId();
        // Without a bracketed line the whole script, 第一幕, becomes the title; the other values are
        // the real-person defaults: 16:9, watermark on, real-std, realistic.
        assertEquals("第一幕 北美 英语 app_zhenren {\"ratio\":\"16:9\",\"watermark\":true,\"model\":\"real-std\",\"style\":\"realistic\"}", drama(id));
    }

    /** Writes a file into a public folder (Download, Documents) or, for "/…", a folder of external storage. */
    private static File write(String dir, String name, String text, String charset) throws Exception {
        // A leading "/" names a folder under the external storage root, such as
        // "/Tencent/QQfile_recv"; anything else is a public directory type such as
        // DIRECTORY_DOWNLOADS.
        File file = new File(dir.startsWith("/") ? new File(Environment.getExternalStorageDirectory(), dir)
                : Environment.getExternalStoragePublicDirectory(dir), name);
        file.getParentFile().mkdirs();
        // The same text gives GBK or UTF-8 bytes depending on charset, which is what the import
        // must detect.
        return Files.write(file.toPath(), text.getBytes(charset)).toFile();
    }

    /** Picks the named file in the picker opened from the create screen (deleting gone first). */
    private static FileChooseActivity choose(DramaCreateActivity create, String name, File gone) {
        create.findViewById(R.id.ly_scjb).performClick();
        FileChooseActivity chooser = next(create, FileChooseActivity.class);
        RecyclerView list = chooser.findViewById(R.id.xrv_list);
        // The count includes a header and a footer, so more than 2 means at least one file is
        // listed.
        waitFor("the text files", () -> list.getAdapter().getItemCount() > 2);
        // Deleting after the file is listed but before it is tapped makes it appear in the picker
        // yet be missing when read.
        if (gone != null) gone.delete();
        pick(list, name);
        // Choosing a file closes the picker.
        assertTrue(chooser.isFinishing());
        return chooser;
    }

    @Test
    public void importsGbkAndUtf8ScriptsFromTheFilePicker() throws Exception {
        String gbk = "第一幕：雨夜，林风推开破旧的木门，屋里一片漆黑。";
        String utf8 = "第二幕：清晨，苏雨站在山顶，望着远方的城市。";
        write(Environment.DIRECTORY_DOWNLOADS, "rain-night.txt", gbk, "GBK");
        // The second file goes to the QQ receive folder, so the source tabs below can tell the two
        // files apart.
        write("/Tencent/QQfile_recv", "morning.txt", utf8, "UTF-8");
        signIn();
        DramaCreateActivity create = open("app_drama");
        choose(create, "rain-night.txt", null);
        waitFor("the GBK script", () -> text(create, R.id.ev_content).equals(gbk));
        FileChooseActivity chooser = choose(create, "morning.txt", null);
        waitFor("the UTF-8 script", () -> text(create, R.id.ev_content).equals(utf8));

        RecyclerView list = chooser.findViewById(R.id.xrv_list);
        chooser.findViewById(R.id.tab_qq).performClick();
        // The QQ tab lists only morning.txt, one row once header and footer are subtracted; the
        // WeChat tab lists none.
        assertEquals(1, list.getAdapter().getItemCount() - 2);
        chooser.findViewById(R.id.tab_wechat).performClick();
        assertEquals(0, list.getAdapter().getItemCount() - 2);
        chooser.findViewById(R.id.tab_all).performClick();
        ((TextView) chooser.findViewById(R.id.ev_search)).setText("RAIN");
        chooser.findViewById(R.id.tv_search).performClick();
        idle();
        assertTrue(shows(list, "rain-night.txt") && !shows(list, "morning.txt"));
    }

    /**
     * The detector takes short or mostly Latin GBK texts for a single-byte charset; they still read as GBK.
     * A UTF-8 byte order mark is dropped; a file gone before it is read is reported.
     */
    @Test
    public void mostlyLatinGbkAndBomScriptsReadRightAndAMissingFileIsReported() throws Exception {
        write(Environment.DIRECTORY_DOWNLOADS, "episode.txt", "第1集 Episode one", "GBK");
        write(Environment.DIRECTORY_DOCUMENTS, "bom.txt", "\uFEFF第三幕", "UTF-8");
        File gone = write(Environment.DIRECTORY_DOWNLOADS, "gone.txt", "第四幕", "UTF-8");
        signIn();
        DramaCreateActivity create = open("app_drama");
        choose(create, "episode.txt", null);
        waitFor("the GBK script", () -> text(create, R.id.ev_content).equals("第1集 Episode one"));
        choose(create, "bom.txt", null);
        waitFor("the UTF-8 script", () -> text(create, R.id.ev_content).equals("第三幕"));
        choose(create, "gone.txt", gone);
        waitFor("the error", () -> popup(create, ConfirmCenterPopup.class) != null);
        assertEquals("文件不存在或无法读取", text(popup(create, ConfirmCenterPopup.class), R.id.tv_content));
        // The failed read leaves the previously imported script in the editor.
        assertEquals("第三幕", text(create, R.id.ev_content));
    }
}
