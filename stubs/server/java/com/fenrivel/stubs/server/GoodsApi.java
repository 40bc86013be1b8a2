/*
 * Stand-in for the shop backend that the admin app talks to: the main API's Goods actions (search
 * filters, search, detail, images, log).
 *
 * JSON types: every goods field is a string; GoodsDetail.isAuth is the String "1"/"0"; the filter
 * rows of Goods/GetIndex carry the client-side keys isChoose/isChooseId/tag as "" and index as 0.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.fenrivel.stubs.server.J.d;
import static com.fenrivel.stubs.server.J.error;
import static com.fenrivel.stubs.server.J.money;
import static com.fenrivel.stubs.server.J.o;
import static com.fenrivel.stubs.server.J.s;

/**
 * Serves goods requests from the shared in-memory state reached through q. index builds six fixed
 * filter rows, four from named option lists and two open ranges. search keeps goods in the
 * requested shops whose stock code or name contains the lowercased search text and that pass every
 * filter. It sorts them by gold weight, label price or update time, ascending for "1" and
 * descending for "2", with ties broken by numeric id. It then totals quantity, weight times
 * quantity and price times quantity over all matches, and only after that pages them with
 * Pages.after. The detail, image and log handlers first resolve the goods and check that the user
 * may see its shop, and the cost price appears only with the "board" permission. Image upload and
 * deletion move the update time and append a type "1" log entry, while addLog appends a type "2"
 * entry. The goods picture is the last image in its list.
 */
final class GoodsApi {
    private GoodsApi() {}

    static void register(Map<String, StubServer.Handler> h) {
        h.put("Goods/GetIndex", GoodsApi::index);
        h.put("Goods/SearchGoods", GoodsApi::search);
        h.put("Goods/GetGoodsDetail", GoodsApi::detail);
        h.put("Goods/UploadGoodsImages", GoodsApi::uploadImages);
        h.put("Goods/DeleteGoodsImages", GoodsApi::deleteImages);
        h.put("Goods/AddGoodsLog", GoodsApi::addLog);
    }

    /** Filter ids of Goods/GetIndex: 1–4 pick from lists (type "1"), 5 and 6 are min-max ranges (type "2"). */
    static JsonElement index(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        rows.add(filter("1", "品类", "1", q.st.array("categories")));
        rows.add(filter("2", "款式", "1", q.st.array("classifies")));
        rows.add(filter("3", "柜台", "1", q.st.array("libraries")));
        rows.add(filter("4", "状态", "1", q.st.array("goods_statuses")));
        rows.add(filter("5", "金重(g)", "2", new JsonArray()));
        rows.add(filter("6", "标价(元)", "2", new JsonArray()));
        return o("search_list", rows);
    }

    private static JsonObject filter(String id, String name, String type, JsonArray options) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : J.objs(options)) list.add(o("id", s(x, "id"), "name", s(x, "name")));
        return o("id", id, "name", name, "type", type, "list", list, "isChoose", "", "isChooseId", "", "tag", "", "index", 0);
    }

    static JsonElement search(Req q) {
        Set<String> shops = Req.ids(q.shops("search_merchant_shop_id"));
        String code = s(q.r, "stock_code").trim().toLowerCase();
        JsonArray filters = q.array("search_list");
        String kg = q.oneOf("kg_order", "0", "排序", "0", "1", "2");
        String upd = q.oneOf("update_order", "0", "排序", "0", "1", "2");
        String label = q.oneOf("label_order", "0", "排序", "0", "1", "2");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : q.st.list("goods")) {
            if (!shops.contains(s(g, "shop_id"))) continue;
            if (!code.isEmpty() && !s(g, "stock_code").toLowerCase().contains(code) && !s(g, "name").toLowerCase().contains(code)) continue;
            if (filters != null && !matches(g, filters)) continue;
            found.add(g);
        }
        // "1" ascending, "2" descending; without a sort key the newest update comes first.
        Comparator<JsonObject> cmp;
        String dir;
        if (!kg.equals("0")) {
            cmp = Comparator.comparing(g -> d(g, "gold_weight"));
            dir = kg;
        } else if (!label.equals("0")) {
            cmp = Comparator.comparing(g -> d(g, "label_price"));
            dir = label;
        } else {
            cmp = Comparator.comparing(g -> s(g, "at"));
            dir = upd.equals("1") ? "1" : "2";
        }
        cmp = cmp.thenComparing(g -> J.i(g, "id"));
        found.sort(dir.equals("2") ? cmp.reversed() : cmp);
        BigDecimal count = BigDecimal.ZERO, weight = BigDecimal.ZERO, price = BigDecimal.ZERO;
        for (JsonObject g : found) {
            BigDecimal n = d(g, "stock_num");
            count = count.add(n);
            weight = weight.add(d(g, "gold_weight").multiply(n));
            price = price.add(d(g, "label_price").multiply(n));
        }
        Pages.Page page = Pages.after(found, s(q.r, "last_id").trim(), q.st.pageSize());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : page.items) rows.add(row(q.st, g));
        return o("total", o("count", count.toPlainString(), "weight", money(weight), "sale_price", money(price)),
                "last_id", page.lastId, "goods_list", rows);
    }

    private static boolean matches(JsonObject g, JsonArray filters) {
        for (JsonObject f : J.objs(filters)) {
            String value = s(f, "id").trim();
            if (value.isEmpty()) continue;
            switch (s(f, "type_id")) {
                case "1": if (!in(value, s(g, "category_id"))) return false; break;
                case "2": if (!in(value, s(g, "classify_id"))) return false; break;
                case "3": if (!in(value, s(g, "library_id"))) return false; break;
                case "4": if (!in(value, s(g, "status"))) return false; break;
                case "5": if (!inRange(value, d(g, "gold_weight"))) return false; break;
                case "6": if (!inRange(value, d(g, "label_price"))) return false; break;
                default: throw error("000001", "筛选条件错误");
            }
        }
        return true;
    }

    private static boolean in(String commaList, String id) {
        Set<String> ids = new HashSet<>(Arrays.asList(commaList.split("\\s*,\\s*")));
        return ids.contains(id);
    }

    /** "min-max", either side may be empty. */
    private static boolean inRange(String range, BigDecimal v) {
        String[] p = range.split("-", 2);
        try {
            if (!p[0].trim().isEmpty() && v.compareTo(new BigDecimal(p[0].trim())) < 0) return false;
            if (p.length > 1 && !p[1].trim().isEmpty() && v.compareTo(new BigDecimal(p[1].trim())) > 0) return false;
        } catch (NumberFormatException e) {
            throw error("000001", "范围格式错误");
        }
        return true;
    }

    static String picUrl(JsonObject g) {
        JsonArray imgs = g.getAsJsonArray("images");
        return imgs == null || imgs.size() == 0 ? "" : imgs.get(imgs.size() - 1).getAsString();
    }

    private static JsonObject row(StubState st, JsonObject g) {
        return o("goods_id", s(g, "id"), "goods_name", s(g, "name"), "stock_code", s(g, "stock_code"),
                "label_price", s(g, "label_price"), "stock_num", s(g, "stock_num"), "status", s(g, "status"),
                "status_name", st.name("goods_statuses", s(g, "status")), "library_name", st.name("libraries", s(g, "library_id")),
                "gold_weight", s(g, "gold_weight"), "pic_url", picUrl(g));
    }

    /** The goods of r.goods_id, in a shop the user may see. */
    private static JsonObject goods(Req q) {
        JsonObject g = q.st.need("goods", q.need("goods_id", "商品编号"), "商品");
        q.mustSee(g, "商品");
        return g;
    }

    static JsonElement detail(Req q) {
        JsonObject g = goods(q);
        String shop = q.str("search_merchant_shop_id");
        if (!shop.isEmpty() && !J.sameCode(shop, s(g, "shop_id"))) throw error("030001", "该门店没有此商品");
        StubState st = q.st;
        JsonObject detail = row(st, g);
        detail.remove("goods_id");
        detail.addProperty("description", s(g, "description"));
        List<JsonObject> info = new ArrayList<>();
        info.add(kv("条码", s(g, "stock_code")));
        info.add(kv("品类", st.name("categories", s(g, "category_id"))));
        info.add(kv("款式", st.name("classifies", s(g, "classify_id"))));
        info.add(kv("所属门店", st.name("shops", s(g, "shop_id"))));
        info.add(kv("柜台", st.name("libraries", s(g, "library_id"))));
        info.add(kv("计价方式", "weight".equals(s(g, "price_mode")) ? "按克计价" : "按件计价"));
        info.add(kv("金重", s(g, "gold_weight") + "g"));
        info.add(kv("总重", s(g, "total_weight") + "g"));
        info.add(kv("标价", s(g, "label_price")));
        if (st.can(q.user, "board")) info.add(kv("成本价", s(g, "cost_price")));
        info.add(kv("更新时间", s(g, "at")));
        for (JsonElement a : g.getAsJsonArray("attrs")) info.add(kv(a.getAsJsonArray().get(0).getAsString(), a.getAsJsonArray().get(1).getAsString()));
        List<JsonObject> logs = J.objs(g.getAsJsonArray("logs"));
        Collections.reverse(logs); // newest first, also among entries of the same minute
        logs.sort(Comparator.comparing((JsonObject l) -> s(l, "at")).reversed());
        List<JsonObject> logRows = new ArrayList<>();
        for (JsonObject l : logs) logRows.add(logRow(st, l));
        return o("isAuth", q.isAuth("board"), "detail", detail, "goods", info, "log_list", logRows);
    }

    private static JsonObject kv(String k, String v) {
        return o("key", k, "value", v);
    }

    /** A log entry as GoodsDetail.log_list reads it: type "2" is a staff note with avatar, "1" a system entry. */
    static JsonObject logRow(StubState st, JsonObject l) {
        JsonObject staff = st.find("staff", s(l, "admin_id"));
        boolean byStaff = "2".equals(s(l, "type")) && staff != null;
        return o("admin_name", staff == null ? "系统" : s(staff, "real_name"), "content", s(l, "content"), "add_time", s(l, "at"),
                "type", s(l, "type"), "head_img_url", byStaff ? s(staff, "head_ico_url") : "");
    }

    private static JsonObject addLog(Req q, JsonObject g, String type, String content) {
        JsonObject l = o("admin_id", s(q.user, "id"), "type", type, "content", content, "at", q.st.now());
        g.getAsJsonArray("logs").add(l);
        return l;
    }

    static JsonElement uploadImages(Req q) {
        JsonObject g = goods(q);
        String url = q.need("goods_img_url", "图片地址");
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw error("000001", "图片地址格式错误");
        g.getAsJsonArray("images").add(url);
        g.addProperty("at", q.st.now());
        addLog(q, g, "1", s(q.user, "real_name") + " 上传了商品图片");
        q.message = "上传成功";
        return o("pic_url", url);
    }

    static JsonElement deleteImages(Req q) {
        JsonObject g = goods(q);
        JsonArray imgs = g.getAsJsonArray("images");
        if (imgs.size() == 0) throw error("030002", "该商品没有图片");
        g.add("images", new JsonArray());
        g.addProperty("at", q.st.now());
        addLog(q, g, "1", s(q.user, "real_name") + " 删除了商品图片");
        q.message = "删除成功";
        return null;
    }

    static JsonElement addLog(Req q) {
        JsonObject g = goods(q);
        String content = q.need("content", "日志内容");
        if (content.length() > 200) throw error("000001", "日志内容不能超过200字");
        JsonObject l = addLog(q, g, "2", content);
        q.message = "添加成功";
        return logRow(q.st, l);
    }
}
