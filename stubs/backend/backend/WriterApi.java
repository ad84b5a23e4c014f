// Stand-in for the backend's AI writing: the streamed script writer, its stop call and the user's writing log.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import backend.Envelope.Req;

/**
 * Endpoints (data shapes):
 * <ul>
 * <li>AI_WRITE_QUESTION POST JSON {paramKey: value} to /apart/app/writer/stream4/&lt;type&gt; -> text/plain in chunks
 * (chunked transfer, one Markdown line per chunk, CHUNK_GAP_MS apart), or the envelope on an error (600 when points
 * are short, 401, 500 "请输入&lt;paramName&gt;"); costs the seed's "writer" points and logs the run.</li>
 * <li>AI_WRITE_QUESTION_STOP POST /foreign/app/writer/cancel -> null; the user's running stream ends before its next
 * chunk, the log keeps the text sent so far.</li>
 * <li>AI_WRITE_RECORD_LIST GET /apart/app/writer/log type, pageNum, pageSize -> [{id, type, title, created}], newest
 * first.</li>
 * <li>LOAD_AI_WRITE_DETAIL GET /apart/app/writer/log/details id -> {id, type, title, created, content (Markdown),
 * params {paramKey: value}, paramsBeans [the form's parameters]}.</li>
 * <li>AI_WRITE_RECORD_DELETE POST form /apart/app/question/delete/log id -> null.</li>
 * </ul>
 * The "writer" makes a script from the values: a title from the first sentence of the texts, two characters (the short
 * text values, else 主角/配角), then scene and dialogue lines made from the sentences, cut at the length value.
 */
final class WriterApi {

    /** Real-time gap between two streamed chunks. */
    static final long CHUNK_GAP_MS = 50;
    private static final Pattern SENTENCE = Pattern.compile("[^。！？!?；;\\n]+");
    private static final int MAX_BODY_LINES = 9;

    static final class Run {
        long id;
        String type, title, created, content = "";
        Map<String, String> params;
        JsonArray paramsBeans;
        transient long owner;
        transient volatile boolean stopped;
    }

    private final BackendServer s;
    private final Map<Long, Run> log = new LinkedHashMap<>();
    /** The streaming run of each user id. */
    private final Map<Long, Run> running = new HashMap<>();

    WriterApi(BackendServer s) {
        this.s = s;
        s.raw("/apart/app/writer/stream4/", this::stream);
        s.api("/foreign/app/writer/cancel", r -> {
            Run run = running.get(s.user(r).id);
            if (run != null) run.stopped = true;
            return null;
        });
        s.api("/apart/app/writer/log", r -> {
            long owner = s.user(r).id;
            String type = r.opt("type");
            List<Object> l = log.values().stream()
                    .filter(w -> w.owner == owner && (type == null || type.isEmpty() || type.equals(w.type)))
                    .map(w -> Envelope.map("id", w.id, "type", w.type, "title", w.title, "created", w.created))
                    .collect(Collectors.toList());
            Collections.reverse(l);
            return Envelope.page(r, l);
        });
        s.api("/apart/app/writer/log/details", r -> run(r, r.num("id")));
        s.api("/apart/app/question/delete/log", r -> {
            log.remove(run(r, r.num("id")).id);
            return null;
        });
    }

    private Run run(Req r, long id) {
        Run w = log.get(id);
        if (w == null || w.owner != s.user(r).id) throw Envelope.fail("创作记录不存在或已删除");
        return w;
    }

    private Object stream(Req r) throws IOException {
        String type = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject forms = s.seed.getAsJsonObject("writerParams");
        if (!forms.has(type)) throw Envelope.fail("不支持的创作类型：" + type);
        JsonArray defs = forms.getAsJsonArray(type).deepCopy();
        Run run = new Run();
        List<String> lines;
        synchronized (s) {
            long owner = s.user(r).id;
            lines = write(r, defs, run);
            s.charge(r, s.cost("writer"), "AI剧作-" + run.title);
            run.id = s.nextId();
            run.owner = owner;
            run.type = type;
            run.paramsBeans = defs;
            run.created = Envelope.now();
            log.put(run.id, run);
            Run old = running.put(owner, run);
            if (old != null) old.stopped = true;
        }
        r.ex.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        r.ex.sendResponseHeaders(200, 0);
        try (OutputStream out = r.ex.getResponseBody()) {
            for (String line : lines) {
                if (run.stopped) break;
                String chunk = line + "\n\n";
                out.write(chunk.getBytes(StandardCharsets.UTF_8));
                out.flush();
                synchronized (s) {
                    run.content += chunk;
                }
                Thread.sleep(CHUNK_GAP_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            synchronized (s) {
                running.remove(run.owner, run);
            }
        }
        return Envelope.SENT;
    }

    /** Checks the values against the form's parameters, keeps them in run.params and writes the script's lines. */
    private List<String> write(Req r, JsonArray defs, Run run) {
        run.params = new LinkedHashMap<>();
        StringBuilder texts = new StringBuilder();
        List<String> names = new ArrayList<>(), kinds = new ArrayList<>();
        int limit = 3000;
        for (JsonElement e : defs) {
            JsonObject d = e.getAsJsonObject();
            String key = d.get("paramKey").getAsString(), name = d.get("paramName").getAsString();
            String kind = d.get("paramType").getAsString(), value = r.opt(key);
            boolean empty = value == null || value.trim().isEmpty() || value.trim().equals("无");
            if (empty && !name.contains("非必填")) throw Envelope.fail("请输入" + name);
            if (value != null) run.params.put(key, value);
            if (empty) continue;
            value = value.trim();
            if (kind.equals("length")) {
                try {
                    limit = Integer.parseInt(value);
                } catch (NumberFormatException ex) {
                    throw Envelope.fail(name + "参数格式异常");
                }
                if (limit > Integer.parseInt(d.get("placeholder").getAsString())) {
                    throw Envelope.fail(name + "不能大于" + d.get("placeholder").getAsString());
                }
            } else if (kind.equals("select")) {
                if (!value.equals("不限")) kinds.add(value);
            } else if (kind.equals("text") && value.length() <= 12) {
                names.add(value);
            } else {
                texts.append(value).append('\n');
            }
        }
        List<String> sentences = new ArrayList<>();
        Matcher m = SENTENCE.matcher(texts.length() > 0 ? texts.toString() : String.join("\n", names));
        while (m.find()) if (!m.group().trim().isEmpty()) sentences.add(m.group().trim());
        if (sentences.isEmpty()) sentences.add("故事开始了");
        if (names.isEmpty()) names.add("主角");
        if (names.size() < 2) names.add("配角");
        String first = sentences.get(0);
        run.title = "《" + (first.length() > 12 ? first.substring(0, 12) : first) + "》";

        List<String> lines = new ArrayList<>();
        lines.add("# " + run.title);
        if (!kinds.isEmpty()) lines.add("**类型**：" + String.join("、", kinds));
        lines.add("**人物**：" + names.get(0) + "、" + names.get(1));
        int size = 0, body = Math.min(MAX_BODY_LINES, Math.max(3, sentences.size()));
        for (int i = 0; i < body; i++) {
            String sentence = sentences.get(i % sentences.size());
            String line = i % 3 == 0 ? "场景" + (i / 3 + 1) + "：" + sentence
                    : names.get(i % 3 - 1) + "：" + sentence + "。";
            if (i > 0 && size + line.length() > limit) break;
            lines.add(line);
            size += line.length();
        }
        return lines;
    }
}
