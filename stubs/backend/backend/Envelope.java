// Stand-in for the backend's request plumbing: body parsing and the {code,msg,data} envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a request (query, form, JSON or multipart body) into a {@link Req} and writes the JSON envelope.
 */
final class Envelope {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Returned by a route that wrote its own response. */
    static final Object SENT = new Object();

    private Envelope() {
    }

    /** One endpoint: returns the envelope's data (or SENT). */
    interface Route {
        Object handle(Req r) throws IOException;
    }

    /** A failure answered as envelope code + msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A parsed request: query and form/multipart fields in params, a JSON body in json. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject json;
        /** Phone of the user the bearer token belongs to, or null. */
        String phone;

        Req(HttpExchange ex, String path) {
            this.ex = ex;
            this.path = path;
        }

        String opt(String key) {
            if (json != null && json.has(key) && !json.get(key).isJsonNull()) {
                JsonElement e = json.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return params.get(key);
        }

        String str(String key) {
            String v = opt(key);
            if (v == null || v.trim().isEmpty()) throw fail("缺少参数：" + key);
            return v.trim();
        }

        long num(String key) {
            String v = str(key);
            try {
                return v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw fail("参数格式错误：" + key);
            }
        }

        int num(String key, int def) {
            return opt(key) == null || opt(key).isEmpty() ? def : (int) num(key);
        }

        boolean bool(String key) {
            return "true".equalsIgnoreCase(opt(key)) || "1".equals(opt(key));
        }

        /** Id given as a number or a string, written without a ".0" tail. */
        String idStr(String key) {
            String v = str(key);
            return v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
        }
    }

    static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex, path);
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), type = rawType.toLowerCase();
        if (body.length == 0) return r;
        if (type.contains("application/json")) {
            try {
                r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("请求体格式错误");
            }
        } else if (type.contains("multipart/form-data")) {
            multipart(body, rawType.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), r);
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at "--boundary"; named parts become params, parts with a filename become files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) r.files.put(name, new Part(fileName, content));
            else if (name != null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String json(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m);
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void sendHtml(HttpExchange ex, int status, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The page of a list asked for by pageNum (1-based) and pageSize (16); the whole list without pageNum. */
    static <T> List<T> page(Req r, List<T> all) {
        if (r.opt("pageNum") == null) return all;
        int size = Math.max(1, r.num("pageSize", 16)), from = (Math.max(1, r.num("pageNum", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
