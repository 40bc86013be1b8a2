/*
 * Stand-in for the shop backend that the admin app talks to: the main API's Audit actions (review
 * index, order list, order detail, check detail, record detail, confirm).
 *
 * JSON types: ReviewIndex.isAuth is a JSON boolean (the screen reads it as a Kotlin Boolean);
 * ready_num and show_type are numbers; ReviewDetails.data.status is a number; every other value is
 * a string. Order status: "1" passed, "2" done, "3" waiting, "4" returned.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.fenrivel.stubs.server.J.error;
import static com.fenrivel.stubs.server.J.o;
import static com.fenrivel.stubs.server.J.s;

final class AuditApi {
    private AuditApi() {}

    static void register(Map<String, StubServer.Handler> h) {
        h.put("Audit/GetIndex", AuditApi::index);
        h.put("Audit/GetOrderList", AuditApi::orderList);
        h.put("Audit/GetOrderDetail", AuditApi::orderDetail);
        h.put("Audit/GetOrderCheckDetail", AuditApi::checkDetail);
        h.put("Audit/GetRecordDetail", AuditApi::recordDetail);
        h.put("Audit/ConfirmOrder", AuditApi::confirm);
    }

    private static List<JsonObject> orders(Req q) {
        Set<String> shops = Req.ids(q.visibleShops());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : q.st.list("audit_orders")) if (shops.contains(s(o, "shop_id"))) l.add(o);
        return l;
    }

    /** ReviewIndex.data: the order types in rows of four, each with its waiting count. */
    static JsonElement index(Req q) {
        List<JsonObject> orders = orders(q);
        List<List<JsonObject>> rows = new ArrayList<>();
        for (JsonObject t : q.st.list("audit_types")) {
            int ready = 0;
            for (JsonObject o : orders) if (s(o, "type_id").equals(s(t, "id")) && "3".equals(s(o, "status"))) ready++;
            if (rows.isEmpty() || rows.get(rows.size() - 1).size() == 4) rows.add(new ArrayList<>());
            rows.get(rows.size() - 1).add(o("order_type_name", s(t, "name"), "order_type_id", s(t, "id"), "ready_num", ready,
                    "pic_url", s(t, "pic_url")));
        }
        return o("isAuth", q.st.can(q.user, "audit"), "audit_list", rows);
    }

    private static JsonObject type(Req q) {
        return q.st.need("audit_types", q.need("order_type_id", "单据类型"), "单据类型");
    }

    /** The order of r.order_id and r.order_type_id, in a shop the user may see. */
    private static JsonObject order(Req q) {
        JsonObject t = type(q);
        JsonObject o = q.st.need("audit_orders", q.need("order_id", "单据编号"), "单据");
        if (!s(o, "type_id").equals(s(t, "id"))) throw error("030001", "单据不存在");
        q.mustSee(o, "单据");
        return o;
    }

    static JsonElement orderList(Req q) {
        JsonObject t = type(q);
        String status = q.oneOf("status", "", "审核状态", "1", "2", "3", "4");
        String users = q.str("admin_user_ids");
        Set<String> userIds = users.isEmpty() ? null : new HashSet<>(Arrays.asList(users.split("\\s*,\\s*")));
        String dateId = q.oneOf("date_id", "", "时间", "1", "2", "3");
        LocalDate today = q.st.today;
        LocalDate from = dateId.equals("1") ? today : dateId.equals("2") ? today.minusDays(6) : dateId.equals("3") ? today.withDayOfMonth(1) : null;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders(q)) {
            if (!s(o, "type_id").equals(s(t, "id"))) continue;
            if (!status.isEmpty() && !status.equals(s(o, "status"))) continue;
            if (userIds != null && !userIds.contains(s(o, "staff_id"))) continue;
            if (from != null && LocalDate.parse(s(o, "at").substring(0, 10)).isBefore(from)) continue;
            l.add(o);
        }
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "at")).thenComparing(o -> J.i(o, "id")).reversed());
        Pages.Page page = Pages.after(l, s(q.r, "last_id").trim(), q.st.pageSize());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : page.items) {
            List<JsonObject> ext = new ArrayList<>();
            ext.add(o("key", "申请门店", "value", q.st.name("shops", s(o, "shop_id"))));
            ext.add(o("key", "申请人", "value", staffName(q, s(o, "staff_id"))));
            List<String[]> own = extend(o);
            if (!own.isEmpty()) ext.add(o("key", own.get(0)[0], "value", own.get(0)[1]));
            rows.add(o("order_id", s(o, "id"), "order_sn", s(o, "sn"), "create_time", s(o, "at"), "status", s(o, "status"),
                    "status_name", q.st.name("audit_statuses", s(o, "status")), "show_type", J.i(t, "show_type"), "extend_list", ext));
        }
        return o("last_id", page.lastId, "order_type_name", s(t, "name"), "search_list", searchList(q), "order_list", rows);
    }

    /** Filter options; an option's value is admin_user_ids when set, else its id. */
    private static JsonObject searchList(Req q) {
        List<JsonObject> users = new ArrayList<>();
        users.add(option("全部", "", ""));
        for (JsonObject sh : q.visibleShops()) {
            List<String> ids = new ArrayList<>();
            for (JsonObject u : q.st.list("staff")) if (s(u, "shop_id").equals(s(sh, "id"))) ids.add(s(u, "id"));
            users.add(option(s(sh, "name") + "全员", "shop" + s(sh, "id"), String.join(",", ids)));
            for (JsonObject u : q.st.list("staff")) {
                if (s(u, "shop_id").equals(s(sh, "id"))) users.add(option(s(u, "real_name"), s(u, "id"), ""));
            }
        }
        List<JsonObject> statuses = new ArrayList<>();
        statuses.add(option("全部", "", ""));
        for (String id : new String[]{"3", "1", "2", "4"}) statuses.add(option(q.st.name("audit_statuses", id), id, ""));
        List<JsonObject> dates = new ArrayList<>();
        dates.add(option("全部", "", ""));
        dates.add(option("今天", "1", ""));
        dates.add(option("近7天", "2", ""));
        dates.add(option("本月", "3", ""));
        return o("status_list", statuses, "admin_user_list", users, "date_list", dates);
    }

    private static JsonObject option(String name, String id, String adminUserIds) {
        return o("name", name, "id", id, "admin_user_ids", adminUserIds);
    }

    private static String staffName(Req q, String id) {
        JsonObject u = q.st.find("staff", id);
        return u == null ? "" : s(u, "real_name");
    }

    private static List<String[]> extend(JsonObject o) {
        List<String[]> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("extend")) {
            l.add(new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString(), e.getAsJsonArray().get(2).getAsString()});
        }
        return l;
    }

    /** Key/value rows of an order: type, shop, applicant, its own rows, then the audit result. */
    private static List<String[]> facts(Req q, JsonObject o) {
        List<String[]> l = new ArrayList<>();
        l.add(new String[]{"单据类型", q.st.name("audit_types", s(o, "type_id")), "0"});
        l.add(new String[]{"申请门店", q.st.name("shops", s(o, "shop_id")), "0"});
        l.add(new String[]{"申请人", staffName(q, s(o, "staff_id")), "0"});
        l.addAll(extend(o));
        if (!s(o, "auditor_id").isEmpty()) {
            l.add(new String[]{"审核人", staffName(q, s(o, "auditor_id")), "0"});
            l.add(new String[]{"审核意见", s(o, "audit_info"), "4".equals(s(o, "status")) ? "1" : "0"});
        }
        return l;
    }

    static JsonElement orderDetail(Req q) {
        JsonObject o = order(q);
        List<JsonObject> ext = new ArrayList<>();
        for (String[] f : facts(q, o)) ext.add(o("key", f[0], "value", f[1]));
        JsonObject detail = o("order_id", s(o, "id"), "merchant_shop_id", s(o, "shop_id"), "order_sn", s(o, "sn"),
                "create_time", s(o, "at"), "status", s(o, "status"), "status_name", q.st.name("audit_statuses", s(o, "status")),
                "extend_list", ext);
        List<JsonObject> records = J.objs(o.getAsJsonArray("records"));
        Pages.Page page = Pages.after(records, s(q.r, "last_id").trim(), q.st.pageSize());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page.items) {
            boolean hasDetail = r.getAsJsonArray("detail").size() > 0;
            rows.add(o("record_id", s(r, "id"), "is_detail", hasDetail ? "1" : "0", "extend_list", r.getAsJsonArray("cells")));
        }
        return o("last_id", page.lastId, "detail", detail, "head_list", o.getAsJsonArray("head"), "record_list", rows);
    }

    /** ReviewDetails.data for return and cancel orders; status is a number, type "1" marks a red row. */
    static JsonElement checkDetail(Req q) {
        JsonObject o = order(q);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(o("title", "单号", "data", s(o, "sn"), "type", "0"));
        rows.add(o("title", "申请时间", "data", s(o, "at"), "type", "0"));
        for (String[] f : facts(q, o)) rows.add(o("title", f[0], "data", f[1], "type", f[2]));
        rows.add(o("title", "审核状态", "data", q.st.name("audit_statuses", s(o, "status")), "type", "4".equals(s(o, "status")) ? "1" : "0"));
        String title = q.st.name("audit_types", s(o, "type_id")).replace("审核", "详情");
        return o("title", title, "status", J.i(o, "status"), "list", rows);
    }

    static JsonElement recordDetail(Req q) {
        JsonObject o = order(q);
        String id = q.need("record_id", "记录编号");
        for (JsonObject r : J.objs(o.getAsJsonArray("records"))) {
            if (!J.sameCode(s(r, "id"), id)) continue;
            List<JsonObject> ext = new ArrayList<>();
            for (JsonElement e : r.getAsJsonArray("detail")) {
                ext.add(o("key", e.getAsJsonArray().get(0).getAsString(), "value", e.getAsJsonArray().get(1).getAsString(),
                        "isColor", e.getAsJsonArray().get(2).getAsString()));
            }
            if (ext.isEmpty()) throw error("030001", "该记录没有详情");
            return o("detail", o("extend_list", ext));
        }
        throw error("030001", "记录不存在");
    }

    /** type "1" passes, "4" returns with a reason; only waiting orders ("3") can be confirmed. */
    static JsonElement confirm(Req q) {
        q.requirePermission("audit");
        JsonObject o = order(q);
        String type = q.oneOf("type", "", "审核类型", "1", "4");
        if (type.isEmpty()) throw error("000001", "审核类型不能为空");
        String info = q.str("audit_info");
        if (type.equals("4") && info.isEmpty()) throw error("000001", "请填写退回原因");
        String shop = q.str("order_merchant_shop_id");
        if (!shop.isEmpty() && !J.sameCode(shop, s(o, "shop_id"))) throw error("000001", "单据门店不符");
        if (!"3".equals(s(o, "status"))) throw error("030002", "该单据已审核，不能重复操作");
        o.addProperty("status", type);
        o.addProperty("audit_info", type.equals("1") && info.isEmpty() ? "同意" : info);
        o.addProperty("auditor_id", s(q.user, "id"));
        o.addProperty("audit_at", q.st.now());
        String typeName = q.st.name("audit_types", s(o, "type_id"));
        q.st.array("push_log").add(o("id", q.st.nextId(), "merchant_id", q.merchantId(), "staff_id", s(o, "staff_id"),
                "title", "审核结果", "content", typeName + " " + s(o, "sn") + (type.equals("1") ? " 已通过" : " 已退回：" + info),
                "at", q.st.now()));
        q.message = type.equals("1") ? "审核通过" : "已退回";
        return null;
    }
}
