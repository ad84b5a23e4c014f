// Stand-in for the backend's drama studio: options, dramas, episodes, subjects, shots, AI analysis and generation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import backend.Envelope.Req;

/**
 * The user's dramas with their episodes, subjects and shots, kept in memory. The AI work runs on a background
 * thread after {@link BackendServer#WORK_DELAY_MS} and is a plain rule over the episode text (see findSubjects and
 * findShots).
 */
final class DramaApi {

    private static final List<String> TYPES = Arrays.asList("character", "scence", "prop");
    private static final List<String> RATIOS = Arrays.asList("16:9", "9:16", "1:1");
    /** "Name：" or "Name(remark):" at a line start. */
    private static final Pattern SPEAKER =
            Pattern.compile("^([^\\s：:，。！？、,.!?（(【\\[]{1,8})\\s*(?:[（(][^）)]*[）)])?\\s*[：:]");

    static final class Drama {
        long id;
        String title, cover, created, area, language, domain;
        int episodes;
        Map<String, Object> config;
        transient long owner;
    }

    static final class Episode {
        long id, dramaId, userId, num;
        String title, text, createTime;
        long duration, shotCount, shotDuration, sumDuration;
        int modelType, analysis, analysisShot;
        final Count count = new Count();
    }

    static final class Count {
        int characters, gcharacters, scences, gscences, props, gprops, shots, gshots;
        long episodeld;
    }

    static final class Subject {
        long id, episodeId;
        String type, name, prompt, url, errMsg;
        int status;
        transient int version;
    }

    static final class Shot {
        long id, dramaId, episodeId;
        int num, duration, status;
        String videoUrl, cover, errMsg, modelName, description, aspectRatio;
        List<Map<String, Object>> subjects;
        transient int version;
    }

    private final BackendServer s;
    private final Map<Long, Drama> dramas = new LinkedHashMap<>();
    private final Map<Long, Episode> episodes = new LinkedHashMap<>();
    private final Map<Long, Subject> subjects = new LinkedHashMap<>();
    private final Map<Long, Shot> shots = new LinkedHashMap<>();

    DramaApi(BackendServer s) {
        this.s = s;
        for (Map.Entry<String, JsonElement> domain : s.seed.getAsJsonObject("styles").entrySet()) {
            for (JsonElement e : domain.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                s.files.png("style-" + o.get("id").getAsString() + ".png", 96, 96, o.get("name").getAsString(),
                        o.get("type").getAsString(), o.get("id").getAsLong());
            }
        }
        s.api("/foreign/public/area", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("areas")) {
                l.add(Envelope.map("id", e.getAsJsonObject().get("id"), "area", e.getAsJsonObject().get("area")));
            }
            return l;
        });
        s.api("/foreign/public/area/language", r -> languages(r.num("areaId", 0)));
        s.api("/foreign/public/styles", r -> {
            JsonArray a = domainArray("styles", r.str("domain")).deepCopy();
            for (JsonElement e : a) {
                e.getAsJsonObject().addProperty("icon", s.fileUrl("style-" + e.getAsJsonObject().get("id").getAsString() + ".png"));
            }
            return a;
        });
        s.api("/foreign/public/models", r -> domainArray("models", r.str("domain")));
        s.api("/foreign/app/episode/analysis/points", r -> s.cost("analysis"));
        s.api("/foreign/app/subject/models", r -> {
            subject(r, r.num("id"));
            return workModels("imageModels");
        });
        s.api("/foreign/app/shot/models", r -> {
            shot(r, r.num("id"));
            return workModels("videoModels");
        });

        s.api("/foreign/app/drama/create", this::createDrama);
        s.api("/foreign/app/drama/list", r -> {
            long owner = s.user(r).id;
            String domain = r.opt("domain");
            List<Drama> l = dramas.values().stream().filter(d -> d.owner == owner
                    && (domain == null || domain.isEmpty() || domain.equals(d.domain))).map(this::view).collect(Collectors.toList());
            Collections.reverse(l);
            return Envelope.page(r, l);
        });
        s.api("/foreign/app/drama/details", r -> view(drama(r, r.num("id"))));
        s.api("/foreign/app/drama/update", r -> {
            Drama d = drama(r, r.num("id"));
            String title = r.str("title");
            configure(d, r);
            d.title = title;
            return null;
        });
        s.api("/foreign/app/drama/delete", r -> {
            Drama d = drama(r, r.num("id"));
            episodesOf(d.id).forEach(this::removeEpisode);
            dramas.remove(d.id);
            return null;
        });

        s.api("/foreign/app/episode/list", r -> Envelope.page(r,
                episodesOf(drama(r, r.num("dramaId")).id).stream().map(this::view).collect(Collectors.toList())));
        s.api("/foreign/app/episode/details", r -> view(episode(r, r.num("id"))));
        s.api("/foreign/app/episode/create", r -> {
            Drama d = drama(r, r.num("dramaId"));
            int num = episodeNum(r, d, -1);
            return newEpisode(d, num, title(r, num), r.str("text")).id;
        });
        s.api("/foreign/app/episode/update", r -> {
            Episode e = episode(r, r.num("id"));
            int num = episodeNum(r, dramas.get(e.dramaId), e.id);
            e.text = r.str("text");
            e.num = num;
            e.title = title(r, num);
            return e.id;
        });
        s.api("/foreign/app/episode/max", r -> (int) episodesOf(drama(r, r.num("dramaId")).id).stream()
                .mapToLong(e -> e.num).max().orElse(0));
        s.api("/foreign/app/episode/delete", r -> {
            removeEpisode(episode(r, r.num("id")));
            return null;
        });

        s.api("/foreign/app/subject/list", r -> {
            List<Subject> l = subjectsOf(episode(r, r.num("episodeId")).id);
            if (l.isEmpty()) return null;
            return Envelope.map("characters", ofType(l, "character"), "scences", ofType(l, "scence"), "props", ofType(l, "prop"));
        });
        s.api("/foreign/app/subject/create", r -> {
            Episode e = episode(r, r.num("episodeId"));
            String type = r.str("type");
            if (!TYPES.contains(type)) throw Envelope.fail("主体类型错误");
            addSubject(e.id, type, uniqueName(r, e.id, type, -1), r.opt("prompt"));
            return null;
        });
        s.api("/foreign/app/subject/update", r -> {
            Subject x = subject(r, r.num("id"));
            x.name = uniqueName(r, x.episodeId, x.type, x.id);
            x.prompt = r.opt("prompt");
            return null;
        });
        s.api("/foreign/app/subject/delete", r -> {
            Subject x = subject(r, r.num("id"));
            subjects.remove(x.id);
            return null;
        });
        s.api("/foreign/app/subject/upload", r -> {
            Subject x = subject(r, r.num("id"));
            x.url = r.str("image");
            x.status = 2;
            x.errMsg = null;
            x.version++;
            return null;
        });
        s.api("/foreign/app/subject/generate", this::generateImage);
        s.api("/foreign/app/episode/analysis/subject", this::analyseSubjects);

        s.api("/foreign/app/episode/analysis/shot", this::analyseShots);
        s.api("/foreign/app/shot/list", r -> shotsOf(episode(r, r.num("episodeId")).id).stream().map(this::view)
                .collect(Collectors.toList()));
        s.api("/foreign/app/shot/details", r -> view(shot(r, r.num("id"))));
        s.api("/foreign/app/shot/create", r -> {
            Episode e = episode(r, r.num("episodeId"));
            Shot sh = addShot(e, r.str("description"), duration(r, dramas.get(e.dramaId)));
            return sh.id;
        });
        s.api("/foreign/app/shot/update", r -> {
            Shot sh = shot(r, r.num("id"));
            sh.duration = duration(r, dramas.get(sh.dramaId));
            sh.description = r.str("description");
            return null;
        });
        s.api("/foreign/app/shot/duration", r -> {
            long id = r.num("id");
            Drama d = drama(r, episodes.containsKey(id) ? episodes.get(id).dramaId : id);
            int[] range = range(d);
            return Envelope.map("dmin", range[0], "dmax", range[1]);
        });
        s.api("/foreign/app/shot/generate", this::generateVideo);
    }

    // ---- options ----

    /** The languages of the area, or of all areas for any other id (the translation popup sends 0). */
    private Object languages(long areaId) {
        Set<String> all = new LinkedHashSet<>();
        for (JsonElement e : s.seed.getAsJsonArray("areas")) {
            Set<String> names = new LinkedHashSet<>();
            e.getAsJsonObject().getAsJsonArray("languages").forEach(l -> names.add(l.getAsString()));
            if (e.getAsJsonObject().get("id").getAsLong() == areaId) return languageList(names);
            all.addAll(names);
        }
        return languageList(all);
    }

    private static Object languageList(Set<String> names) {
        return names.stream().map(n -> Envelope.map("language", n)).collect(Collectors.toList());
    }

    private JsonArray domainArray(String key, String domain) {
        JsonObject o = s.seed.getAsJsonObject(key);
        if (domain == null || !o.has(domain)) throw Envelope.fail("未知的短剧类型");
        return o.getAsJsonArray(domain);
    }

    /** Image or video models, with their points shown as premark. */
    private JsonArray workModels(String key) {
        JsonArray a = s.seedArray(key);
        for (JsonElement e : a) e.getAsJsonObject().addProperty("premark", e.getAsJsonObject().get("points").getAsString());
        return a;
    }

    private static JsonObject find(JsonArray a, String key, Object value, String msg) {
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        throw Envelope.fail(msg);
    }

    // ---- dramas and episodes ----

    private Object createDrama(Req r) {
        String text = r.str("text");
        Drama d = new Drama();
        configure(d, r);
        d.id = s.nextId();
        d.owner = s.user(r).id;
        String first = text.trim().split("\\R")[0].replaceAll("[【】]", "").trim();
        d.title = first.length() > 12 ? first.substring(0, 12) : first;
        d.created = Envelope.now();
        String cover = "drama-" + d.id + ".png";
        int[] size = size((String) d.config.get("ratio"));
        s.files.png(cover, size[0], size[1], d.title, "Drama " + d.id, d.id);
        d.cover = s.fileUrl(cover);
        dramas.put(d.id, d);
        Episode e = newEpisode(d, 1, "第1集", text);
        return Envelope.map("id", d.id, "episodeId", e.id);
    }

    /** Checks and applies the settings sent by create and update. */
    private void configure(Drama d, Req r) {
        String domain = r.str("domain");
        JsonObject style = find(domainArray("styles", domain), "id", r.idStr("style"), "视频风格不存在");
        JsonObject model = find(domainArray("models", domain), "type", r.str("model"), "视频模型不存在");
        String ratio = r.str("aspectRatio");
        if (!RATIOS.contains(ratio)) throw Envelope.fail("不支持的视频尺寸");
        String area = r.str("area"), language = r.str("language");
        d.domain = domain;
        d.area = area;
        d.language = language;
        d.config = Envelope.map("ratio", ratio, "watermark", r.bool("watermark"),
                "model", model.get("type").getAsString(), "style", style.get("type").getAsString());
    }

    private Drama drama(Req r, long id) {
        Drama d = dramas.get(id);
        if (d == null || d.owner != s.user(r).id) throw Envelope.fail("作品不存在或已删除");
        return d;
    }

    private Drama view(Drama d) {
        d.episodes = episodesOf(d.id).size();
        return d;
    }

    private Episode newEpisode(Drama d, int num, String title, String text) {
        Episode e = new Episode();
        e.id = s.nextId();
        e.dramaId = d.id;
        e.userId = d.owner;
        e.num = num;
        e.title = title;
        e.text = text;
        e.createTime = Envelope.now();
        episodes.put(e.id, e);
        return e;
    }

    private List<Episode> episodesOf(long dramaId) {
        return episodes.values().stream().filter(e -> e.dramaId == dramaId)
                .sorted(Comparator.comparingLong(e -> e.num)).collect(Collectors.toList());
    }

    private int episodeNum(Req r, Drama d, long self) {
        int num;
        try {
            num = Integer.parseInt(r.str("num"));
        } catch (NumberFormatException ex) {
            throw Envelope.fail("集数格式错误");
        }
        if (num < 1) throw Envelope.fail("集数格式错误");
        for (Episode e : episodesOf(d.id)) if (e.num == num && e.id != self) throw Envelope.fail("第" + num + "集已存在");
        return num;
    }

    private static String title(Req r, int num) {
        String t = r.opt("title");
        return t == null || t.trim().isEmpty() ? "第" + num + "集" : t.trim();
    }

    private Episode episode(Req r, long id) {
        Episode e = episodes.get(id);
        if (e == null) throw Envelope.fail("剧集不存在或已删除");
        drama(r, e.dramaId);
        return e;
    }

    private void removeEpisode(Episode e) {
        episodes.remove(e.id);
        subjects.values().removeIf(x -> x.episodeId == e.id);
        shots.values().removeIf(x -> x.episodeId == e.id);
    }

    /** Fills in the counts and durations from the episode's subjects and shots. */
    private Episode view(Episode e) {
        int[] n = new int[6];
        for (Subject x : subjectsOf(e.id)) {
            int i = TYPES.indexOf(x.type) * 2;
            n[i]++;
            if (x.status == 2) n[i + 1]++;
        }
        Count c = e.count;
        c.characters = n[0];
        c.gcharacters = n[1];
        c.scences = n[2];
        c.gscences = n[3];
        c.props = n[4];
        c.gprops = n[5];
        c.episodeld = e.id;
        List<Shot> l = shotsOf(e.id);
        c.shots = l.size();
        c.gshots = (int) l.stream().filter(x -> x.status == 2).count();
        e.shotCount = c.shots;
        e.sumDuration = l.stream().mapToLong(x -> x.duration).sum();
        e.shotDuration = l.stream().filter(x -> x.status == 2).mapToLong(x -> x.duration).sum();
        e.duration = e.sumDuration;
        return e;
    }

    // ---- subjects ----

    private List<Subject> subjectsOf(long episodeId) {
        return subjects.values().stream().filter(x -> x.episodeId == episodeId).collect(Collectors.toList());
    }

    private static List<Subject> ofType(List<Subject> l, String type) {
        return l.stream().filter(x -> x.type.equals(type)).collect(Collectors.toList());
    }

    private Subject subject(Req r, long id) {
        Subject x = subjects.get(id);
        if (x == null) throw Envelope.fail("主体不存在或已删除");
        episode(r, x.episodeId);
        return x;
    }

    private String uniqueName(Req r, long episodeId, String type, long self) {
        String name = r.str("name");
        for (Subject x : ofType(subjectsOf(episodeId), type)) {
            if (x.name.equals(name) && x.id != self) throw Envelope.fail("名称“" + name + "”已存在");
        }
        return name;
    }

    private Subject addSubject(long episodeId, String type, String name, String prompt) {
        Subject x = new Subject();
        x.id = s.nextId();
        x.episodeId = episodeId;
        x.type = type;
        x.name = name;
        x.prompt = prompt;
        subjects.put(x.id, x);
        return x;
    }

    private Object analyseSubjects(Req r) {
        Episode e = episode(r, r.num("id"));
        if (e.analysis == 1) throw Envelope.fail("主体正在解析中，请稍候");
        if (e.text == null || e.text.trim().isEmpty()) throw Envelope.fail("剧本内容为空，无法解析");
        s.charge(r, s.cost("analysis"), "主体解析-" + e.title);
        e.analysis = 1;
        String text = e.text;
        s.later(() -> {
            List<String[]> found = findSubjects(text);
            synchronized (s) {
                if (episodes.get(e.id) != e) return;
                // subjects found again keep their images; the others are replaced
                List<Subject> old = subjectsOf(e.id);
                subjects.values().removeIf(x -> x.episodeId == e.id && found.stream()
                        .noneMatch(f -> f[0].equals(x.type) && f[1].equals(x.name)));
                for (String[] f : found) {
                    if (old.stream().noneMatch(x -> x.type.equals(f[0]) && x.name.equals(f[1]))) addSubject(e.id, f[0], f[1], f[2]);
                }
                e.analysis = 2;
            }
        });
        return null;
    }

    /*
     * The analysis rule (stand-in for the AI), per trimmed line of the episode text: a line starting with "场景" or
     * "地点" names a scene (the rest after a number and "：" / ":"), and so does a 【…】 line (the text inside);
     * "道具：a、b" lists props and "人物：a、b" lists characters (split at 、，,；; and blanks); any other line
     * "Name：…" / "Name:…" (Name 1-8 characters, an optional (…) remark before the colon, not "时间" nor a number)
     * names a character. Each subject's prompt is the line it was found in; first occurrences count. A group left empty
     * gets one entry with the first line as prompt: character "旁白", scene "场景1", prop "道具1".
     */
    static List<String[]> findSubjects(String text) {
        Map<String, String[]> found = new LinkedHashMap<>();
        String first = "";
        for (String raw : text.split("\\R")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            if (first.isEmpty()) first = line;
            Matcher m = SPEAKER.matcher(line);
            if (line.startsWith("场景") || line.startsWith("地点")) {
                found(found, "scence", line.substring(2).replaceFirst("^[\\s\\d一二三四五六七八九十]*[：:、.]?", ""), line);
            } else if (line.startsWith("【") && line.indexOf('】') > 1) {
                found(found, "scence", line.substring(1, line.indexOf('】')), line);
            } else if (line.startsWith("道具") || line.startsWith("人物")) {
                String type = line.startsWith("道具") ? "prop" : "character";
                for (String n : line.substring(2).replaceFirst("^\\s*[：:]", "").split("[、，,；;\\s]+")) found(found, type, n, line);
            } else if (m.find() && !m.group(1).equals("时间") && !m.group(1).matches("\\d+")) {
                found(found, "character", m.group(1), line);
            }
        }
        String[][] fallback = {{"character", "旁白"}, {"scence", "场景1"}, {"prop", "道具1"}};
        for (String[] f : fallback) {
            if (found.values().stream().noneMatch(v -> v[0].equals(f[0]))) found(found, f[0], f[1], first);
        }
        List<String[]> l = new ArrayList<>(found.values());
        l.sort(Comparator.comparingInt(v -> TYPES.indexOf(v[0])));
        return l;
    }

    private static void found(Map<String, String[]> found, String type, String name, String line) {
        name = name.trim();
        if (name.isEmpty()) return;
        if (name.length() > 20) name = name.substring(0, 20);
        found.putIfAbsent(type + "\n" + name, new String[]{type, name, line.length() > 200 ? line.substring(0, 200) : line});
    }

    private Object generateImage(Req r) {
        Subject x = subject(r, r.num("id"));
        JsonObject model = find(s.seed.getAsJsonArray("imageModels"), "type", r.str("model"), "模型不存在");
        if (x.status == 1) throw Envelope.fail("图片正在生成中，请稍候");
        int points = model.get("points").getAsInt();
        String title = "主体生图-" + x.name, label = x.name;
        long user = s.user(r).id;
        s.charge(r, points, title);
        x.status = 1;
        x.errMsg = null;
        int version = ++x.version;
        s.later(() -> {
            boolean fail = model.get("type").getAsString().equals("fail");
            String file = "subject-" + x.id + "-" + version + ".png";
            if (!fail) s.files.png(file, 256, 256, label, "#" + x.id, x.id + version);
            synchronized (s) {
                if (subjects.get(x.id) != x || x.version != version) return;
                if (fail) {
                    x.status = -1;
                    x.errMsg = "生成失败：" + model.get("name").getAsString() + "暂不可用，积分已退还";
                    s.refund(user, points, title + "（失败退还）");
                } else {
                    x.status = 2;
                    x.url = s.fileUrl(file);
                }
            }
        });
        return null;
    }

    // ---- shots ----

    private List<Shot> shotsOf(long episodeId) {
        return shots.values().stream().filter(x -> x.episodeId == episodeId)
                .sorted(Comparator.comparingInt(x -> x.num)).collect(Collectors.toList());
    }

    private Shot shot(Req r, long id) {
        Shot sh = shots.get(id);
        if (sh == null) throw Envelope.fail("分镜不存在或已删除");
        episode(r, sh.episodeId);
        return sh;
    }

    /** The shot with its drama's aspect ratio and the episode's subjects named in its description. */
    private Shot view(Shot sh) {
        sh.aspectRatio = (String) dramas.get(sh.dramaId).config.get("ratio");
        sh.subjects = subjectsOf(sh.episodeId).stream().filter(x -> sh.description.contains(x.name))
                .map(x -> Envelope.map("name", x.name, "url", x.url, "status", x.status, "prompt", x.prompt))
                .collect(Collectors.toList());
        return sh;
    }

    private Shot addShot(Episode e, String description, int duration) {
        Shot sh = new Shot();
        sh.id = s.nextId();
        sh.dramaId = e.dramaId;
        sh.episodeId = e.id;
        sh.num = shotsOf(e.id).stream().mapToInt(x -> x.num).max().orElse(0) + 1;
        sh.description = description;
        sh.duration = duration;
        shots.put(sh.id, sh);
        return sh;
    }

    /** {dmin, dmax} of the drama's model: durations dmin .. dmax-1 seconds. */
    private int[] range(Drama d) {
        JsonObject m = find(domainArray("models", d.domain), "type", d.config.get("model"), "视频模型不存在");
        return new int[]{m.get("dmin").getAsInt(), m.get("dmax").getAsInt()};
    }

    private int duration(Req r, Drama d) {
        int[] range = range(d);
        int seconds = (int) r.num("duration");
        if (seconds < range[0] || seconds >= range[1]) {
            throw Envelope.fail("分镜时长需在" + range[0] + "到" + (range[1] - 1) + "秒之间");
        }
        return seconds;
    }

    private Object analyseShots(Req r) {
        Episode e = episode(r, r.num("id"));
        if (e.analysisShot == 1) throw Envelope.fail("分镜正在解析中，请稍候");
        if (e.text == null || e.text.trim().isEmpty()) throw Envelope.fail("剧本内容为空，无法解析");
        s.charge(r, s.cost("analysis"), "分镜解析-" + e.title);
        e.analysisShot = 1;
        String text = e.text;
        int[] range = range(dramas.get(e.dramaId));
        s.later(() -> {
            List<String> found = findShots(text);
            synchronized (s) {
                if (episodes.get(e.id) != e) return;
                shots.values().removeIf(x -> x.episodeId == e.id);
                for (String d : found) addShot(e, d, Math.max(range[0], Math.min(range[1] - 1, 3 + d.length() / 20)));
                e.analysisShot = 2;
            }
        });
        return null;
    }

    /*
     * The shot rule (stand-in for the AI): one shot per non-empty line of the text, except the "道具：" / "人物："
     * list lines, at most 50; its duration is 3 s plus 1 s per 20 characters, kept within the drama model's range.
     */
    static List<String> findShots(String text) {
        return Arrays.stream(text.split("\\R")).map(String::trim)
                .filter(l -> !l.isEmpty() && !l.startsWith("道具") && !l.startsWith("人物")).limit(50)
                .collect(Collectors.toList());
    }

    private static int[] size(String ratio) {
        return "9:16".equals(ratio) ? new int[]{180, 320} : "1:1".equals(ratio) ? new int[]{240, 240} : new int[]{320, 180};
    }

    private Object generateVideo(Req r) {
        Shot sh = shot(r, r.num("id"));
        JsonObject model = find(s.seed.getAsJsonArray("videoModels"), "type", r.str("model"), "模型不存在");
        if (sh.status == 1) throw Envelope.fail("视频正在生成中，请稍候");
        int points = model.get("points").getAsInt();
        String title = "分镜视频-分镜" + sh.num;
        long user = s.user(r).id;
        s.charge(r, points, title);
        sh.status = 1;
        sh.errMsg = null;
        sh.modelName = model.get("name").getAsString();
        int version = ++sh.version, seconds = Math.max(1, Math.min(10, sh.duration)), num = sh.num;
        int[] size = size((String) dramas.get(sh.dramaId).config.get("ratio"));
        s.later(() -> {
            boolean fail = model.get("type").getAsString().equals("fail");
            String video = "shot-" + sh.id + "-" + version + ".mp4", cover = "shot-" + sh.id + "-" + version + ".png";
            boolean ok = !fail && s.files.mp4(video, size[0], size[1], seconds, "testsrc2", 220 + (int) (sh.id % 40) * 20);
            if (ok) s.files.png(cover, size[0], size[1], "分镜" + num, "Shot " + num, sh.id + version);
            synchronized (s) {
                if (shots.get(sh.id) != sh || sh.version != version) return;
                if (ok) {
                    sh.status = 2;
                    sh.videoUrl = s.fileUrl(video);
                    sh.cover = s.fileUrl(cover);
                } else {
                    sh.status = -1;
                    sh.errMsg = fail ? "生成失败：" + sh.modelName + "暂不可用，积分已退还" : "视频渲染失败，积分已退还";
                    s.refund(user, points, title + "（失败退还）");
                }
            }
        });
        return null;
    }
}
