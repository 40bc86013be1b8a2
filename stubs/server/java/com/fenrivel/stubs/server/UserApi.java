/*
 * Stand-in for the shop backend that the admin app talks to: the main API's User actions (login,
 * logout, profile, password, push switch, push log, versions, upgrade, gold prices) and the upload
 * token of Goods/getImgToken.
 *
 * JSON types follow what the app's beans read: ids, amounts and flags are strings ("1"/"0");
 * UserIndex.isAuth and GoldPrice.isAuth are the String "1"/"0" (GoldPrice's bean reads it through a
 * boolean getter); Upgrade.compulsory_upgrading is a JSON boolean and Upgrade.message an
 * array of strings.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.fenrivel.stubs.server.J.error;
import static com.fenrivel.stubs.server.J.money;
import static com.fenrivel.stubs.server.J.o;
import static com.fenrivel.stubs.server.J.s;

final class UserApi {
    private UserApi() {}

    static void register(Map<String, StubServer.Handler> h) {
        h.put("User/Login", UserApi::login);
        h.put("User/Logout", UserApi::logout);
        h.put("User/getIndex", UserApi::index);
        h.put("User/SaveUserInfo", UserApi::saveUserInfo);
        h.put("User/ModifyPwd", UserApi::modifyPwd);
        h.put("User/chagnePushStatus", UserApi::changePushStatus);
        h.put("User/pushLog", UserApi::pushLog);
        h.put("User/getVersionList", UserApi::versionList);
        h.put("User/AppUpgrade", UserApi::appUpgrade);
        h.put("User/GetGoldPriceList", UserApi::goldPriceList);
        h.put("User/SetGoldPrice", UserApi::setGoldPrice);
        h.put("Goods/getImgToken", UserApi::imgToken);
    }

    static JsonElement login(Req q) {
        String code = q.need("merchant_code", "商户编码");
        String name = q.need("user_name", "用户名");
        String password = s(q.r, "password");
        if (password.isEmpty()) throw error("000001", "密码不能为空");
        JsonObject merchant = null;
        for (JsonObject mc : q.st.list("merchants")) if (J.sameCode(s(mc, "code"), code)) merchant = mc;
        if (merchant == null) throw error("010001", "商户编码不存在");
        JsonObject staff = null;
        for (JsonObject u : q.st.list("staff")) {
            if (s(u, "merchant_id").equals(s(merchant, "id")) && J.sameCode(s(u, "username"), name)) staff = u;
        }
        if (staff == null || !s(staff, "password").equals(password)) throw error("010002", "用户名或密码错误");
        String token = q.st.login(staff);
        staff.addProperty("registration_id", q.str("registration_id"));
        q.message = "登录成功";
        return o("access_token", token, "user_id", s(staff, "id"), "merchant_id", s(staff, "merchant_id"),
                "merchant_shop_id", s(staff, "shop_id"), "merchant_shop_name", q.st.name("shops", s(staff, "shop_id")));
    }

    static JsonElement logout(Req q) {
        q.st.endSessions(s(q.user, "id"));
        q.message = "已退出登录";
        return null;
    }

    /** UserIndex.data; isAuth ("1"/"0" String) enables the shop shut-down switch. */
    static JsonObject indexData(Req q) {
        JsonObject u = q.user;
        JsonObject shop = q.st.find("shops", s(u, "shop_id"));
        return o("user_id", s(u, "id"), "username", s(u, "username"), "real_name", s(u, "real_name"),
                "role_list", s(q.st.role(u), "name"), "head_ico_url", s(u, "head_ico_url"), "is_push", s(u, "is_push"),
                "shop_name", s(shop, "name"), "shop_status", s(shop, "status"), "isAuth", q.isAuth("shop_switch"));
    }

    static JsonElement index(Req q) {
        return indexData(q);
    }

    static JsonElement saveUserInfo(Req q) {
        String url = q.need("head_ico_url", "头像地址");
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw error("000001", "头像地址格式错误");
        q.user.addProperty("head_ico_url", url);
        q.message = "头像已更新";
        return indexData(q);
    }

    static JsonElement modifyPwd(Req q) {
        String oldPwd = s(q.r, "old_pwd");
        String newPwd = s(q.r, "new_pwd");
        if (oldPwd.isEmpty() || newPwd.isEmpty()) throw error("000001", "密码不能为空");
        if (!s(q.user, "password").equals(oldPwd)) throw error("010003", "原密码错误");
        if (newPwd.length() < 6) throw error("010004", "新密码不能少于6位");
        if (newPwd.equals(oldPwd)) throw error("010004", "新密码不能与原密码相同");
        q.user.addProperty("password", newPwd);
        q.st.endSessions(s(q.user, "id"));
        q.message = "密码修改成功，请重新登录";
        return null;
    }

    static JsonElement changePushStatus(Req q) {
        String v = q.need("is_push", "推送状态");
        if (v.equals("true")) v = "1";
        if (v.equals("false")) v = "0";
        if (!v.equals("1") && !v.equals("0")) throw error("000001", "推送状态取值错误");
        q.user.addProperty("is_push", v);
        q.message = v.equals("1") ? "已开启推送" : "已关闭推送";
        return null;
    }

    static JsonElement pushLog(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : q.st.list("push_log")) {
            if (!s(p, "merchant_id").equals(q.merchantId())) continue;
            if (s(p, "staff_id").isEmpty() || s(p, "staff_id").equals(s(q.user, "id"))) l.add(p);
        }
        l.sort(Comparator.comparing((JsonObject p) -> s(p, "at")).thenComparing(p -> J.i(p, "id")).reversed());
        Pages.Page page = Pages.after(l, q.str("last_id"), q.st.pageSize());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : page.items) {
            rows.add(o("id", s(p, "id"), "title", s(p, "title"), "content", s(p, "content"), "create_date", s(p, "at")));
        }
        return o("last_id", page.lastId, "list", rows);
    }

    static JsonElement versionList(Req q) {
        List<JsonObject> l = q.st.list("versions");
        l.sort(Comparator.comparing((JsonObject x) -> J.i(x, "id")).reversed());
        Pages.Page page = Pages.after(l, q.str("last_id"), q.st.pageSize());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : page.items) {
            rows.add(o("id", s(x, "id"), "version", s(x, "version"), "memo", s(x, "memo"), "create_date", s(x, "at")));
        }
        return o("last_id", page.lastId, "list", rows);
    }

    /** Upgrade.data: is_update "1" when the seed's upgrade is newer than the v the app sent. */
    static JsonElement appUpgrade(Req q) {
        JsonObject up = q.st.db.getAsJsonObject("upgrade");
        boolean newer = compareVersions(q.v, s(up, "version")) < 0;
        q.message = newer ? "发现新版本" : "当前是最新版本";
        return o("is_update", newer ? "1" : "0", "version", s(up, "version"), "url", q.st.fileHost() + s(up, "file"),
                "compulsory_upgrading", J.b(up, "compulsory_upgrading"), "message", up.getAsJsonArray("message"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? J.dec(x[i].replaceAll("\\D", "")).intValue() : 0;
            int r = i < y.length ? J.dec(y[i].replaceAll("\\D", "")).intValue() : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    /** GoldPrice.data; isAuth is the String "1"/"0". */
    static JsonElement goldPriceList(Req q) {
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject br : brands(q)) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : J.objs(br.getAsJsonArray("list"))) {
                rows.add(o("id", s(row, "id"), "goods_type_name", s(row, "goods_type_name"), "sale_price", s(row, "sale_price"),
                        "recycle_price", s(row, "recycle_price"), "brand_id", s(br, "id")));
            }
            brands.add(o("id", s(br, "id"), "name", s(br, "name"), "list", rows));
        }
        return o("isAuth", q.isAuth("gold_price"), "price", brands);
    }

    static List<JsonObject> brands(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject br : q.st.list("gold_brands")) if (s(br, "merchant_id").equals(q.merchantId())) l.add(br);
        return l;
    }

    /** type 2 adds a row to brand_id; type 1 modifies row id of brand_id. */
    static JsonElement setGoldPrice(Req q) {
        q.requirePermission("gold_price");
        String type = q.oneOf("type", "", "操作类型", "1", "2");
        if (type.isEmpty()) throw error("000001", "操作类型不能为空");
        String brandId = q.need("brand_id", "品牌");
        JsonObject brand = null;
        for (JsonObject br : brands(q)) if (J.sameCode(s(br, "id"), brandId)) brand = br;
        if (brand == null) throw error("030001", "品牌不存在");
        String name = q.need("name", "品类名称");
        BigDecimal sale = q.decimal("sale_price", "销售价", true);
        if (sale.signum() <= 0) throw error("000001", "销售价必须大于0");
        BigDecimal recycle = q.decimal("recycle_price", "回收价", false);
        if (recycle != null && recycle.signum() < 0) throw error("000001", "回收价不能小于0");
        JsonArray list = brand.getAsJsonArray("list");
        JsonObject row = null;
        if (type.equals("1")) {
            String id = q.need("id", "金价编号");
            for (JsonObject x : J.objs(list)) if (J.sameCode(s(x, "id"), id)) row = x;
            if (row == null) throw error("030001", "金价记录不存在");
        }
        for (JsonObject x : J.objs(list)) {
            if (x != row && s(x, "goods_type_name").equals(name)) throw error("030003", "该品类已存在");
        }
        if (row == null) {
            row = o("id", q.st.nextId());
            list.add(row);
            q.message = "添加成功";
        } else {
            q.message = "修改成功";
        }
        row.addProperty("goods_type_name", name);
        row.addProperty("sale_price", money(sale));
        if (recycle != null || !row.has("recycle_price")) row.addProperty("recycle_price", money(recycle == null ? BigDecimal.ZERO : recycle));
        return null;
    }

    static JsonElement imgToken(Req q) {
        return o("token", Uploads.issueToken(q.st));
    }
}
