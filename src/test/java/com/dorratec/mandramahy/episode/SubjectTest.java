/*
 * Exercises the subjects screen of an episode: starting and polling the analysis, and the three
 * grouped lists of characters, scenes and props with their done/total counts. It also covers
 * adding, editing and deleting a subject in a bottom popup, uploading a reference image through
 * the picture picker, and generating an image with a chosen model. Each test creates a drama, then
 * reaches the screen either from the episode row or with a hand-built episode bean. Results arrive
 * asynchronously, so the tests wait on toasts, visibility and row text. The helpers walk the
 * nested lists: the outer list has one row per group, and each row holds its own card
 * RecyclerView, which is expanded on demand.
 */
package com.dorratec.mandramahy.episode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.DramaMainBodyListBean.MainBodyBean;
import com.dorratec.mandramahy.ui.drama.episode.list.DramaEpisodeListActivity;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyContentListAdapter;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyListActivity;
import com.dorratec.mandramahy.ui.drama.storyboard.list.StoryboardListActivity;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.mainbody.edit.DramaMainBodyInfoBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.model.DramaModelCheckBottomPopup;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J17 to J20: the subjects of an episode (the analysis and its polling, the three groups and their
 * counts of done subjects), adding, editing and deleting one, its reference image and its
 * generated image.
 */
public class SubjectTest extends DramaCase {

    @Before
    public void freshProcess() throws Exception {
        // the picker ignores a call within 600 ms of its last one, and statics outlive a test
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // setAccessible lets the reflective write reach the field whatever its access modifier.
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 places the last click far in the past while keeping a difference such
        // as now minus it within long range. With now = 1000, for example, 1000 - (-4.6e18) is
        // about 4.6e18, below Long.MAX_VALUE.
        last.set(null, Long.MIN_VALUE / 2);
    }

    /** The subjects screen of the drama's first episode, opened from its row. */
    private MainBodyListActivity subjects(long dramaId) {
        // The subject counter opens the screen without "pares", so no analysis is submitted here.
        // That suits tests that need an unanalysed episode, or one already analysed by analyse().
        DramaEpisodeListActivity episodes = open(DramaEpisodeListActivity.class, dramaIntent(dramaId));
        RecyclerView list = episodes.findViewById(R.id.xrv_list);
        waitFor("the episode", () -> row(list, 1) != null);
        row(list, 1).findViewById(R.id.tv_main_body).performClick();
        return follow(episodes, MainBodyListActivity.class);
    }

    /** The same for an analysed episode, once its groups show. */
    private MainBodyListActivity analysed(long[] ids) throws Exception {
        // The analysis is completed before the screen opens. The wait then needs both the visible
        // list and exactly three group rows.
        analyse(ids[1]);
        MainBodyListActivity s = subjects(ids[0]);
        waitFor("the groups", () -> shown(s, R.id.ly_list) == View.VISIBLE && rows(s.findViewById(R.id.xrv_list)) == 3);
        return s;
    }

    private static String[] titles(Activity s) {
        RecyclerView list = s.findViewById(R.id.xrv_list);
        // The titles come in group order (characters, scenes, props), and each one reads as a name
        // followed by (done/total).
        return new String[]{text(row(list, 1), R.id.tv_title), text(row(list, 2), R.id.tv_title), text(row(list, 3), R.id.tv_title)};
    }

    /** The cards of a group (0 characters, 1 scenes, 2 props), opened. */
    private static RecyclerView group(Activity s, int group) {
        // Outer rows are 1-based, hence group + 1, while the cards inside are addressed by their
        // adapter position from 0.
        View row = row(s.findViewById(R.id.xrv_list), group + 1);
        RecyclerView cards = row.findViewById(R.id.recycler);
        // A group starts collapsed, and tapping its header expands it. The cards view was captured
        // before the tap, so the same object is returned in either case.
        if (cards.getVisibility() != View.VISIBLE) {
            row.findViewById(R.id.ly_opera).performClick();
            row(s.findViewById(R.id.xrv_list), group + 1);
        }
        return cards;
    }

    private static View card(Activity s, int group, int index) {
        // findViewHolderForAdapterPosition returns null for a card that is not laid out. In that
        // case this line throws NullPointerException.
        return group(s, group).findViewHolderForAdapterPosition(index).itemView;
    }

    private static MainBodyBean subject(Activity s, int group, int index) {
        // The bean is read from the adapter rather than the view, so fields that are not shown as
        // text, such as the image url, can be checked.
        return ((MainBodyContentListAdapter) group(s, group).getAdapter()).getItem(index);
    }

    @Test
    public void aNewEpisodeIsAnalysedAndItsGroupsShowOnceThePollSeesItDone() throws Exception {
        long[] ids = newDrama(SCRIPT);
        // Arriving with "param_int" leads straight to the subjects screen with "pares" set. That
        // screen submits the analysis and shows the busy view in place of the start button.
        DramaEpisodeListActivity episodes = open(DramaEpisodeListActivity.class,
                dramaIntent(ids[0]).putExtra("param_int", ids[1]));
        MainBodyListActivity s = follow(episodes, MainBodyListActivity.class);
        waitFor("the analysis to start", () -> "解析提交成功".equals(toast()));
        assertEquals(View.VISIBLE, shown(s, R.id.ly_analyzing));
        assertEquals(View.GONE, shown(s, R.id.ly_start_analysis));
        server.awaitIdle();
        idle();
        // the episode is polled every 10 s; its analysis 2 ends that and loads the groups
        assertEquals(View.GONE, shown(s, R.id.ly_list));
        waitFor("the groups", () -> shown(s, R.id.ly_list) == View.VISIBLE && rows(s.findViewById(R.id.xrv_list)) == 3);
        // Five subjects in all: two characters, one scene and two props, none of them with an
        // image yet.
        assertArrayEquals(new String[]{"角色（0/2）", "场景（0/1）", "道具（0/2）"}, titles(s));
        assertEquals("小明", text(card(s, 0, 0), R.id.tv_name));
        assertEquals("小明：你好，小红。", text(card(s, 0, 0), R.id.tv_remark));

        // view_3 leads to the storyboards of the same episode and closes the subjects screen.
        s.findViewById(R.id.view_3).performClick();
        Intent shots = started(s, StoryboardListActivity.class);
        assertEquals(ids[1], ((DramaEpisodeBean) shots.getSerializableExtra("param_bean")).getId());
        assertTrue(s.isFinishing());
    }

    @Test
    public void anEpisodeOpenedWhileAnalysingIsPolledUntilItsGroupsShow() throws Exception {
        long[] ids = newDrama(SCRIPT);
        // Analysis 1 marks an analysis in progress. The screen shows the busy view and polls
        // without submitting, and the groups appear once analyse(ids[1]) has finished the
        // analysis.
        DramaEpisodeBean episode = new DramaEpisodeBean();
        episode.setId(ids[1]);
        episode.setAnalysis(1);
        MainBodyListActivity s = open(MainBodyListActivity.class, new Intent().putExtra("param_bean", episode));
        waitFor("the busy view", () -> shown(s, R.id.ly_analyzing) == View.VISIBLE);
        analyse(ids[1]);
        waitFor("the groups", () -> shown(s, R.id.ly_list) == View.VISIBLE && rows(s.findViewById(R.id.xrv_list)) == 3);
    }

    @Test
    public void anUnanalysedEpisodeOffersTheAnalysisAndShowsItsFailure() throws Exception {
        MainBodyListActivity s = subjects(newDrama(SCRIPT)[0]);
        // The start button shows the analysis cost of 10 points. The empty text appears because no
        // subjects exist yet.
        waitFor("the points", () -> "10".equals(text(s, R.id.tv_unit)));
        assertEquals("未查询到主体数据~", text(s, R.id.tv_uitd_empty_text));
        assertEquals(View.VISIBLE, shown(s, R.id.ly_start_analysis));
        // No toast has appeared, which shows that opening the screen from the row did not submit
        // an analysis.
        assertNull(toast());
        // The balance is lowered to 5 only for this tap and restored to 500 in finally. A failed
        // wait therefore cannot leave the account short for later tests.
        server.setPoints("13800138000", 5);
        try {
            s.findViewById(R.id.ly_start_analysis).performClick();
            waitFor("the refusal", () -> popup(s, ConfirmCancelCenterPopup.class) != null);
        } finally {
            server.setPoints("13800138000", 500);
        }
        ConfirmCancelCenterPopup recharge = popup(s, ConfirmCancelCenterPopup.class);
        assertEquals("您的积分不足，是否立即充值?", text(recharge, R.id.tv_content));
        // Cancelling the recharge offer leaves a second popup that states the shortfall: 10
        // needed, 5 left. The start button stays available.
        recharge.findViewById(R.id.tv_cancel).performClick();
        assertEquals("积分不足，本次需要10积分，当前剩余5积分", text(popup(s, ConfirmCancelCenterPopup.class), R.id.tv_content));
        assertEquals(View.VISIBLE, shown(s, R.id.ly_start_analysis));
    }

    @Test
    public void addEditAndDeleteSubjectsWithTheirChecks() throws Exception {
        MainBodyListActivity s = analysed(newDrama(SCRIPT));
        // Each group row has its own create button. Row 1, the characters, opens the popup titled
        // for adding a character.
        row(s.findViewById(R.id.xrv_list), 1).findViewById(R.id.tv_create).performClick();
        DramaMainBodyInfoBottomPopup add = popup(s, DramaMainBodyInfoBottomPopup.class);
        assertEquals("新增角色", text(add, R.id.tv_title));
        // The name is checked before the description, and each empty field is refused locally with
        // its own toast.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入角色名称", toast());
        ((AiWriteInputTextView) add.findViewById(R.id.tv_name)).setText("小刚");
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入角色描述", toast());
        ((AiWriteInputTextView) add.findViewById(R.id.tv_remark)).setText("小明的同学");
        add.findViewById(R.id.tv_confirm).performClick();
        waitFor("the new character", () -> "新增成功".equals(toast()));
        // The new character is appended as the third card, index 2, and raises the total to 3 with
        // none done.
        waitFor("the count", () -> "角色（0/3）".equals(titles(s)[0]));
        assertEquals("小刚", subject(s, 0, 2).getName());

        card(s, 0, 2).findViewById(R.id.ly_edit).performClick();
        DramaMainBodyInfoBottomPopup edit = popup(s, DramaMainBodyInfoBottomPopup.class);
        assertEquals("角色编辑", text(edit, R.id.tv_title));
        AiWriteInputTextView name = edit.findViewById(R.id.tv_name);
        assertEquals("小刚", name.getText());
        name.setText("");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入角色名称", toast());
        name.setText("小红");
        edit.findViewById(R.id.tv_confirm).performClick();
        // The server refuses a name that another subject already has and reports it in a popup.
        // Confirming that message only closes it, and the edit popup stays open for another try.
        waitFor("the refusal", () -> popup(s, ConfirmCancelCenterPopup.class) != null);
        assertEquals("名称“小红”已存在", text(popup(s, ConfirmCancelCenterPopup.class), R.id.tv_content));
        popup(s, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        assertNotNull(popup(s, DramaMainBodyInfoBottomPopup.class));
        name.setText("小强");
        edit.findViewById(R.id.tv_confirm).performClick();
        waitFor("the change", () -> "修改成功".equals(toast()));
        // A successful change closes the edit popup.
        assertNull(popup(s, DramaMainBodyInfoBottomPopup.class));
        waitFor("the new name", () -> "小强".equals(text(card(s, 0, 2), R.id.tv_name)));

        // Tapping a card's description opens the same popup with a delete action, which asks once
        // more before deleting.
        card(s, 0, 2).findViewById(R.id.tv_remark).performClick();
        popup(s, DramaMainBodyInfoBottomPopup.class).findViewById(R.id.tv_delete).performClick();
        ConfirmCancelCenterPopup confirm = popup(s, ConfirmCancelCenterPopup.class);
        assertEquals("确认删除该角色吗?之后你将无法恢复它~", text(confirm, R.id.tv_content));
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor("the delete", () -> "删除成功".equals(toast()));
        waitFor("the count", () -> "角色（0/2）".equals(titles(s)[0]));
        // the reload keeps the characters open, and their next tap closes them
        View characters = row(s.findViewById(R.id.xrv_list), 1);
        // After the reload the group is still expanded, so its toggle shows the collapse label.
        assertEquals("收起", text(characters, R.id.tv_opera));
        characters.findViewById(R.id.ly_opera).performClick();
        assertEquals(View.GONE, characters.findViewById(R.id.recycler).getVisibility());

        // a group left empty still adds its own kind
        card(s, 1, 0).findViewById(R.id.tv_remark).performClick();
        popup(s, DramaMainBodyInfoBottomPopup.class).findViewById(R.id.tv_delete).performClick();
        popup(s, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        // Deleting the only scene leaves the count at 0/0. The group still keeps its row and its
        // create button.
        waitFor("the empty scenes", () -> "场景（0/0）".equals(titles(s)[1]));
        row(s.findViewById(R.id.xrv_list), 2).findViewById(R.id.tv_create).performClick();
        assertEquals("新增场景", text(popup(s, DramaMainBodyInfoBottomPopup.class), R.id.tv_title));
    }

    @Test
    public void aPickedImageIsUploadedAsTheSubjectsReference() throws Exception {
        MainBodyListActivity s = analysed(newDrama(SCRIPT));
        // An 8x8 PNG is written to the app cache so that the picker result points at a real file.
        // Its bytes are compared later with what the server serves.
        File png = new File(s.getCacheDir(), "ref.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);

        card(s, 1, 0).findViewById(R.id.tv_upload).performClick();
        // The upload button starts the picker for a result with request code 188. The result is
        // then fed back through Robolectric as if an image had been picked.
        ShadowActivity.IntentForResult picker = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        // putIntentResult builds the result intent that the picker returns for one local PNG file.
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(
                new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(png.getPath(), "image/png")))));
        waitFor("the upload", () -> "上传成功".equals(toast()));
        // The reference image counts the scene as done, giving 1/1.
        waitFor("the count", () -> "场景（1/1）".equals(titles(s)[1]));
        // The subject's url is fetched directly over HTTP, and the body must match the uploaded
        // file byte for byte.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(subject(s, 1, 0).getUrl()).build())
                .execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(png.toPath()), served);
    }

    @Test
    public void generateImagesWithAChosenModelAndPreviewOrReadTheFailure() throws Exception {
        MainBodyListActivity s = analysed(newDrama(SCRIPT));
        // A card's create button first asks for a model. The first model in the list costs 2
        // points.
        card(s, 0, 0).findViewById(R.id.tv_create).performClick();
        waitFor("the models", () -> popup(s, DramaModelCheckBottomPopup.class) != null);
        DramaModelCheckBottomPopup models = popup(s, DramaModelCheckBottomPopup.class);
        assertEquals("切换模型", text(models, R.id.tv_title));
        View first = row(models.findViewById(R.id.recycler), 0);
        assertEquals("积分：2", text(first, R.id.tv_unit));
        first.performClick();
        waitFor("the request", () -> "提交成功".equals(toast()));
        // Once the request is accepted the server finishes the job, and the screen's periodic
        // reload then shows the first character as done.
        server.awaitIdle();
        // the screen reloads the list every 10 s
        waitFor("the image", () -> "角色（1/2）".equals(titles(s)[0]));
        // Once an image exists the status label hides, and the url points into the server's files
        // path.
        assertEquals(View.GONE, card(s, 0, 0).findViewById(R.id.tv_status).getVisibility());
        assertTrue(subject(s, 0, 0).getUrl().startsWith(server.origin() + "/files/"));
        // Tapping the cover opens the external preview activity of the picture library.
        card(s, 0, 0).findViewById(R.id.img_cover).performClick();
        Intent preview = shadowOf(s).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("com.luck.picture.lib.external_preview", false));

        card(s, 2, 0).findViewById(R.id.tv_create).performClick();
        waitFor("the models", () -> popup(s, DramaModelCheckBottomPopup.class) != null);
        // Row 2 of the model list is the model named for a test failure. Its outcome is read after
        // reopening the screen, as an error view on the prop card.
        View fail = row(popup(s, DramaModelCheckBottomPopup.class).findViewById(R.id.recycler), 2);
        assertEquals("测试失败模型", text(fail, R.id.tv_name));
        fail.performClick();
        waitFor("the request", () -> "提交成功".equals(toast()));
        server.awaitIdle();
        reopen(s);
        waitFor("the error", () -> card(s, 2, 0).findViewById(R.id.ly_error).getVisibility() == View.VISIBLE);
        card(s, 2, 0).findViewById(R.id.tv_error).performClick();
        // The error message reports that the points were refunded, and the props count stays at
        // 0/2.
        assertEquals("生成失败：测试失败模型暂不可用，积分已退还", text(popup(s, ConfirmCenterPopup.class), R.id.tv_content));
        assertEquals("道具（0/2）", titles(s)[2]);
    }
}
