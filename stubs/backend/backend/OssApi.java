// Stand-in for Aliyun OSS (the object store the app uploads to) and for the backend's STS endpoint handing out its keys.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.Envelope.Req;

/**
 * LOAD_OSS_PARAMS answers Base64(IV + AES/CBC/PKCS5Padding ciphertext) of the JSON {endpoint, bucket, accessKeyId,
 * accessKeySecret, securityToken, expiration}, with keys made for that request. The store answers path-style requests
 * under origin + "/" + BUCKET + "/": a PUT signed with an issued key (OSS signature V1, "OSS id:Base64(HMAC-SHA1)")
 * keeps the object in FileApi; GET and HEAD serve it to anyone (a public-read bucket). Errors are OSS's XML.
 */
final class OssApi {

    static final String BUCKET = "media-bucket";
    /** The AES-128 key the app's RSAUtils holds. */
    private static final byte[] AES_KEY = "Vq9sJ7cU0aL7oO4n".getBytes(StandardCharsets.UTF_8);

    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();
    /** Issued access key id -> {secret, security token}; this map and objects are guarded by s. */
    private final Map<String, String[]> keys = new HashMap<>();
    /** Object key -> name of its file in FileApi. */
    private final Map<String, String> objects = new HashMap<>();

    OssApi(BackendServer s, HttpServer http) {
        this.s = s;
        s.api("/foreign/app/translation/sryrd", this::params);
        http.createContext("/" + BUCKET + "/", this::object);
    }

    private Object params(Req r) {
        String id = "STS." + hex(12), secret = hex(20), token = "CAIS" + hex(48);
        keys.put(id, new String[]{secret, token});
        return encrypt(Envelope.GSON.toJson(Envelope.map("endpoint", s.origin(), "bucket", BUCKET, "accessKeyId", id,
                "accessKeySecret", secret, "securityToken", token,
                "expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString())));
    }

    /** The /files/ URL of the stored object that url names, or url itself for any other URL. */
    String fileUrl(String url) {
        if (url == null || !url.startsWith(s.origin() + "/" + BUCKET + "/")) return url;
        String name = objects.get(URI.create(url).getPath().substring(BUCKET.length() + 2));
        return name == null ? url : s.fileUrl(name);
    }

    private void object(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), key = path.substring(BUCKET.length() + 2), name;
            synchronized (s) {
                name = objects.get(key);
            }
            // Any PUT is stored as one whole object, because query parameters are ignored, so OSS
            // multipart-upload calls (partNumber and uploadId) would each overwrite the object.
            // POST and DELETE get 405, where OSS would start or complete an upload or delete the
            // object.
            if ("PUT".equals(ex.getRequestMethod())) {
                put(ex, path, key);
            } else if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            } else if (name == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                // The object is served with a Content-Type guessed from the file extension, not
                // the Content-Type given at upload time as OSS returns it.
                s.files.serve(new Req(ex, "/files/" + name));
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Unlike OSS, this stub does not check a Content-MD5 header against the body, accepts any Date
     * however far from the clock, and never expires an issued key or token.
     */
    private void put(HttpExchange ex, String path, String key) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        int colon = auth.lastIndexOf(':');
        String[] issued;
        synchronized (s) {
            issued = auth.startsWith("OSS ") && colon > 4 ? keys.get(auth.substring(4, colon)) : null;
        }
        if (issued == null) {
            error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        } else if (!issued[1].equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            error(ex, 403, "InvalidSecurityToken", "The security token you provided is invalid.");
        } else if (!auth.substring(colon + 1).equals(sign(issued[0], ex, path))) {
            error(ex, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
        } else {
            String clean = key.substring(key.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
            String name = "oss" + s.nextId() + "-" + clean.substring(Math.max(0, clean.length() - 40));
            s.files.write(name, body);
            synchronized (s) {
                objects.put(key, name);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", requestId());
            ex.sendResponseHeaders(200, -1);
        }
    }

    /** OSS signature V1: HMAC-SHA1 of VERB, Content-MD5, Content-Type, Date, the x-oss-* headers and the resource. */
    private static String sign(String secret, HttpExchange ex, String resource) {
        StringBuilder sb = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            sb.append(v == null ? "" : v).append('\n');
        }
        Map<String, String> oss = new TreeMap<>();
        ex.getRequestHeaders().forEach((k, v) -> {
            if (k.toLowerCase(Locale.ROOT).startsWith("x-oss-")) oss.put(k.toLowerCase(Locale.ROOT), v.get(0).trim());
        });
        oss.forEach((k, v) -> sb.append(k).append(':').append(v).append('\n'));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(sb.append(resource).toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(iv));
            byte[] ct = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), all = new byte[16 + ct.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(ct, 0, all, 16, ct.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange ex, int status, String code, String msg) throws IOException {
        String id = requestId();
        ex.getResponseHeaders().set("x-oss-request-id", id);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + msg
                + "</Message>\n  <RequestId>" + id + "</RequestId>\n  <HostId>" + ex.getRequestHeaders().getFirst("Host")
                + "</HostId>\n</Error>\n";
        Envelope.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
    }

    private static String hex(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(UUID.randomUUID().toString().replace("-", ""));
        return sb.substring(0, n);
    }
}
