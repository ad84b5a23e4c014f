package com.dorratec.mandramahy.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.util.CommonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Dramas made on the stand-in as the create screen makes them, and the screens opened here closed
 * after each test so that their polling timers stop.
 */
abstract class DramaCase extends AppTestCase {
    /** Two characters, one scene and two props by the stand-in's analysis rule. */
    static final String SCRIPT = "【客厅】\n小明：你好，小红。\n小红：再见。\n道具：茶杯、钥匙";

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signInFirst() {
        signIn();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Creates a drama with this script as its first episode: {dramaId, episodeId}. */
    static long[] newDrama(String text) throws Exception {
        JsonObject drama = JsonParser.parseString("{style:11,aspectRatio:'9:16',watermark:false,model:'drama-std',"
                + "domain:'app_drama',area:'北美',language:'英语'}").getAsJsonObject();
        drama.addProperty("text", text);
        JsonObject data = call(HttpApi.LOAD_DRAMA_CREATE_SUBMIT,
                RequestBody.create(MediaType.parse("application/json"), drama.toString())).getAsJsonObject();
        return new long[]{data.get("id").getAsLong(), data.get("episodeId").getAsLong()};
    }

    /** Runs the subject analysis of the episode as the subjects screen starts it, to its end. */
    static void analyse(long episodeId) throws Exception {
        call(HttpApi.LOAD_DRAMA_MAIN_BODY_ANALYSIS, new FormBody.Builder().add("id", String.valueOf(episodeId)).build());
        server.awaitIdle();
    }

    private static JsonElement call(String path, RequestBody body) throws Exception {
        String out = new OkHttpClient().newCall(new Request.Builder().url(HttpApi.BASE_URL + path)
                .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token"))
                .post(body).build()).execute().body().string();
        return JsonParser.parseString(out).getAsJsonObject().get("data");
    }

    static Intent dramaIntent(long dramaId) {
        DramaBean drama = new DramaBean();
        drama.setId(dramaId);
        return new Intent().putExtra("param_bean", drama);
    }

    /** Builds and resumes the screen; it is closed after the test. */
    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The intent that from started last, which must open this screen. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from started last. */
    <A extends Activity> A follow(Activity from, Class<A> type) {
        return open(type, started(from, type));
    }

    /** Leaves the screen and comes back to it. */
    void reopen(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    /** The row at this adapter position of a list (position 0 of an XRecyclerView is its header). */
    static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The rows of an XRecyclerView, without its header and footer. */
    static int rows(RecyclerView list) {
        idle();
        return list.getAdapter().getItemCount() - 2;
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(android.R.id.content), id);
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static String text(View row, int id) {
        TextView view = row == null ? null : row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
