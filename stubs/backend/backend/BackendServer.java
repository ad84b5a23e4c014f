// Stand-in for the app's backend server: an in-memory HTTP server on 127.0.0.1 speaking the app's API.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import backend.Envelope.Fail;
import backend.Envelope.Req;
import backend.Envelope.Route;

/**
 * The backend stand-in. Every API path answers under "/rest" and without it, always with HTTP 200 and the
 * {code,msg,data} envelope; pages and media are served as they are. State lives in memory, guarded by this
 * object's lock: envelope routes run while holding it, background work takes it to publish its results.
 */
public final class BackendServer {

    /** Real-time delay of every background job (analysis, generation, video translation) before it runs. */
    public static final long WORK_DELAY_MS = 300;

    static final String SEED_PATH = "stubs/backend/backend/seed.json";

    /** A user account, keyed by phone. */
    static final class User {
        long id;
        String phone, nickname, avatar;
        int points;
        boolean vip;
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    /** Bearer token -> phone. */
    final Map<String, String> tokens = new HashMap<>();
    /** Carrier (one-tap login) token -> phone. */
    final Map<String, String> carrierTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** One row per points change: id, userId, title, points, balance, created. */
    final List<Map<String, Object>> pointsLog = new ArrayList<>();
    final FileApi files;
    final AppApi app;
    final PayApi pay;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, BackendServer::daemon);
    private final ScheduledExecutorService jobs = Executors.newScheduledThreadPool(2, BackendServer::daemon);
    private final AtomicLong ids = new AtomicLong(200001);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> api = new HashMap<>();
    private final Map<String, Route> raw = new HashMap<>();
    private int pendingJobs;
    private final String origin;

    private BackendServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        seed = loadSeed();
        files = new FileApi(this);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("phone").getAsString(), o.get("id").getAsLong(), o.get("nickname").getAsString());
            u.points = o.get("points").getAsInt();
            u.vip = o.get("vip").getAsBoolean();
            carrierTokens.put(o.get("carrierToken").getAsString(), u.phone);
        }
        app = new AppApi(this);
        new DramaApi(this);
        new TranslationApi(this, new OssApi(this, http));
        pay = new PayApi(this);
        new WriterApi(this);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
    }

    /** Binds 127.0.0.1 on a free port, loads the seed, makes the media and starts serving. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What the app's HttpApi.BASE_URL is set to. */
    public String baseUrl() {
        return origin + "/rest";
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
        jobs.shutdownNow();
        pool.shutdownNow();
        files.deleteAll();
    }

    // ---- hooks for tests and the harness ----

    /** The SMS code last made for this phone by GET_PHONE_CODE, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A carrier token that NATIVE_TOKEN_LOGIN maps to this phone (what the one-tap login stand-in hands over). */
    public synchronized String carrierToken(String phone) {
        String t = "carrier-" + UUID.randomUUID();
        carrierTokens.put(t, phone);
        return t;
    }

    public synchronized void setPoints(String phone, int points) {
        User u = users.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        u.points = points;
    }

    /** Publishes a release: CHECK_VERSION offers it to apps whose code is below code. */
    public synchronized void release(int code, String versionName, String description, boolean compel) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("code", code);
        v.addProperty("versionName", versionName);
        v.addProperty("description", description);
        v.addProperty("compel", compel);
    }

    /** How many SYSTEM_ACTIVE calls were made. */
    public synchronized int activations() {
        return app.activations;
    }

    /** The feedback (ADD_REPORT) received: the sent fields (except module) plus userId and created. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(app.feedback);
    }

    /** The orders made by the pay endpoints, oldest first: tradeNo, userId, title, amount, payType, paid, created. */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(pay.orders.values());
    }

    /** Waits until all background work started so far has finished (at most 30 s). */
    public synchronized void awaitIdle() throws InterruptedException {
        // counted in waits, not with the clock: Robolectric fakes System.currentTimeMillis in instrumented code
        for (int i = 0; i < 300 && pendingJobs > 0; i++) wait(100);
    }

    // ---- shared by the handler classes ----

    void api(String path, Route r) {
        api.put(path, r);
    }

    /** A route that writes its own response and runs without the lock; a path ending in "/" matches by prefix. */
    void raw(String path, Route r) {
        raw.put(path, r);
    }

    long nextId() {
        return ids.getAndIncrement();
    }

    String fileUrl(String name) {
        return origin + "/files/" + name;
    }

    int cost(String key) {
        return seed.getAsJsonObject("costs").get(key).getAsInt();
    }

    JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key).deepCopy();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    synchronized User addUser(String phone, long id, String nickname) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.nickname = nickname;
        String avatar = "avatar-" + id + ".png";
        files.png(avatar, 128, 128, nickname.substring(0, 1), "U" + id % 100, id);
        u.avatar = fileUrl(avatar);
        users.put(phone, u);
        return u;
    }

    User user(Req r) {
        User u = r.phone == null ? null : users.get(r.phone);
        if (u == null) throw new Fail(401, "登录已过期，请重新登录");
        return u;
    }

    /** Takes the points of a paid action, or fails with code 600 when the user has too few. */
    synchronized void charge(Req r, int points, String title) {
        User u = user(r);
        if (u.points < points) throw new Fail(600, "积分不足，本次需要" + points + "积分，当前剩余" + u.points + "积分");
        logPoints(u, -points, title);
    }

    /** Gives back the points of a paid action whose work failed. */
    synchronized void refund(long userId, int points, String title) {
        users.values().stream().filter(u -> u.id == userId).findFirst().ifPresent(u -> logPoints(u, points, title));
    }

    private void logPoints(User u, int points, String title) {
        u.points += points;
        pointsLog.add(Envelope.map("id", nextId(), "userId", u.id, "title", title, "points", points,
                "balance", u.points, "created", Envelope.now()));
    }

    /** Runs job on a background thread after WORK_DELAY_MS; the job takes this lock itself for state changes. */
    synchronized void later(Runnable job) {
        pendingJobs++;
        jobs.schedule(() -> {
            try {
                job.run();
            } catch (RuntimeException e) {
                System.err.println("backend job failed: " + e);
            } finally {
                synchronized (BackendServer.this) {
                    pendingJobs--;
                    BackendServer.this.notifyAll();
                }
            }
        }, WORK_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    }

    private static JsonObject loadSeed() throws IOException {
        Path p = Paths.get(SEED_PATH);
        if (Files.exists(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed not found: " + p.toAbsolutePath());
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void dispatch(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/rest") || path.startsWith("/rest/")) path = path.substring(5);
            Req r = Envelope.parse(ex, path);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                synchronized (this) {
                    String phone = tokens.get(auth.substring(7).trim());
                    r.phone = phone != null && users.containsKey(phone) ? phone : null;
                }
            }
            if (path.startsWith("/foreign/app/") && !path.startsWith("/foreign/app/login/")
                    && !path.equals("/foreign/app/sms") && r.phone == null) {
                throw new Fail(401, "登录已过期，请重新登录");
            }
            Route route = raw.get(path);
            if (route == null && path.lastIndexOf('/') > 0) route = raw.get(path.substring(0, path.lastIndexOf('/') + 1));
            if (route != null) {
                route.handle(r);
                return;
            }
            String out;
            synchronized (this) {
                route = api.get(path);
                if (route == null) {
                    out = Envelope.json(404, "未知接口", null);
                } else {
                    Object data = route.handle(r);
                    out = Envelope.json(200, "ok", data);
                }
            }
            Envelope.sendJson(ex, out);
        } catch (Fail f) {
            trySend(ex, Envelope.json(f.code, f.getMessage(), null));
        } catch (Exception e) {
            if (!(e instanceof IOException)) System.err.println("backend: " + ex.getRequestURI() + " failed: " + e);
            trySend(ex, Envelope.json(500, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private static void trySend(HttpExchange ex, String json) {
        try {
            if (ex.getResponseCode() == -1) Envelope.sendJson(ex, json);
        } catch (IOException ignored) {
            // the client went away
        }
    }
}
