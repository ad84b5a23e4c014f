/*
 * Starts a local HTTP server that replies with whatever status and body are written into the
 * request path, points HttpApi.BASE_URL at it, and sends real requests through HttpUtils from a
 * resumed AboutActivity. Each test then checks which listener callback ran with what text, whether
 * the stored login flag survived, and which dialog and follow-up screen appeared. The login flag
 * and token are stored before the tests because some codes clear them.
 */
package com.dorratec.mandramahy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.ui.user.about.AboutActivity;
import com.dorratec.mandramahy.ui.user.login.NativeLoginActivity;
import com.dorratec.mandramahy.ui.vip.VipOpenActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.lzy.okgo.model.HttpParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * HttpUtils' envelope rules, against a server that answers each path with a fixed envelope or
 * HTTP status.
 */
public class HttpUtilsTest extends AppTestCase {
    private HttpServer envelopes;
    private Activity activity;
    private String success;
    private String failure;

    @Before
    public void serveEnvelopes() throws Exception {
        // Port 0 lets the system pick a free port, read back below when BASE_URL is built.
        envelopes = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        envelopes.createContext("/", exchange -> {
            // The path without its leading slash splits once: /404/{} gives status 404 and body
            // {}, and the body keeps any later slashes.
            String[] answer = exchange.getRequestURI().getPath().substring(1).split("/", 2);
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, which differs from its character
            // count for Chinese text.
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        envelopes.start();
        // Runs after the base class's @Before has pointed BASE_URL at the backend server, so these
        // requests reach the local server instead.
        HttpApi.BASE_URL = "http://127.0.0.1:" + envelopes.getAddress().getPort();
        // HttpUtils is given this activity, and the dialogs checked below are looked up on it.
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        signInFlag();
    }

    @After
    public void stop() {
        envelopes.stop(0);
    }

    private static void signInFlag() {
        CommonUtils.put("system_user_login_is_login", true);
        CommonUtils.put("system_user_login_token", "t");
    }

    /** Asks for a path whose first segment is the HTTP status and the rest the body. */
    private void get(int status, String body) {
        // Cleared so the wait below ends only on this request's answer, not an earlier one.
        success = failure = null;
        HttpUtils.getInstance().get(activity, "/" + status + "/" + body, new HttpParams(), "", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                success = data;
            }

            @Override
            public void onFailed(String msg) {
                failure = msg;
            }
        });
        // The answer arrives asynchronously; waitFor runs the main looper until one callback has
        // fired.
        waitFor("the answer", () -> success != null || failure != null);
    }

    private String dialogText() {
        ConfirmCancelCenterPopup dialog = popup(activity, ConfirmCancelCenterPopup.class);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void codes200And0SucceedWithTheData() {
        get(200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":9007199254740991}}");
        // Asserting the exact text checks that the data object, with its 2^53−1 id, is handed on
        // as written.
        assertEquals("{\"id\":9007199254740991}", success);
        get(200, "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        // A null data still succeeds, with the empty string rather than null.
        assertEquals("", success);
        assertNull(dialogText());
    }

    @Test
    public void codes401And1011007And10110011LogOutAndOfferLogin() {
        String[][] cases = {{"401", "您的登录状态已过期，请重新登录"}, {"1011007", "您的账号已被停用，如有异议请联系管理员"},
                {"10110011", "您的账号已在其他设备登录，如非本人操作，请及时修改密码"}};
        for (String[] c : cases) {
            // Stored again each round because the previous code logged out.
            signInFlag();
            get(200, "{\"code\":" + c[0] + ",\"msg\":\"m" + c[0] + "\"}");
            assertEquals("m" + c[0], failure);
            assertFalse(CommonUtils.getBoolean("system_user_login_is_login", false));
            assertEquals(c[1], dialogText());
            popup(activity, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
            // Confirming the dialog opens the login screen.
            assertEquals(NativeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void code600AsksToBuyPointsAndKeepsTheLogin() {
        get(200, "{\"code\":600,\"msg\":\"积分不足\"}");
        assertEquals("积分不足", failure);
        // Unlike the logout codes, 600 leaves the login flag set.
        assertTrue(CommonUtils.getBoolean("system_user_login_is_login", false));
        assertEquals("您的积分不足，是否立即充值?", dialogText());
        popup(activity, ConfirmCancelCenterPopup.class).findViewById(R.id.tv_confirm).performClick();
        assertEquals(VipOpenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCodesShowTheirMessageAndHttpErrorsTheServerError() {
        get(200, "{\"code\":500,\"msg\":\"参数错误\"}");
        assertEquals("参数错误", failure);
        // An ordinary error code reaches onFailed with its msg and shows no dialog.
        assertNull(dialogText());
        get(404, "{}");
        // Any non-2xx status gives the same fixed server-error message, whatever the body.
        assertEquals("服务器错误，请稍后重试", failure);
        get(502, "{}");
        assertEquals("服务器错误，请稍后重试", failure);
        // a 200 page that is not JSON, such as a proxy's
        get(200, "Bad Gateway");
        assertEquals("数据解析失败", failure);
    }
}
