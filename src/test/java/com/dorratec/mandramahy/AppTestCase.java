package com.dorratec.mandramahy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorratec.mandramahy.app.EManDramaApp;
import com.dorratec.mandramahy.bean.LoginTokenBean;
import com.dorratec.mandramahy.bean.UserInfoBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs the app against the backend stand-in: the server starts once per test sandbox and HttpApi's
 * URLs point at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;

    @Before
    public void pointAppAtStandIn() {
        if (server == null) {
            server = BackendServer.start();
        }
        HttpApi.BASE_URL = server.baseUrl();
        HttpApi.DRAMA_PUBLIC_PROTOCOL = server.baseUrl() + "/foreign/public/protocol?platform=app&type=";
        HttpApi.DRAW_PUBLIC_PROTOCOL = HttpApi.DRAMA_PUBLIC_PROTOCOL;
        HttpApi.BASE_WEB_LOGIN_URL = server.origin() + "/login";
        // Every test starts with the seed user's wallet full; the server outlives the tests.
        server.setPoints("13800138000", 500);
        // The picker's guard against double taps keeps its last tap in a static: as in a fresh process.
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stores the seed user's login as the login screens do: token first, then the profile.
     */
    protected static void signIn() {
        try {
            OkHttpClient http = new OkHttpClient();
            RequestBody form = new FormBody.Builder().add("accessToken", server.carrierToken("13800138000"))
                    .add("module", "foreign_app").build();
            String login = http.newCall(new Request.Builder().url(server.baseUrl() + HttpApi.NATIVE_TOKEN_LOGIN)
                    .post(form).build()).execute().body().string();
            CommonUtils.saveLoginData(new Gson().fromJson(JsonParser.parseString(login).getAsJsonObject().get("data"), LoginTokenBean.class));
            String user = http.newCall(new Request.Builder().url(server.baseUrl() + HttpApi.QUERY_USER_INFO)
                    .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token")).build()).execute().body().string();
            CommonUtils.setLoginData(EManDramaApp.getContext(),
                    new Gson().fromJson(JsonParser.parseString(user).getAsJsonObject().get("data"), UserInfoBean.class));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the app's clock on a second at a time, running what falls due.
     */
    protected static void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Runs the main looper until done holds; the stand-in answers on real threads. Robolectric
     * fakes the clock, so the wait counts real sleeps.
     */
    protected static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 2000; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The activity that the given one started last, created and resumed.
     */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The popup shown on top of the activity, if any.
     */
    @SuppressWarnings("unchecked")
    protected static <P extends BasePopupView> P popup(Activity activity, Class<P> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (type.isInstance(child)) {
                return (P) child;
            }
        }
        return null;
    }

    /**
     * Draws the whole window into target/screens/&lt;name&gt;.png for a person to look at.
     */
    protected static void screenshot(Activity activity, String name) throws IOException {
        idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
