/*
 * Stand-in for the shop backend that the admin app talks to: one API request (form fields m, a, t,
 * v, p and the JSON object r), with readers that accept numbers or strings, as the client's
 * coercion sends either.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.fenrivel.stubs.server.J.error;
import static com.fenrivel.stubs.server.J.s;

final class Req {
    final String m, a, v;
    final JsonObject r;
    final StubState st;
    /** The logged-in staff (null only for User/Login). */
    JsonObject user;
    /** return_message / msg of a success reply. */
    String message = "操作成功";

    Req(StubState st, String m, String a, String v, JsonObject r) {
        this.st = st;
        this.m = m;
        this.a = a;
        this.v = v;
        this.r = r;
    }

    String str(String k) {
        return s(r, k).trim();
    }

    /** A required value: "" gives the error "000001". */
    String need(String k, String label) {
        String v = str(k);
        if (v.isEmpty()) throw error("000001", label + "不能为空");
        return v;
    }

    /** A value from a fixed set; "" gives def. */
    String oneOf(String k, String def, String label, String... allowed) {
        String v = str(k);
        if (v.isEmpty()) return def;
        for (String x : allowed) if (x.equals(v)) return v;
        throw error("000001", label + "取值错误");
    }

    BigDecimal decimal(String k, String label, boolean required) {
        String v = str(k);
        if (v.isEmpty()) {
            if (required) throw error("000001", label + "不能为空");
            return null;
        }
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw error("000001", label + "格式错误");
        }
    }

    /** An array value that may also come as its JSON text; null when empty. */
    JsonArray array(String k) {
        JsonElement e = r.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) return e.getAsJsonArray();
        String text = e.getAsString().trim();
        if (text.isEmpty()) return null;
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException x) {
            throw error("000001", k + "格式错误");
        }
    }

    void requirePermission(String permission) {
        if (!st.can(user, permission)) throw error("020001", "没有操作权限");
    }

    String merchantId() {
        return s(user, "merchant_id");
    }

    /** "1"/"0": the String form of isAuth that most beans read. */
    String isAuth(String permission) {
        return st.can(user, permission) ? "1" : "0";
    }

    List<JsonObject> visibleShops() {
        return st.visibleShops(user);
    }

    /** Throws "020002" (无权查看该 + what) unless row is in a shop the user may see. */
    void mustSee(JsonObject row, String what) {
        if (!ids(visibleShops()).contains(s(row, "shop_id"))) throw error("020002", "无权查看该" + what);
    }

    /**
     * The shop named by r[k]: "" means every visible shop, else it must be one of them (error
     * "020002").
     */
    List<JsonObject> shops(String k) {
        String id = str(k);
        List<JsonObject> visible = visibleShops();
        if (id.isEmpty()) return visible;
        for (JsonObject sh : visible) {
            if (J.sameCode(s(sh, "id"), id)) {
                List<JsonObject> one = new ArrayList<>();
                one.add(sh);
                return one;
            }
        }
        throw error("020002", "无权查看该门店");
    }

    static Set<String> ids(List<JsonObject> objs) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : objs) ids.add(s(o, "id"));
        return ids;
    }

    /** Label of a shop selection: the shop's name, or 全部门店 for several. */
    static String shopsName(List<JsonObject> shops) {
        return shops.size() == 1 ? s(shops.get(0), "name") : "全部门店";
    }
}
