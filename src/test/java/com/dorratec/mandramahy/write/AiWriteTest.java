/*
 * Drives the AI-writing flow under Robolectric: a script box's button opens WriteBaseActivity, and
 * submitting the filled form starts AiWriteWorkDetailActivity with the form values as the
 * serializable param_bean map. The streamed text shown in the detail is handed back to the caller
 * through an activity result. The helpers must run in the order openForm, input or choose, then
 * submit or written. input and choose read the form's ly_root children by index, and written
 * expects the submit to raise no toast. Other tests cover the validation toasts, stopping a stream
 * part way, a low balance, and the writing log with its value popup and deletion.
 */
package com.dorratec.mandramahy.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.drama.create.DramaCreateActivity;
import com.dorratec.mandramahy.ui.drama.episode.info.EpisodeInfoActivity;
import com.dorratec.mandramahy.ui.user.login.NativeLoginActivity;
import com.dorratec.mandramahy.ui.write.WriteBaseActivity;
import com.dorratec.mandramahy.ui.write.detail.AiWriteWorkDetailActivity;
import com.dorratec.mandramahy.ui.write.list.AiWriteWorkListActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.WriteDetailInfoBottomPopup;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;
import com.dorratec.mandramahy.widgets.write.AiWriteStyleListView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J12: the AI-writing form opened from a script box, the streamed text handed back into it, the
 * form's checks, stopping, and the writing log.
 */
public class AiWriteTest extends AppTestCase {
    /**
     * Three sentences; the first becomes the script title in the detail, as the first test checks.
     */
    private static final String NOVEL = "少年在雨夜里捡到一把剑。他决定离开小镇！师父在山顶等他。";

    @Test
    public void novelToScriptFillsTheNewDramaScript() {
        signIn();
        DramaCreateActivity create = Robolectric.buildActivity(DramaCreateActivity.class).setup().get();
        WriteBaseActivity form = openForm(create, R.id.ly_xszjb);
        assertEquals("小说转剧本", text(form, R.id.title_name));
        // Waits until the form has loaded its points cost, shown as 5, before filling it.
        waitFor("the points", () -> text(form, R.id.tv_unit).equals("5"));
        input(form, 0).setText(NOVEL);
        input(form, 1).setText("3000");
        // The select at index 2 is multiple choice in this form, so options 1 and 3 both stay
        // chosen and the script lists them joined by a comma.
        choose(form, 2, 1);
        choose(form, 2, 3);
        // written submits, asserts that no toast appeared and waits for the bottom bar, which
        // marks the end of the stream.
        AiWriteWorkDetailActivity detail = written(form);
        String script = text(detail, R.id.tv_content);
        assertTrue(script, script.startsWith("《少年在雨夜里捡到一把剑》") && script.contains("悬疑,逆袭")
                && script.contains("师父在山顶等他"));

        // img_episode sets RESULT_OK and finishes the detail; the result reaches the form only
        // through returnResult below.
        detail.findViewById(R.id.img_episode).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        // The form then finishes too, and the caller's ev_content receives the same text.
        returnResult(form, detail);
        assertTrue(form.isFinishing());
        assertEquals(script, text(create, R.id.ev_content));
    }

    @Test
    public void inspirationFillsTheEpisodeScriptAndSendsWuForAnEmptyOptional() throws IOException {
        signIn();
        // EpisodeInfoActivity needs a dramaBean extra; createDrama makes the drama on the server
        // first, so its id exists there.
        Intent intent = new Intent().putExtra("dramaBean", createDrama());
        EpisodeInfoActivity episode = Robolectric.buildActivity(EpisodeInfoActivity.class, intent).setup().get();
        WriteBaseActivity form = openForm(episode, R.id.tv_srlg);
        input(form, 0).setText("落难公主在集市上遇见了卖花的少年。两人一起逃出了王城。");
        // single choice: a second option replaces the first
        choose(form, 2, 1);
        choose(form, 2, 2);
        AiWriteWorkDetailActivity detail = written(form);
        @SuppressWarnings("unchecked")
        Map<String, String> sent = (Map<String, String>) detail.getIntent().getSerializableExtra("param_bean");
        assertEquals("无", sent.get("role"));
        assertEquals("都市", sent.get("style"));
        String script = text(detail, R.id.tv_content);
        assertTrue(script, script.contains("类型：都市") && script.contains("两人一起逃出了王城"));

        detail.findViewById(R.id.img_episode).performClick();
        returnResult(form, detail);
        assertTrue(form.isFinishing());
        assertEquals(script, text(episode, R.id.ev_content));
    }

    @Test
    public void submitNeedsLoginThenEachRequiredLengthAndSelectValue() {
        // There is no signIn yet, so the first submit opens NativeLoginActivity instead of
        // checking the fields.
        DramaCreateActivity create = Robolectric.buildActivity(DramaCreateActivity.class).setup().get();
        WriteBaseActivity form = openForm(create, R.id.ly_xszjb);
        form.findViewById(R.id.ly_submit).performClick();
        next(form, NativeLoginActivity.class);

        signIn();
        // After signing in, the same form reports one failed rule per submit, in field order:
        // novel text, then length, then genre.
        assertEquals("请输入小说内容", submit(form));
        // Text made only of spaces fails in the same way as empty text.
        input(form, 0).setText("   ");
        assertEquals("请输入小说内容", submit(form));
        input(form, 0).setText(NOVEL);
        assertEquals("请输入剧本字数", submit(form));
        // 3001 is one over the limit; the first test shows that 3000 is accepted.
        input(form, 1).setText("3001");
        assertEquals("剧本字数不能大于3000", submit(form));
        // A length that is not a number gets its own format message rather than the range one.
        input(form, 1).setText("三百");
        assertEquals("剧本字数参数格式异常，请联系客服", submit(form));
        input(form, 1).setText("100");
        assertEquals("请选择或输入剧本类型（多选）", submit(form));
        // an option of one's own counts as a choice, after the chosen ones
        ((TextView) form.findViewById(R.id.ev_text_style)).setText("武侠 ");
        // The own option was typed with a trailing space, which is absent from the sent genre
        // below.
        choose(form, 2, 0);
        assertNull(submit(form));
        AiWriteWorkDetailActivity detail = next(form, AiWriteWorkDetailActivity.class);
        @SuppressWarnings("unchecked")
        Map<String, String> sent = (Map<String, String>) detail.getIntent().getSerializableExtra("param_bean");
        // The length is sent as the typed string.
        assertEquals("100", sent.get("length"));
        assertEquals("不限,武侠", sent.get("genre"));
    }

    @Test
    public void stopKeepsTheTextSoFar() throws InterruptedException {
        signIn();
        DramaCreateActivity create = Robolectric.buildActivity(DramaCreateActivity.class).setup().get();
        WriteBaseActivity form = openForm(create, R.id.ly_xszjb);
        // Ten sentences give the stream enough parts that a stop can land before the end.
        input(form, 0).setText("一。二。三。四。五。六。七。八。九。十。");
        input(form, 1).setText("3000");
        choose(form, 2, 2);
        AiWriteWorkDetailActivity detail = written(form);
        // whole is the full text of the first run; the stopped text must be a strict prefix of it.
        String whole = text(detail, R.id.tv_content);

        // img_rewrite clears the content at once and starts a new run, which the test expects to
        // stream the same text again.
        detail.findViewById(R.id.img_rewrite).performClick();
        assertEquals("", text(detail, R.id.tv_content));
        // one main-looper task at a time, so the stop comes while the rest is still on its way
        for (int i = 0; i < 2000 && text(detail, R.id.tv_content).isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The bottom bar stays hidden while text is still streaming.
        assertEquals(View.GONE, detail.findViewById(R.id.ly_bottom_parent).getVisibility());
        // Stopping shows the bottom bar and hides the stop row at once, without waiting for more
        // text.
        detail.findViewById(R.id.tv_stop).performClick();
        String stopped = text(detail, R.id.tv_content);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_bottom_parent).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ly_stop).getVisibility());
        // 40 rounds of 20 ms plus idle, about 0.8 s, give any part still on its way time to show
        // up.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(stopped, text(detail, R.id.tv_content));
        // A strict prefix means nothing was appended after the stop and some text was cut off.
        assertTrue(stopped, whole.startsWith(stopped) && whole.length() > stopped.length());
    }

    @Test
    public void shortPointsAskForARechargeAndGiveNoScript() {
        signIn();
        // A balance of 4 is below the cost of 5 that the form showed in the first test; the
        // finally block restores 500 so later tests are not left short.
        server.setPoints("13800138000", 4);
        try {
            DramaCreateActivity create = Robolectric.buildActivity(DramaCreateActivity.class).setup().get();
            WriteBaseActivity form = openForm(create, R.id.tv_srlg);
            input(form, 0).setText("一只猫想当船长。");
            choose(form, 2, 0);
            assertNull(submit(form));
            AiWriteWorkDetailActivity detail = next(form, AiWriteWorkDetailActivity.class);
            // The refusal shows as a recharge question popup on the detail, while the form's
            // submit raised no toast.
            waitFor("the recharge question", () -> popup(detail, ConfirmCancelCenterPopup.class) != null);
            assertEquals("您的积分不足，是否立即充值?", text(popup(detail, ConfirmCancelCenterPopup.class), R.id.tv_content));
            // The bottom bar shows although no text arrived; img_episode then answers with a toast
            // and keeps the detail open.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_bottom_parent).getVisibility());
            detail.findViewById(R.id.img_episode).performClick();
            idle();
            assertEquals("暂无内容，请重新生成~", ShadowToast.getTextOfLatestToast());
            assertFalse(detail.isFinishing());
        } finally {
            server.setPoints("13800138000", 500);
        }
    }

    @Test
    public void theLogListsOpensShowsTheValuesAndDeletesARun() {
        signIn();
        DramaCreateActivity create = Robolectric.buildActivity(DramaCreateActivity.class).setup().get();
        WriteBaseActivity form = openForm(create, R.id.tv_srlg);
        input(form, 0).setText("灯塔守夜人收到一封信。");
        choose(form, 2, 0);
        // The detail is finished at once, since only the logged run is needed.
        written(form).finish();

        // the menu is hidden on the form, its listener still opens the log
        form.findViewById(R.id.tv_menu).performClick();
        AiWriteWorkListActivity list = next(form, AiWriteWorkListActivity.class);
        assertEquals("输入灵感记录", text(list, R.id.title_name));
        RecyclerView rows = list.findViewById(R.id.xrv_list);
        // Waits for adapter position 1, which holds the run just made; position 0 is not read.
        waitFor("the log", () -> rows.findViewHolderForAdapterPosition(1) != null);
        // runs counts every adapter item and is only compared with the count after the deletion.
        int runs = rows.getAdapter().getItemCount();
        View first = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("《灯塔守夜人收到一封信》", text(first, R.id.tv_title));

        first.performClick();
        AiWriteWorkDetailActivity record = next(list, AiWriteWorkDetailActivity.class);
        waitFor("the record", () -> !text(record, R.id.tv_content).isEmpty());
        assertTrue(text(record, R.id.tv_content).startsWith("《灯塔守夜人收到一封信》"));
        // A detail opened from the log hides img_episode's parent, so its text cannot be handed
        // back from there.
        assertEquals(View.GONE, ((View) record.findViewById(R.id.img_episode).getParent()).getVisibility());
        record.findViewById(R.id.tv_menu).performClick();
        // The popup lists the values one per child of ly_root; child 0 is not checked.
        ViewGroup values = popup(record, WriteDetailInfoBottomPopup.class).findViewById(R.id.ly_root);
        assertEquals(3, values.getChildCount());
        assertEquals("主角设定（非必填）：无", rowText(values.getChildAt(1)));
        assertEquals("故事风格：自动", rowText(values.getChildAt(2)));

        // A long click asks for confirmation, and confirming deletes the run.
        first.performLongClick();
        popup(list, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        // the last row goes by reloading the list, others at once
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && rows.getAdapter().getItemCount() == runs - 1);
    }

    private static WriteBaseActivity openForm(Activity caller, int button) {
        caller.findViewById(button).performClick();
        WriteBaseActivity form = next(caller, WriteBaseActivity.class);
        // The form is used only after ly_submit becomes visible.
        waitFor("the form", () -> form.findViewById(R.id.ly_submit).getVisibility() == View.VISIBLE);
        return form;
    }

    private static AiWriteInputTextView input(WriteBaseActivity form, int index) {
        // Fields are children of ly_root in form order, so in the novel form index 0 is the novel
        // text and index 1 the length.
        return (AiWriteInputTextView) ((ViewGroup) form.findViewById(R.id.ly_root)).getChildAt(index);
    }

    /** Taps option of the select at index as a user does. */
    private static void choose(WriteBaseActivity form, int index, int option) {
        AiWriteStyleListView select = (AiWriteStyleListView) ((ViewGroup) form.findViewById(R.id.ly_root)).getChildAt(index);
        // idle before the click lets the option list bind, so a view holder exists at that
        // position; the idle after it lets the click's effects land before the next step.
        idle();
        ((RecyclerView) select.findViewById(R.id.recycler_style)).findViewHolderForAdapterPosition(option).itemView.performClick();
        idle();
    }

    /** The toast the submit shows, or null. */
    private static String submit(WriteBaseActivity form) {
        // Resetting first means a null result shows that this submit raised no toast, not an
        // earlier one.
        ShadowToast.reset();
        form.findViewById(R.id.ly_submit).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static AiWriteWorkDetailActivity written(WriteBaseActivity form) {
        assertNull(submit(form));
        AiWriteWorkDetailActivity detail = next(form, AiWriteWorkDetailActivity.class);
        // A visible ly_bottom_parent marks the end of the stream; the stop test shows it hidden
        // while text is arriving.
        waitFor("the streamed text", () -> detail.findViewById(R.id.ly_bottom_parent).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Hands the detail's result to the form, as the system does when the detail finishes. */
    private static void returnResult(WriteBaseActivity form, AiWriteWorkDetailActivity detail) {
        // Takes the form's pending start-for-result request and checks that it targeted the
        // detail, so the result is delivered against the matching request.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AiWriteWorkDetailActivity.class.getName(), request.getComponent().getClassName());
        // Only the result code is passed on; the result data is null.
        shadowOf(form).receiveResult(request, shadowOf(detail).getResultCode(), null);
        idle();
    }

    private static DramaBean createDrama() throws IOException {
        // A drama-create body posted with the app's stored token; only data.id of the answer is
        // kept.
        String body = "{\"text\":\"第一集\",\"style\":11,\"aspectRatio\":\"16:9\",\"watermark\":true,\"model\":\"drama-std\","
                + "\"domain\":\"app_drama\",\"area\":\"北美\",\"language\":\"英语\"}";
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + HttpApi.LOAD_DRAMA_CREATE_SUBMIT)
                .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token"))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().body().string();
        DramaBean drama = new DramaBean();
        // Only the id is set on the bean handed to EpisodeInfoActivity.
        drama.setId(JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong());
        return drama;
    }

    private static String text(Activity activity, int id) {
        // Reading from the decor view covers every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins a popup row's first two text views with no separator, e.g. a label ending in a colon
     * followed by its value.
     */
    private static String rowText(View row) {
        ViewGroup group = (ViewGroup) row;
        return ((TextView) group.getChildAt(0)).getText() + "" + ((TextView) group.getChildAt(1)).getText();
    }
}
