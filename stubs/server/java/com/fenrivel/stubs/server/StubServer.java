/*
 * Stand-in for the backends the admin app talks to, in one HTTP server on the JDK's
 * com.sun.net.httpserver, told apart by the Host header:
 *   api.jewelry.example  main API: POST / with form fields m, a, t, v, p, r (r a JSON object);
 *                        replies {return_code ("000000" ok), return_message, token, data}
 *   api.example          ERP API: POST /api.php/<m>/<a>, same form; replies {code ("0" ok), msg, token, data}
 *   upload.qiniup.com    Qiniu form upload (see Uploads)
 *   img.jewelry.example  GET of images, uploaded files and the upgrade package
 * The hosts reach this machine through the hosts file stubs/hosts (-Djdk.net.hosts.file). State comes
 * from stubs/server/seed.json (-Dstub.seed.file to use another; -Dstub.today=yyyy-MM-dd pins the date).
 *
 * Start: java -cp <classes>:gson-2.8.9.jar com.fenrivel.stubs.server.StubServer [port, default 80]
 * From tests in the same JVM: StubServer.start(80) ... StubServer.stop(); StubServer.reset() reloads the seed.
 *
 * Error codes (HTTP 200): 000001 wrong or missing input, 008001 unknown or outdated access_token,
 * 009404 unknown action, 010001 unknown merchant code, 010002 wrong user name or password,
 * 010003 wrong old password, 010004 unfit new password, 020001 no permission, 020002 shop not visible,
 * 030001 not found, 030002 state does not allow it, 030003 duplicate. ERP replies use the same codes
 * in "code"; a 008001 there also carries return_code, which the app's converter checks.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.fenrivel.stubs.server.J.o;
import static com.fenrivel.stubs.server.J.s;

public final class StubServer {
    static final String MAIN_HOST = "api.jewelry.example";
    static final String ERP_HOST = "api.example";
    static final String UPLOAD_HOST = "upload.qiniup.com";
    static final String FILE_HOST = "img.jewelry.example";

    /** One action: returns the reply's data (null for none) or throws J.ApiError. */
    interface Handler {
        JsonElement handle(Req q);
    }

    private static final Map<String, Handler> MAIN = new HashMap<>();
    private static final Map<String, Handler> ERP = new HashMap<>();

    static {
        UserApi.register(MAIN);
        GoodsApi.register(MAIN);
        BoardApi.register(MAIN);
        AuditApi.register(MAIN);
        ChatApi.registerMain(MAIN);
        ChatApi.registerErp(ERP);
    }

    /** Actions whose screens read data without checking return_code: their errors carry an empty page. */
    private static final String[] UNCHECKED = {"User/pushLog", "User/getVersionList", "Summary/GetMerchantShopTotalDetail"};

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile StubState state;
    private static volatile boolean log;

    private StubServer() {}

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        log = true;
        start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        System.out.println("stand-in server on port " + port() + " for " + MAIN_HOST + ", " + ERP_HOST + ", " + UPLOAD_HOST + ", " + FILE_HOST);
        Thread.currentThread().join();
    }

    /** Starts on port (0 picks a free one), with the state freshly loaded from the seed. */
    public static synchronized void start(int port) {
        stop();
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress(port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** Reloads the seed: logins, uploads and every write are forgotten. */
    public static synchronized void reset() {
        StubState st = StubState.load();
        Uploads.seedFiles(st);
        state = st;
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            StubState st = state;
            synchronized (st) {
                switch (host) {
                    case MAIN_HOST:
                        api(ex, st, false);
                        break;
                    case ERP_HOST:
                        api(ex, st, true);
                        break;
                    case UPLOAD_HOST:
                        Uploads.upload(ex, st);
                        break;
                    case FILE_HOST:
                        Uploads.serve(ex, st);
                        break;
                    default:
                        send(ex, 404, "text/plain", ("unknown host: " + host).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, StubState st, boolean erp) throws IOException {
        String path = ex.getRequestURI().getPath();
        String m, a;
        if (erp) {
            String[] p = path.split("/");
            if (p.length != 4 || !p[1].equals("api.php")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            m = p[2];
            a = p[3];
        } else if (!path.equals("/")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        } else {
            m = a = null;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = form(new String(readAll(ex), StandardCharsets.UTF_8));
        if (m == null) {
            m = form.getOrDefault("m", header(ex, "m")).trim();
            a = form.getOrDefault("a", header(ex, "a")).trim();
        }
        JsonObject reply = call(st, erp, m, a, form);
        if (log) System.out.println((erp ? ERP_HOST : MAIN_HOST) + " " + m + "/" + a + " -> " + s(reply, erp ? "code" : "return_code"));
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject call(StubState st, boolean erp, String m, String a, Map<String, String> form) {
        String action = m + "/" + a;
        JsonObject reply = new JsonObject();
        try {
            Handler h = (erp ? ERP : MAIN).get(action);
            if (h == null) throw J.error("009404", "未知接口：" + action);
            JsonObject r;
            try {
                r = JsonParser.parseString(form.getOrDefault("r", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw J.error("000001", "参数r格式错误");
            }
            Req q = new Req(st, m, a, form.getOrDefault("v", ""), r);
            if (erp || !action.equals("User/Login")) q.user = st.session(s(r, "access_token"));
            JsonElement data = h.handle(q);
            reply.addProperty(erp ? "code" : "return_code", erp ? "0" : "000000");
            reply.addProperty(erp ? "msg" : "return_message", q.message);
            if (data != null) reply.add("data", data);
        } catch (J.ApiError e) {
            reply.addProperty(erp ? "code" : "return_code", e.code);
            reply.addProperty(erp ? "msg" : "return_message", e.getMessage());
            if (erp && e.code.equals("008001")) {
                reply.addProperty("return_code", e.code);
                reply.addProperty("return_message", e.getMessage());
            }
            for (String u : UNCHECKED) if (!erp && u.equals(action)) reply.add("data", o("last_id", "", "list", new java.util.ArrayList<>()));
        }
        reply.addProperty("token", st.randomHex(12));
        return reply;
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped; a missing r then answers 000001
            }
        }
        return m;
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Sends status and body with Content-Length (none for HEAD). */
    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
