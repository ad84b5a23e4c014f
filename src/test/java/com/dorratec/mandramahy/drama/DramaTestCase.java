package com.dorratec.mandramahy.drama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.LoginTokenBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Helpers of the drama tests: views, waiting for the app's requests, calls to the stand-in.
 */
abstract class DramaTestCase extends AppTestCase {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the views, joined by spaces. */
    static String text(Activity a, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) texts.append(texts.length() == 0 ? "" : " ").append(text(a.getWindow().getDecorView(), id));
        return texts.toString();
    }

    /** Taps the row of a list (a popup's R.id.recycler when given the popup) that shows the label. */
    static void pick(View list, String label) {
        RecyclerView rows = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler);
        idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), label)) {
                rows.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps a choice row of the screen and, in the picker it opens, the given choice; waits for what that loads. */
    static void tap(Activity a, int row, String choice) {
        a.findViewById(row).performClick();
        pick(popup(a, BasePopupView.class), choice);
        settle();
    }

    static boolean shows(View v, String label) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(label);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), label)) return true;
        }
        return false;
    }

    /** Waits until the app has no request on its way and has handled every answer (answers may send more). */
    static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("the answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The data of a call to the stand-in with the app's headers: GET without a body, else a JSON POST. */
    static JsonElement call(String path, Object body) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path);
        HttpUtils.getInstance().getHeaders().forEach(request::header);
        if (body != null) request.post(RequestBody.create(MediaType.get("application/json"), new Gson().toJson(body)));
        try {
            String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
            JsonObject envelope = JsonParser.parseString(answer).getAsJsonObject();
            if (envelope.get("code").getAsInt() != 200) throw new AssertionError(answer);
            return envelope.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in by phone as the login screens store it; a new phone is a new user without dramas. */
    static void signInAs(String phone) {
        JsonElement token = call(HttpApi.NATIVE_TOKEN_LOGIN, Map.of("accessToken", server.carrierToken(phone), "module", "foreign_app"));
        CommonUtils.saveLoginData(new Gson().fromJson(token, LoginTokenBean.class));
    }

    /** Creates a drama (1:1, no watermark) through the stand-in; returns its id. */
    static long newDrama(String domain, String text, long style, String model, String area, String language) {
        return call(HttpApi.LOAD_DRAMA_CREATE_SUBMIT, Map.of("text", text, "style", style, "aspectRatio", "1:1",
                "watermark", false, "model", model, "domain", domain, "area", area, "language", language))
                .getAsJsonObject().get("id").getAsLong();
    }

    /** The drama as the stand-in keeps it: "title area language domain {config}". */
    static String drama(long id) {
        JsonObject d = call(HttpApi.LOAD_DRAMA_DETAIL + "?id=" + id, null).getAsJsonObject();
        return d.get("title").getAsString() + " " + d.get("area").getAsString() + " " + d.get("language").getAsString()
                + " " + d.get("domain").getAsString() + " " + d.get("config");
    }
}
