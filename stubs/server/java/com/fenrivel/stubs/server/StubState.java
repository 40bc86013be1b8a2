/*
 * Stand-in for the shop backend that the admin app talks to: its whole state, loaded from
 * stubs/server/seed.json and changed in memory by the write actions (nothing is written back).
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.fenrivel.stubs.server.J.error;
import static com.fenrivel.stubs.server.J.s;

final class StubState {
    static final DateTimeFormatter AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final JsonObject db;
    final LocalDate today;
    /** access_token → staff id; a new login of the same staff, a logout or a password change ends the old one. */
    final Map<String, String> sessions = new HashMap<>();
    /** Qiniu upload tokens handed out by Goods/getImgToken. */
    final Set<String> uploadTokens = new LinkedHashSet<>();
    /** Files served by the file host: path (without leading slash) → bytes; seeded images and uploads. */
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100000;

    private StubState(JsonObject db) {
        this.db = db;
        String pinned = System.getProperty("stub.today", s(db, "today"));
        this.today = pinned.isEmpty() ? LocalDate.now() : LocalDate.parse(pinned);
        resolveDays(db);
    }

    /** Seed file: system property stub.seed.file, else stubs/server/seed.json under the working directory. */
    static StubState load() {
        String name = System.getProperty("stub.seed.file", "stubs/server/seed.json");
        Path p = Paths.get(name);
        try {
            if (Files.exists(p)) {
                try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    return new StubState(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
            InputStream in = StubState.class.getResourceAsStream("seed.json");
            if (in == null) throw new IllegalStateException("seed file not found: " + p.toAbsolutePath());
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new StubState(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + p.toAbsolutePath(), e);
        }
    }

    /** Every object with a "day" offset gets "at" = "yyyy-MM-dd HH:mm" (its "time", default 09:00). */
    private void resolveDays(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveDays(x);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day") && o.get("day").isJsonPrimitive() && o.get("day").getAsJsonPrimitive().isNumber()) {
                String time = s(o, "time").isEmpty() ? "09:00" : s(o, "time");
                o.addProperty("at", today.plusDays(o.get("day").getAsInt()) + " " + time);
            }
            for (Map.Entry<String, JsonElement> en : o.entrySet()) resolveDays(en.getValue());
        }
    }

    // ---- lookups ----

    JsonObject config() {
        return db.getAsJsonObject("config");
    }

    int pageSize() {
        return J.i(config(), "page_size");
    }

    String fileHost() {
        return s(config(), "file_host");
    }

    JsonArray array(String name) {
        return db.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        return J.objs(array(name));
    }

    JsonObject find(String arrayName, String id) {
        for (JsonObject o : list(arrayName)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    /** The record, or the error "030001" with the given message. */
    JsonObject need(String arrayName, String id, String what) {
        JsonObject o = id.isEmpty() ? null : find(arrayName, id);
        if (o == null) throw error("030001", what + "不存在");
        return o;
    }

    String name(String arrayName, String id) {
        JsonObject o = find(arrayName, id);
        return o == null ? "" : s(o, "name");
    }

    JsonObject role(JsonObject staff) {
        return db.getAsJsonObject("roles").getAsJsonObject(s(staff, "role"));
    }

    boolean can(JsonObject staff, String permission) {
        return J.b(role(staff), permission);
    }

    /** Shops the staff may see: all of the merchant's for an all_shops role, else the own shop. */
    List<JsonObject> visibleShops(JsonObject staff) {
        List<JsonObject> l = new ArrayList<>();
        boolean all = J.b(role(staff), "all_shops");
        for (JsonObject sh : list("shops")) {
            if (!s(sh, "merchant_id").equals(s(staff, "merchant_id"))) continue;
            if (all || s(sh, "id").equals(s(staff, "shop_id"))) l.add(sh);
        }
        return l;
    }

    // ---- clock, ids, tokens ----

    String now() {
        return LocalDateTime.of(today, LocalDateTime.now().toLocalTime()).format(AT);
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The staff of a live access_token, or the error "008001". */
    JsonObject session(String accessToken) {
        String id = sessions.get(accessToken);
        JsonObject staff = id == null ? null : find("staff", id);
        if (staff == null) throw error("008001", "登录已失效，请重新登录");
        return staff;
    }

    String login(JsonObject staff) {
        endSessions(s(staff, "id"));
        String token = randomHex(16);
        sessions.put(token, s(staff, "id"));
        return token;
    }

    void endSessions(String staffId) {
        sessions.values().removeIf(staffId::equals);
    }
}
