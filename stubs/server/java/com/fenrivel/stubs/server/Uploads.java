/*
 * Stand-in for Qiniu's form upload host (upload.qiniup.com: multipart POST / with token, key, file
 * and optional crc32; reply {"key","hash"} with an X-Reqid header, errors as HTTP 4xx with
 * {"error"}) and for the file host img.jewelry.example (GET of seeded images, uploaded files and
 * the upgrade package). Upload tokens have Qiniu's form access_key:sign:base64url(policy), signed
 * with the seed's stand-in key pair.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.fenrivel.stubs.server.J.o;
import static com.fenrivel.stubs.server.J.s;

final class Uploads {
    private Uploads() {}

    // ---- upload tokens ----

    static String issueToken(StubState st) {
        JsonObject qn = st.config().getAsJsonObject("qiniu");
        long deadline = System.currentTimeMillis() / 1000 + J.i(qn, "token_ttl_seconds");
        String policy = o("scope", s(qn, "bucket"), "deadline", deadline).toString();
        String encoded = b64(policy.getBytes(StandardCharsets.UTF_8));
        String token = s(qn, "access_key") + ":" + sign(s(qn, "secret_key"), encoded) + ":" + encoded;
        st.uploadTokens.add(token);
        return token;
    }

    /** null when the token is one this server issued, correctly signed and not expired; else the reason. */
    static String checkToken(StubState st, String token, String key) {
        JsonObject qn = st.config().getAsJsonObject("qiniu");
        String[] p = token.split(":");
        // Qiniu accepts any token whose access key, HMAC-SHA1 signature and policy check out, but
        // this stub also rejects a correctly signed token it did not hand out since its last
        // reset.
        if (p.length != 3 || !st.uploadTokens.contains(token)) return "bad token";
        if (!p[0].equals(s(qn, "access_key")) || !p[1].equals(sign(s(qn, "secret_key"), p[2]))) return "bad token";
        JsonObject policy;
        try {
            policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "bad token";
        }
        if (J.d(policy, "deadline").longValue() < System.currentTimeMillis() / 1000) return "expired token";
        String scope = s(policy, "scope");
        if (scope.contains(":") && !scope.substring(scope.indexOf(':') + 1).equals(key)) return "key doesn't match with scope";
        return null;
    }

    private static String sign(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /** Qiniu's etag of a file up to 4 MB: url-safe base64 of 0x16 followed by its SHA-1. */
    static String etag(byte[] data) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] out = new byte[21];
            out[0] = 0x16;
            System.arraycopy(sha, 0, out, 1, 20);
            return b64(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the upload host ----

    static void upload(HttpExchange ex, StubState st) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            qiniuReply(ex, 405, o("error", "method not allowed"));
            return;
        }
        Map<String, Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), StubServer.readAll(ex));
        if (parts == null) {
            qiniuReply(ex, 400, o("error", "invalid multipart format"));
            return;
        }
        // All other fields, such as custom x: variables, are ignored here, and the reply is always
        // key and hash rather than any custom body a Qiniu policy can request.
        Part token = parts.get("token"), file = parts.get("file"), keyPart = parts.get("key"), crc = parts.get("crc32");
        if (file == null) {
            qiniuReply(ex, 400, o("error", "file is not specified in multipart"));
            return;
        }
        String hash = etag(file.data);
        String key = keyPart == null ? hash : keyPart.text();
        String bad = token == null ? "token not specified" : checkToken(st, token.text(), key);
        if (bad != null) {
            qiniuReply(ex, 401, o("error", bad));
            return;
        }
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(file.data);
            if (!crc.text().equals(String.valueOf(c.getValue()))) {
                qiniuReply(ex, 406, o("error", "crc32 not match"));
                return;
            }
        }
        byte[] old = st.files.get(key);
        // A key that already holds different bytes always gets 614 here, even when the token's
        // scope names that key, whereas Qiniu lets a bucket:key token overwrite the file.
        if (old != null && !etag(old).equals(hash)) {
            qiniuReply(ex, 614, o("error", "file exists"));
            return;
        }
        st.files.put(key, file.data);
        qiniuReply(ex, 200, o("key", key, "hash", hash));
    }

    private static void qiniuReply(HttpExchange ex, int status, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        StubServer.send(ex, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static final class Part {
        final byte[] data;

        Part(byte[] data) {
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    /** Fields of a multipart/form-data body by name, or null when it cannot be read. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) return null;
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) return null;
        while (true) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) return null;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) return null;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = null;
            for (String h : headers.split("\r\n")) {
                if (!h.toLowerCase().startsWith("content-disposition")) continue;
                int n = h.indexOf("name=\"");
                if (n >= 0) name = h.substring(n + 6, h.indexOf('"', n + 6));
            }
            if (name != null) parts.put(name, new Part(data));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- the file host ----

    /** Fills st.files with the seed's images (solid-colour PNGs) and the upgrade package. */
    static void seedFiles(StubState st) {
        int size = J.i(st.config(), "image_size");
        for (Map.Entry<String, com.google.gson.JsonElement> e : st.db.getAsJsonObject("files").entrySet()) {
            st.files.put(e.getKey(), png(size, Integer.parseInt(e.getValue().getAsString().substring(1), 16)));
        }
        JsonObject up = st.db.getAsJsonObject("upgrade");
        st.files.put(s(up, "file"), upgradePackage(s(up, "version")));
    }

    static void serve(HttpExchange ex, StubState st) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] data = st.files.get(path);
        if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
            StubServer.send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
        } else if (data == null) {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(ex, 200, contentType(path, data), data);
        }
    }

    private static String contentType(String path, byte[] data) {
        String p = path.toLowerCase();
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') return "image/png";
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    /** A size×size PNG of one RGB colour. */
    static byte[] png(int size, int rgb) {
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        int32(ihdr, 0, size);
        int32(ihdr, 4, size);
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void int32(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4], crc = new byte[4];
        int32(len, 0, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        int32(crc, 0, (int) c.getValue());
        out.write(len, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(crc, 0, 4);
    }

    /** A small zip standing for the upgrade package (not an installable APK). */
    private static byte[] upgradePackage(String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("stand-in.txt"));
                zip.write(("Stand-in upgrade package, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
