// Stand-in for the backend's app endpoints: activation, version, login, user, home lists and web pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.BackendServer.User;
import backend.Envelope.Req;

/**
 * Users, tokens (issued at login, kept in memory), showcase videos, slides, articles, protocol pages, the web
 * login page and the AI-writer form parameters.
 */
final class AppApi {

    private final BackendServer s;
    private final List<Map<String, Object>> showcase = new ArrayList<>();
    int activations;
    final List<Map<String, Object>> feedback = new ArrayList<>();

    AppApi(BackendServer s) {
        this.s = s;
        int i = 0;
        for (JsonElement e : s.seed.getAsJsonArray("showcase")) {
            JsonObject o = e.getAsJsonObject();
            String ratio = o.get("ratio").getAsString();
            boolean portrait = ratio.equals("9:16");
            String cover = "showcase-" + (++i) + ".png";
            s.files.png(cover, portrait ? 180 : 320, portrait ? 320 : 180, o.get("title").getAsString(), "No." + i, i);
            showcase.add(Envelope.map("title", o.get("title").getAsString(), "author", o.get("author").getAsString(),
                    "cover", s.fileUrl(cover), "video", s.fileUrl(portrait ? FileApi.SAMPLE_PORTRAIT : FileApi.SAMPLE_LANDSCAPE),
                    "ratio", ratio));
        }
        s.api("/foreign/public/active", r -> {
            activations++;
            return true;
        });
        s.api("/foreign/public/version", this::version);
        s.api("/foreign/app/sms", this::sms);
        s.api("/foreign/app/login/sms", this::smsLogin);
        s.api("/foreign/app/login/phone", this::carrierLogin);
        s.api("/foreign/app/login/wx", this::wxLogin);
        s.api("/foreign/app/logout", r -> {
            s.tokens.remove(bearer(r));
            return null;
        });
        s.api("/foreign/app/logoff", this::logoff);
        s.api("/foreign/app/user/info", r -> userInfo(s.user(r)));
        s.api("/foreign/app/feedback", this::addFeedback);
        s.api("/foreign/public/example", r -> Envelope.page(r, showcase));
        s.api("/foreign/public/slide", r -> {
            JsonObject slides = s.seed.getAsJsonObject("slides");
            String position = r.str("position");
            return slides.has(position) ? slides.get(position) : new JsonArray();
        });
        s.api("/foreign/public/writer/params", r -> {
            JsonObject params = s.seed.getAsJsonObject("writerParams");
            return params.has(r.str("type")) ? params.get(r.str("type")) : new JsonArray();
        });
        s.api("/foreign/public/writer/points", r -> s.cost("writer"));
        s.raw("/foreign/public/article/", this::article);
        s.raw("/foreign/public/protocol", this::protocol);
        s.raw("/login", this::loginPage);
    }

    /** CHECK_VERSION: the seeded latest version when its code is above the sent code, else null. */
    private Object version(Req r) {
        JsonObject v = s.seed.getAsJsonObject("version");
        if (v.get("code").getAsInt() <= r.num("code", 0)) return null;
        return Envelope.map("versionName", v.get("versionName").getAsString(),
                "description", v.get("description").getAsString(), "compel", v.get("compel").getAsBoolean());
    }

    private static String phone(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw Envelope.fail("请输入正确的手机号");
        return phone;
    }

    /** GET_PHONE_CODE: makes a 6-digit code for the phone (the "SMS" is this one log line). */
    private Object sms(Req r) {
        String phone = phone(r), code = s.randomDigits(6);
        s.smsCodes.put(phone, code);
        System.out.println("backend: SMS code for " + phone + " is " + code);
        return null;
    }

    private Object smsLogin(Req r) {
        String phone = phone(r);
        if (!r.str("code").equals(s.smsCodes.get(phone))) throw Envelope.fail("验证码错误或已失效");
        s.smsCodes.remove(phone);
        return login(phone);
    }

    /** NATIVE_TOKEN_LOGIN: a token the carrier does not know (expired, used up) gives no number, so no token. */
    private Object carrierLogin(Req r) {
        String phone = s.carrierTokens.get(r.str("accessToken"));
        return phone == null ? null : login(phone);
    }

    private Object wxLogin(Req r) {
        String code = r.str("code");
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("wxCode").getAsString().equals(code)) return login(o.get("phone").getAsString());
        }
        throw Envelope.fail("微信授权失败，请重试");
    }

    /** Issues a token for the phone; an unknown phone registers a new user. */
    private Object login(String phone) {
        if (!s.users.containsKey(phone)) s.addUser(phone, s.nextId(), "用户" + phone.substring(phone.length() - 4));
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, phone);
        return Envelope.map("access_token", token);
    }

    private static String bearer(Req r) {
        return r.ex.getRequestHeaders().getFirst("Authorization").substring(7).trim();
    }

    /** LOG_OFF: removes the user; all its tokens stop working. */
    private Object logoff(Req r) {
        User u = s.user(r);
        s.users.remove(u.phone);
        s.tokens.values().removeIf(u.phone::equals);
        return null;
    }

    private static Object userInfo(User u) {
        return Envelope.map("id", u.id, "userId", u.id, "nickname", u.nickname, "avatar", u.avatar,
                "integral", u.points, "member", Envelope.map("points", u.points, "vip", u.vip));
    }

    private Object addFeedback(Req r) {
        Map<String, Object> m = Envelope.map();
        r.params.forEach(m::put);
        if (r.json != null) r.json.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().isJsonPrimitive()
                ? e.getValue().getAsString() : e.getValue().toString()));
        m.remove("module");
        if (m.isEmpty()) throw Envelope.fail("请填写反馈内容");
        m.put("userId", s.user(r).id);
        m.put("created", Envelope.now());
        feedback.add(m);
        return null;
    }

    private Object article(Req r) throws IOException {
        JsonObject articles = s.seed.getAsJsonObject("articles");
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        page(r, articles.has(id) ? articles.getAsJsonObject(id) : null);
        return Envelope.SENT;
    }

    private Object protocol(Req r) throws IOException {
        JsonObject protocols = s.seed.getAsJsonObject("protocols");
        String type = String.valueOf(r.opt("type"));
        page(r, protocols.has(type) ? protocols.getAsJsonObject(type) : null);
        return Envelope.SENT;
    }

    private void page(Req r, JsonObject o) throws IOException {
        if (o == null) {
            Envelope.sendHtml(r.ex, 404, "页面不存在", "<p>您访问的页面不存在。</p>");
        } else {
            Envelope.sendHtml(r.ex, 200, o.get("title").getAsString(),
                    o.get("body").getAsString().replace("{origin}", s.origin()));
        }
    }

    /** The web login page: phone + SMS code, handed to the app through window.android.login(phone, code). */
    private Object loginPage(Req r) throws IOException {
        Envelope.sendHtml(r.ex, 200, "验证码登录", ""
                + "<form onsubmit=\"return false\">"
                + "<p><input id=\"phone\" type=\"tel\" maxlength=\"11\" placeholder=\"请输入手机号\"></p>"
                + "<p><input id=\"code\" type=\"text\" maxlength=\"6\" placeholder=\"请输入验证码\">"
                + "<button id=\"send\" type=\"button\" onclick=\"sendCode()\">获取验证码</button></p>"
                + "<p><button id=\"login\" type=\"button\" onclick=\"login()\">登录</button></p>"
                + "<p id=\"tip\"></p></form><script>"
                + "function $(id){return document.getElementById(id);}"
                + "function okPhone(){if(/^1\\d{10}$/.test($('phone').value))return true;"
                + "$('tip').innerText='请输入正确的手机号';return false;}"
                + "function sendCode(){if(!okPhone())return;"
                + "fetch('/rest/foreign/app/sms?phone='+encodeURIComponent($('phone').value))"
                + ".then(function(r){return r.json();})"
                + ".then(function(j){$('tip').innerText=j.code==200?'验证码已发送':j.msg;})"
                + ".catch(function(){$('tip').innerText='网络错误，请重试';});}"
                + "function login(){if(!okPhone())return;var c=$('code').value;"
                + "if(!c){$('tip').innerText='请输入验证码';return;}"
                + "window.android.login($('phone').value,c);}"
                + "</script>");
        return Envelope.SENT;
    }
}
