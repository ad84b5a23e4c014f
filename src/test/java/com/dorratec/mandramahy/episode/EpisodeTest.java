/*
 * Drives the episode list and the episode detail screen through their intents and views against
 * the test server. It checks what a fresh drama's episode row shows before and after the subject
 * analysis, how the subjects screen is launched, and how an episode is added, viewed, edited and
 * deleted. Each test builds a new drama with newDrama, opens the list with the drama's id and then
 * follows the activities it starts. Because the screens load over the network asynchronously, the
 * tests wait on toasts and row text rather than reading them at once.
 */
package com.dorratec.mandramahy.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.AiWritEventBusBean;
import com.dorratec.mandramahy.bean.AiWriteFunctionContentBean;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.ui.common.filechoose.FileChooseActivity;
import com.dorratec.mandramahy.ui.drama.episode.info.EpisodeInfoActivity;
import com.dorratec.mandramahy.ui.drama.episode.list.DramaEpisodeListActivity;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyListActivity;
import com.dorratec.mandramahy.ui.drama.storyboard.list.StoryboardListActivity;
import com.dorratec.mandramahy.ui.write.WriteBaseActivity;
import com.dorratec.mandramahy.widgets.UITDEditView;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/**
 * J15, J16: the episodes of a drama, refreshed every 10 s, and the script screen that adds, shows
 * and edits one.
 */
public class EpisodeTest extends DramaCase {

    /**
     * The view is looked up again on each call, so it reflects the current hierarchy after the
     * list reloads or is reopened.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.xrv_list);
    }

    /**
     * Screens pass the episode as a Serializable under "param_bean". The cast throws
     * ClassCastException if some other type is stored under that key.
     */
    private static DramaEpisodeBean episode(Intent intent) {
        return (DramaEpisodeBean) intent.getSerializableExtra("param_bean");
    }

    @Test
    public void aNewDramaOpensItsSubjectsAndTheEpisodeRowFollowsTheAnalysis() throws Exception {
        // ids[0] is the drama and ids[1] its first episode; the assertions below use them that
        // way.
        long[] ids = newDrama(SCRIPT);
        // as the create screen hands over: the drama and its first episode
        DramaEpisodeListActivity episodes = open(DramaEpisodeListActivity.class,
                dramaIntent(ids[0]).putExtra("param_int", ids[1]));
        // With "param_int" the list starts the subjects screen on its own with "pares" set to
        // true. The tap further down starts it with "pares" false.
        Intent subjects = started(episodes, MainBodyListActivity.class);
        assertTrue(subjects.getBooleanExtra("pares", false));
        assertEquals(ids[1], episode(subjects).getId());

        // Row 1 holds the first episode. The list fills asynchronously, so the row is waited for
        // before it is read.
        waitFor("the episode row", () -> row(list(episodes), 1) != null);
        View row = row(list(episodes), 1);
        assertEquals("第1集", text(row, R.id.tv_name));
        // The counters read done/total. Before any analysis both counts are zero, and the status
        // names the missing subject analysis.
        assertEquals("主体 （0/0）", text(row, R.id.tv_main_body));
        assertEquals("分镜 （0/0）", text(row, R.id.tv_storyboard));
        assertEquals("未解析主体", text(row, R.id.tv_status));

        // the subjects screen starts the analysis by itself
        open(MainBodyListActivity.class, subjects);
        // The subjects screen is opened from the captured intent so that it reads "pares" and
        // submits the analysis. The toast confirms that the submission was accepted.
        waitFor("the analysis to start", () -> "解析提交成功".equals(toast()));
        // awaitIdle lets the server finish the submitted analysis before the list's periodic
        // refresh is awaited.
        server.awaitIdle();
        // no resume: the 10-second refresh brings the new counts
        waitFor("the refresh", () -> "主体 （0/5）".equals(text(row(list(episodes), 1), R.id.tv_main_body)));
        assertEquals("未解析分镜", text(row(list(episodes), 1), R.id.tv_status));

        // A tap on the subject counter passes the refreshed bean, whose analysis value is 2, and
        // leaves "pares" false, so this launch does not resubmit the analysis.
        row(list(episodes), 1).findViewById(R.id.tv_main_body).performClick();
        subjects = started(episodes, MainBodyListActivity.class);
        assertEquals(2, episode(subjects).getAnalysis());
        assertFalse(subjects.getBooleanExtra("pares", false));
        row(list(episodes), 1).findViewById(R.id.tv_storyboard).performClick();
        assertEquals(ids[1], episode(started(episodes, StoryboardListActivity.class)).getId());
    }

    @Test
    public void addAnEpisodeWithTheNextNumberAndTheScriptToolsThenDeleteIt() throws Exception {
        long[] ids = newDrama(SCRIPT);
        // Without "param_int" the list starts nothing by itself. The null check confirms this
        // before the add button is tapped.
        DramaEpisodeListActivity episodes = open(DramaEpisodeListActivity.class, dramaIntent(ids[0]));
        assertNull(shadowOf(episodes).getNextStartedActivity());
        episodes.findViewById(R.id.ly_create).performClick();
        EpisodeInfoActivity add = follow(episodes, EpisodeInfoActivity.class);
        UITDEditView num = add.findViewById(R.id.tv_episode_num);
        EditText script = add.findViewById(R.id.ev_content);
        // The add screen proposes the next free number, 2, once the existing episodes arrive, and
        // shows 10 in the points field. Both values load asynchronously.
        waitFor("the next number", () -> "2".equals(num.getText()));
        waitFor("the points", () -> "10".equals(text(add, R.id.tv_unit)));
        assertEquals("添加剧集", text(add, R.id.title_name));

        // An empty script is refused before any request is made, so the toast can be read
        // immediately.
        add.findViewById(R.id.ly_submit).performClick();
        assertEquals("请输入剧本", toast());
        script.setText("小刚：出发！");
        // The counter shows characters against a 3000 limit. "小刚：出发！" has six characters, with the
        // full-width colon and exclamation mark counted.
        assertEquals("6/3000", text(add, R.id.tv_num));
        // Clearing the script needs confirmation in a popup. The text is emptied only after the
        // confirm tap.
        add.findViewById(R.id.ly_clear).performClick();
        popup(add, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        assertEquals("", script.getText().toString());
        // the script tools: a text file, or AI writing whose result replaces the script
        add.findViewById(R.id.ly_scjb).performClick();
        started(add, FileChooseActivity.class);
        // The AI writing entry opens the write form typed "xszjb". Its result comes back as a
        // sticky EventBus event, which the add screen receives once idle() runs the main looper,
        // and it replaces the script text.
        add.findViewById(R.id.ly_xszjb).performClick();
        Intent form = started(add, WriteBaseActivity.class);
        assertEquals("xszjb", ((AiWriteFunctionContentBean) form.getSerializableExtra("param_bean")).getType());
        EventBus.getDefault().postSticky(new AiWritEventBusBean("小刚：出发！\n小美：等等我。"));
        idle();
        assertEquals("小刚：出发！\n小美：等等我。", script.getText().toString());

        // An empty number is refused locally. Number 1 is refused by the server because that
        // episode exists, and the screen stays open so the user can correct it.
        num.setText("");
        add.findViewById(R.id.ly_submit).performClick();
        assertEquals("请输入集数", toast());
        num.setText("1");
        add.findViewById(R.id.ly_submit).performClick();
        waitFor("the refusal", () -> "第1集已存在".equals(toast()));
        assertFalse(add.isFinishing());
        num.setText("2");
        add.findViewById(R.id.ly_submit).performClick();
        // On success the screen finishes with RESULT_OK and starts the subjects screen with
        // "pares" true, as for a new drama. The new episode's id is larger than the first one's.
        waitFor("the new episode", () -> "提交成功".equals(toast()));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent subjects = started(add, MainBodyListActivity.class);
        assertTrue(subjects.getBooleanExtra("pares", false));
        assertTrue(episode(subjects).getId() > ids[1]);

        // The list is reopened so that it reloads, and row 2 then holds the new episode.
        reopen(episodes);
        waitFor("two rows", () -> "第2集".equals(text(row(list(episodes), 2), R.id.tv_name)));
        // A long press asks for confirmation first. After the delete only episode 1 remains.
        row(list(episodes), 2).performLongClick();
        ConfirmCancelCenterPopup confirm = popup(episodes, ConfirmCancelCenterPopup.class);
        assertEquals("确定删除该剧集吗？之后将无法恢复", text(confirm, R.id.tv_content));
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor("the delete", () -> "删除成功".equals(toast()));
        assertEquals(1, rows(list(episodes)));
        assertEquals("第1集", text(row(list(episodes), 1), R.id.tv_name));
    }

    @Test
    public void anEpisodeOpensReadOnlyUntilEditIsChosen() throws Exception {
        long[] ids = newDrama(SCRIPT);
        DramaEpisodeListActivity episodes = open(DramaEpisodeListActivity.class, dramaIntent(ids[0]));
        waitFor("the row", () -> row(list(episodes), 1) != null);
        row(list(episodes), 1).performClick();
        EpisodeInfoActivity info = follow(episodes, EpisodeInfoActivity.class);
        EditText script = info.findViewById(R.id.ev_content);
        // The detail screen fetches the script from the server, so the text is awaited rather than
        // read at once.
        waitFor("the script", () -> SCRIPT.equals(script.getText().toString()));
        assertEquals("1", ((UITDEditView) info.findViewById(R.id.tv_episode_num)).getText());
        assertEquals("剧集信息", text(info, R.id.title_name));
        // Read-only mode shows as a null key listener on the EditText and a hidden submit button.
        // The menu button turns on edit mode.
        assertNull(script.getKeyListener());
        assertEquals(View.GONE, shown(info, R.id.ly_submit));

        info.findViewById(R.id.tv_menu).performClick();
        assertEquals("已开启编辑模式", toast());
        assertEquals(View.VISIBLE, shown(info, R.id.ly_submit));
        script.setText(SCRIPT + "\n小明：明天见。");
        info.findViewById(R.id.ly_submit).performClick();
        waitFor("the update", () -> "提交成功".equals(toast()));
        assertTrue(info.isFinishing());
        // Unlike an add, an update finishes without starting the subjects screen.
        assertNull(shadowOf(info).getNextStartedActivity());

        // Tapping the row again opens a new detail screen that loads from the server. Seeing the
        // appended line there shows that the update was stored.
        row(list(episodes), 1).performClick();
        EditText again = follow(episodes, EpisodeInfoActivity.class).findViewById(R.id.ev_content);
        waitFor("the saved script", () -> (SCRIPT + "\n小明：明天见。").equals(again.getText().toString()));
    }
}
