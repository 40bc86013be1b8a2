/*
 * Stand-in for the shop backend that the admin app talks to: the customer-service side — the ERP
 * API's exclusive_server actions (shops, chat staff, contacts, messages) and Customer/getMultiRecord,
 * and the main API's Customer/GetCustomerInfo.
 *
 * JSON types: ChatMessage.to_info.is_customer is a JSON boolean; each message carries its view type
 * (11 sent text, 12 sent image, 13 sent template, 14 sent coupon, 21 received text, 22 received
 * image) as a number under "itemType", the key the app's bean reads; ChatMessage.last_id is
 * always a string (the oldest message sent, so "" only for an empty conversation); MultiRecord
 * earning_record.status is a number and bonus_record.point a nested object; the rest are strings.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.fenrivel.stubs.server.J.error;
import static com.fenrivel.stubs.server.J.o;
import static com.fenrivel.stubs.server.J.s;

/**
 * Answers customer-service requests from in-memory state: registerMain and registerErp map action
 * names to handlers, and each handler reads request fields and shared state through q, then
 * returns a JSON tree built with o or throws a coded error. Customers are looked up within the
 * user's merchant by id, or by telephone when no id is given, and their logs are reversed before a
 * stable newest-first sort so that later entries with the same timestamp come first. Contact
 * counts for staff and shops follow count_type, where today means a timestamp that starts with the
 * state's current date. Messages are linked to contacts by id and ordered by time, then numeric
 * id, so the last one gives a contact's preview, and messageList pages backwards from last_id
 * through Pages.before.
 */
final class ChatApi {
    private ChatApi() {}

    static void registerMain(Map<String, StubServer.Handler> h) {
        h.put("Customer/GetCustomerInfo", ChatApi::customerInfo);
    }

    static void registerErp(Map<String, StubServer.Handler> h) {
        h.put("exclusive_server/getShopList", ChatApi::shopList);
        h.put("exclusive_server/getStaffList", ChatApi::staffList);
        h.put("exclusive_server/getLastContactList", ChatApi::lastContactList);
        h.put("exclusive_server/getMessageList", ChatApi::messageList);
        h.put("Customer/getMultiRecord", ChatApi::multiRecord);
    }

    /** A customer of the user's merchant, by r.customer_id or else r.telephone. */
    private static JsonObject customer(Req q) {
        String id = q.str("customer_id"), tel = q.str("telephone");
        if (id.isEmpty() && tel.isEmpty()) throw error("000001", "顾客编号不能为空");
        for (JsonObject c : q.st.list("customers")) {
            if (!s(c, "merchant_id").equals(q.merchantId())) continue;
            if (id.isEmpty() ? J.sameCode(s(c, "telephone"), tel) : J.sameCode(s(c, "id"), id)) return c;
        }
        throw error("030001", "顾客不存在");
    }

    /** CustomerDetail.data: log type "1" the customer, "2" staff, "3" the system. */
    static JsonElement customerInfo(Req q) {
        JsonObject c = customer(q);
        JsonObject info = o("id", s(c, "id"), "name", s(c, "name"), "telephone", s(c, "telephone"), "level", s(c, "level"),
                "level_name", s(c, "level_name"), "sex", s(c, "sex"), "headimg_url", s(c, "headimg_url"));
        List<JsonObject> infoList = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("info")) {
            infoList.add(o("title", e.getAsJsonArray().get(0).getAsString(), "content", e.getAsJsonArray().get(1).getAsString()));
        }
        List<JsonObject> logs = J.objs(c.getAsJsonArray("logs"));
        Collections.reverse(logs); // newest first, also among entries of the same minute
        logs.sort(Comparator.comparing((JsonObject l) -> s(l, "at")).reversed());
        List<JsonObject> logRows = new ArrayList<>();
        for (JsonObject l : logs) {
            String type = s(l, "type");
            JsonObject staff = q.st.find("staff", s(l, "admin_id"));
            String name = type.equals("1") ? s(c, "name") : staff != null ? s(staff, "real_name") : "系统";
            String head = type.equals("1") ? s(c, "headimg_url") : staff != null ? s(staff, "head_ico_url") : "";
            logRows.add(o("admin_name", name, "content", s(l, "content"), "add_time", s(l, "at"), "type", type, "head_img_url", head));
        }
        return o("info", info, "info_list", infoList, "log_list", logRows);
    }

    /** MultiRecord.data: earnings, bonus points and coupons of a customer. */
    static JsonElement multiRecord(Req q) {
        JsonObject c = customer(q);
        List<JsonObject> bonus = new ArrayList<>();
        for (JsonObject b : J.objs(c.getAsJsonArray("bonus"))) {
            bonus.add(o("point", o("point", s(b, "point"), "customer_name", s(c, "name")), "date", s(b, "at"), "comment", s(b, "comment")));
        }
        List<JsonObject> earnings = new ArrayList<>();
        for (JsonObject e : J.objs(c.getAsJsonArray("earnings"))) {
            JsonObject row = e.deepCopy();
            row.addProperty("status", J.i(e, "status"));
            earnings.add(row);
        }
        List<JsonObject> coupons = J.objs(c.getAsJsonArray("coupons"));
        return o("earning_amount", s(c, "earning_amount"), "bonus_record", bonus, "earning_record", earnings, "coupon_record", coupons);
    }

    static JsonElement shopList(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sh : q.visibleShops()) l.add(o("id", s(sh, "id"), "name", s(sh, "name")));
        return o("list", l);
    }

    private static boolean isToday(Req q, String at) {
        return at.startsWith(q.st.today.toString());
    }

    private static List<JsonObject> messagesOf(Req q, JsonObject contact) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : q.st.list("messages")) if (s(m, "contact_id").equals(s(contact, "id"))) l.add(m);
        l.sort(Comparator.comparing((JsonObject m) -> s(m, "at")).thenComparing(m -> J.i(m, "id")));
        return l;
    }

    /** count_type "1" all contacts, "2" added today, "3" talked to today. */
    private static boolean counts(Req q, JsonObject contact, String countType) {
        if (countType.equals("2")) return isToday(q, s(contact, "at"));
        if (countType.equals("3")) {
            for (JsonObject m : messagesOf(q, contact)) if (isToday(q, s(m, "at"))) return true;
            return false;
        }
        return true;
    }

    private static List<JsonObject> contacts(Req q, String key, String value, String countType) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : q.st.list("contacts")) if (s(c, key).equals(value) && counts(q, c, countType)) l.add(c);
        return l;
    }

    /** StaffList.data for r.current_shop_id ("" = the user's shop) and r.count_type. */
    static JsonElement staffList(Req q) {
        List<JsonObject> visible = q.visibleShops();
        JsonObject shop = null;
        String want = q.str("current_shop_id");
        for (JsonObject sh : visible) {
            if (want.isEmpty() ? s(sh, "id").equals(s(q.user, "shop_id")) : J.sameCode(s(sh, "id"), want)) shop = sh;
        }
        if (shop == null && want.isEmpty() && !visible.isEmpty()) shop = visible.get(0);
        if (shop == null) throw error("020002", "无权查看该门店");
        String countType = q.oneOf("count_type", "1", "统计类型", "1", "2", "3");
        String shopId = s(shop, "id");
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject u : q.st.list("staff")) {
            if (!s(u, "shop_id").equals(shopId) || !J.b(u, "chat")) continue;
            staff.add(o("id", s(u, "id"), "name", s(u, "real_name"), "customer_count",
                    String.valueOf(contacts(q, "staff_id", s(u, "id"), countType).size()), "headimg", s(u, "head_ico_url"), "count_type", countType));
        }
        JsonObject info = o("merchant_shop_name", s(shop, "name"), "merchant_shop_id", shopId,
                "day_new_count", String.valueOf(contacts(q, "shop_id", shopId, "2").size()),
                "user_count", String.valueOf(contacts(q, "shop_id", shopId, "1").size()),
                "day_contact_count", String.valueOf(contacts(q, "shop_id", shopId, "3").size()));
        return o("shop_info", info, "list", staff);
    }

    /** A chat staff member in a shop the user may see. */
    private static JsonObject chatStaff(Req q) {
        JsonObject u = q.st.need("staff", q.need("from_id", "客服编号"), "客服");
        q.mustSee(u, "客服");
        return u;
    }

    static JsonElement lastContactList(Req q) {
        JsonObject u = chatStaff(q);
        String shop = q.str("current_shop_id");
        if (!shop.isEmpty() && !J.sameCode(shop, s(u, "shop_id"))) throw error("000001", "客服不属于该门店");
        String countType = q.oneOf("count_type", "1", "统计类型", "1", "2", "3");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : contacts(q, "staff_id", s(u, "id"), countType)) {
            List<JsonObject> msgs = messagesOf(q, c);
            JsonObject last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
            String content = last == null ? "" : "img".equals(s(last, "kind")) ? "[图片]" : s(last, "content");
            rows.add(o("id", s(c, "id"), "nickname", s(c, "nickname"), "content", content,
                    "date", last == null ? s(c, "at") : s(last, "at"), "headimg", s(c, "headimg")));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "date")).reversed());
        String label = countType.equals("2") ? "今日新增" : countType.equals("3") ? "今日沟通" : "全部客户";
        return o("title", s(u, "real_name") + "·" + label + "(" + rows.size() + ")", "list", rows);
    }

    static JsonElement messageList(Req q) {
        JsonObject u = chatStaff(q);
        JsonObject c = q.st.need("contacts", q.need("customer_id", "顾客编号"), "会话");
        if (!s(c, "staff_id").equals(s(u, "id"))) throw error("030001", "会话不存在");
        Pages.Page page = Pages.before(messagesOf(q, c), q.str("last_id"), J.i(q.st.config(), "chat_page_size"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : page.items) {
            int kind = "img".equals(s(m, "kind")) ? 2 : "template".equals(s(m, "kind")) ? 3 : "coupon".equals(s(m, "kind")) ? 4 : 1;
            if ("in".equals(s(m, "dir")) && kind > 2) kind = 1;
            int type = ("in".equals(s(m, "dir")) ? 20 : 10) + kind;
            rows.add(o("id", s(m, "id"), "date", s(m, "at"), "content", s(m, "content"), "itemType", type));
        }
        JsonObject to = o("customer_id", s(c, "customer_id"), "is_customer", !s(c, "customer_id").isEmpty(), "telephone", s(c, "telephone"),
                "headimg", s(c, "headimg"), "nickname", s(c, "nickname"));
        return o("last_id", page.lastId, "to_info", to, "my_info", o("headimg", s(u, "head_ico_url"), "name", s(u, "real_name")), "list", rows);
    }
}
