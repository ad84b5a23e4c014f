// Stand-in for the backend's file storage: uploads, static media under /files/ and the media it makes.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import backend.Envelope.Part;
import backend.Envelope.Req;

/**
 * Keeps files in a temp dir and serves them at origin + "/files/name" with Range support (ExoPlayer asks for
 * ranges). Makes PNG placeholders with java.awt and MP4 clips (one video and one audio stream) with ffmpeg.
 */
final class FileApi {

    /** The clips made at start, by aspect ratio. */
    static final String SAMPLE_LANDSCAPE = "sample-16x9.mp4", SAMPLE_PORTRAIT = "sample-9x16.mp4";

    private final BackendServer server;
    private final Path dir;

    FileApi(BackendServer server) throws IOException {
        this.server = server;
        dir = Files.createTempDirectory("backend-files");
        Thread portrait = new Thread(() -> requireMp4(SAMPLE_PORTRAIT, 180, 320));
        portrait.start();
        requireMp4(SAMPLE_LANDSCAPE, 320, 180);
        try {
            portrait.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!Files.exists(dir.resolve(SAMPLE_PORTRAIT))) throw new IllegalStateException("ffmpeg failed: " + SAMPLE_PORTRAIT);
        server.raw("/files/", this::serve);
        server.api("/file/upload", this::upload);
    }

    private void requireMp4(String name, int w, int h) {
        if (!mp4(name, w, h, 2, "testsrc", 440)) {
            throw new IllegalStateException("ffmpeg could not make " + name + " (apt-get install -y ffmpeg)");
        }
    }

    /** FILE_UPLOAD: multipart field "file" -> {url}. */
    private Object upload(Req r) throws IOException {
        Part p = r.files.get("file");
        if (p == null) throw Envelope.fail("请选择要上传的文件");
        String clean = p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "up" + server.nextId() + "-" + clean.substring(Math.max(0, clean.length() - 40));
        Files.write(dir.resolve(name), p.bytes);
        return Envelope.map("url", server.fileUrl(name));
    }

    Object serve(Req r) throws IOException {
        HttpExchange ex = r.ex;
        String name = r.path.substring("/files/".length());
        Path f = dir.resolve(name);
        if (!name.matches("[A-Za-z0-9._-]+") || !Files.isRegularFile(f)) {
            Envelope.send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return Envelope.SENT;
        }
        long len = Files.size(f), from = 0, to = len - 1;
        Headers h = ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        h.set("Content-Type", contentType(name));
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split(",")[0].trim().split("-", 2);
            try {
                if (p[0].isEmpty()) {
                    from = Math.max(0, len - Long.parseLong(p[1]));
                } else {
                    from = Long.parseLong(p[0]);
                    if (p.length > 1 && !p[1].isEmpty()) to = Math.min(len - 1, Long.parseLong(p[1]));
                }
            } catch (RuntimeException e) {
                from = len;
            }
            if (from >= len || from > to) {
                h.set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return Envelope.SENT;
            }
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        long count = to - from + 1;
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) h.set("Content-Length", String.valueOf(count));
        ex.sendResponseHeaders(status, head || count == 0 ? -1 : count);
        if (head || count == 0) return Envelope.SENT;
        try (RandomAccessFile in = new RandomAccessFile(f.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[64 * 1024];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) break;
                out.write(buf, 0, n);
                count -= n;
            }
        }
        return Envelope.SENT;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "mp4": return "video/mp4";
            case "png": return "image/png";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "srt": return "application/x-subrip; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** A solid-colour PNG with label (or fallback, when no font can draw label) in the middle. */
    void png(String name, int w, int h, String label, String fallback, long colorSeed) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(colorSeed, 97) / 97f, 0.45f, 0.8f));
        g.fillRect(0, 0, w, h);
        try {
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, Math.min(w, h) / 6));
            String text = font.canDisplayUpTo(label) == -1 ? label : fallback;
            text = text.length() > 10 ? text.substring(0, 10) : text;
            g.setFont(font);
            g.setColor(Color.WHITE);
            FontMetrics m = g.getFontMetrics();
            g.drawString(text, (w - m.stringWidth(text)) / 2, (h + m.getAscent() - m.getDescent()) / 2);
        } catch (Throwable noFonts) {
            // a machine without fonts gets the plain colour
        }
        g.dispose();
        try {
            ImageIO.write(img, "png", dir.resolve(name).toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes name: a w x h clip of the given lavfi video source with a sine tone; false when ffmpeg failed. */
    boolean mp4(String name, int w, int h, int seconds, String source, int frequency) {
        String out = dir.resolve(name).toString();
        List<String> in = Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                source + "=size=" + w + "x" + h + ":rate=15:duration=" + seconds, "-f", "lavfi", "-i",
                "sine=frequency=" + frequency + ":duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p", "-c:a", "aac",
                "-movflags", "+faststart");
        return run(concat(in, "-c:v", "libx264", "-preset", "ultrafast", out))
                || run(concat(in, "-c:v", "mpeg4", "-q:v", "5", out));
    }

    /** Seconds of a clip served here, or -1 for any other URL. */
    double seconds(String url) {
        String prefix = server.fileUrl("");
        if (url == null || !url.startsWith(prefix)) return -1;
        Path f = dir.resolve(url.substring(prefix.length()));
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                    f.toString()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return p.waitFor() == 0 ? Double.parseDouble(out) : -1;
        } catch (IOException | RuntimeException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    void write(String name, String text) {
        try {
            Files.writeString(dir.resolve(name), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void write(String name, byte[] bytes) {
        try {
            Files.write(dir.resolve(name), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void deleteAll() {
        try (Stream<Path> s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // temp dir, the OS cleans up
        }
    }

    private static List<String> concat(List<String> a, String... b) {
        List<String> l = new ArrayList<>(a);
        l.addAll(Arrays.asList(b));
        return l;
    }

    private static boolean run(List<String> cmd) {
        Process p = null;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            return p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            if (p != null) p.destroyForcibly();
        }
    }
}
