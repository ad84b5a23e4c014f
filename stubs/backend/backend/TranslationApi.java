// Stand-in for the backend's translation: the streamed shot-text translation and video translation tasks.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import backend.Envelope.Req;

/**
 * LOAD_STORYBOARD_TRANSLATION answers text/plain in chunks (chunked transfer, flushed, CHUNK_GAP_MS apart) or the
 * JSON envelope on an error. The "translation" is "[language] " followed by the text, one sentence per chunk.
 */
final class TranslationApi {

    /** Real-time gap between two streamed chunks. */
    static final long CHUNK_GAP_MS = 50;
    private static final Pattern SENTENCE = Pattern.compile("[^。！？!?.\\n]+[。！？!?.\\n]*|\\n+");

    static final class Task {
        long id;
        String title, created, cover, stage, errMsg, sourceVideo, cleanVideo, targetVideo, subtitleFile;
        int status;
        transient long owner;
    }

    private final BackendServer s;
    private final OssApi oss;
    private final Map<Long, Task> tasks = new LinkedHashMap<>();

    TranslationApi(BackendServer s, OssApi oss) {
        this.s = s;
        this.oss = oss;
        for (JsonElement e : s.seed.getAsJsonArray("translationTasks")) seedTask(e.getAsJsonObject());
        s.raw("/foreign/app/mb/drama/translation", this::stream);
        s.api("/foreign/app/translation/languages", r -> s.seedArray("translationLanguages"));
        s.api("/foreign/app/translation/points", r -> points(r.str("url"), r.bool("dub")));
        s.api("/foreign/app/translation", this::create);
        s.api("/foreign/app/translation/list", r -> {
            long owner = s.user(r).id;
            List<Task> l = tasks.values().stream().filter(t -> t.owner == owner).collect(Collectors.toList());
            Collections.reverse(l);
            return Envelope.page(r, l);
        });
        s.api("/foreign/app/translation/details", r -> task(r, r.num("id")));
        s.api("/foreign/app/translation/delete", r -> {
            tasks.remove(task(r, r.num("id")).id);
            return null;
        });
    }

    /** A task of the seed: a finished one keeps its videos but has no subtitle file, a failed one has its errMsg. */
    private void seedTask(JsonObject o) {
        Task t = Envelope.GSON.fromJson(o, Task.class);
        t.id = s.nextId();
        t.owner = o.get("userId").getAsLong();
        t.sourceVideo = s.fileUrl(o.get("video").getAsString());
        if (t.status == 1) t.cleanVideo = t.targetVideo = t.sourceVideo;
        String cover = "task-" + t.id + ".png";
        s.files.png(cover, 320, 180, t.title, "Task " + t.id, t.id);
        t.cover = s.fileUrl(cover);
        tasks.put(t.id, t);
    }

    private Object stream(Req r) throws IOException {
        String text = r.str("text"), language = r.str("language");
        s.charge(r, s.cost("translation"), "AI翻译-" + language);
        List<String> parts = new ArrayList<>();
        Matcher m = SENTENCE.matcher(text);
        while (m.find()) parts.add(m.group());
        r.ex.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        r.ex.sendResponseHeaders(200, 0);
        try (OutputStream out = r.ex.getResponseBody()) {
            for (int i = 0; i < parts.size(); i++) {
                out.write(((i == 0 ? "[" + language + "] " : "") + parts.get(i)).getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(CHUNK_GAP_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return Envelope.SENT;
    }

    /** Points of a video translation: cost per started minute of the video (1 minute when unknown), plus dubbing. */
    private int points(String url, boolean dub) {
        double seconds = s.files.seconds(oss.fileUrl(url));
        int minutes = (int) Math.max(1, Math.ceil((seconds < 0 ? 60 : seconds) / 60));
        return minutes * s.cost("videoTranslation") + (dub ? s.cost("dub") : 0);
    }

    private String languageName(String key) {
        for (JsonElement e : s.seed.getAsJsonArray("translationLanguages")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) return e.getAsJsonObject().get("name").getAsString();
        }
        throw Envelope.fail("不支持的语言：" + key);
    }

    private Object create(Req r) {
        String title = r.str("title"), source = r.str("sourceLanguage"), target = r.str("targetLanguage");
        String url = r.str("url"), targetName = languageName(target);
        languageName(source);
        if (source.equals(target)) throw Envelope.fail("源语言和目标语言不能相同");
        s.charge(r, points(url, r.bool("dub")), "视频翻译-" + title);
        Task t = new Task();
        t.id = s.nextId();
        t.owner = s.user(r).id;
        t.title = title;
        t.created = Envelope.now();
        t.stage = "翻译中";
        t.sourceVideo = url;
        String cover = "task-" + t.id + ".png";
        s.files.png(cover, 320, 180, title, "Task " + t.id, t.id);
        t.cover = s.fileUrl(cover);
        tasks.put(t.id, t);
        s.later(() -> {
            String srt = "task-" + t.id + ".srt";
            // The subtitle file holds one two-second cue with the target language name and the
            // title, with no text taken from the video's speech.
            s.files.write(srt, "1\n00:00:00,000 --> 00:00:02,000\n[" + targetName + "] " + title + "\n");
            synchronized (s) {
                if (tasks.get(t.id) != t) return;
                // the stand-in keeps the picture and sound of the source video
                t.cleanVideo = url;
                t.targetVideo = url;
                t.subtitleFile = s.fileUrl(srt);
                t.status = 1;
                t.stage = "已完成";
            }
        });
        return t.id;
    }

    private Task task(Req r, long id) {
        Task t = tasks.get(id);
        if (t == null || t.owner != s.user(r).id) throw Envelope.fail("翻译任务不存在或已删除");
        return t;
    }
}
