/*
 * Stand-in for the shop backend that the admin app talks to: the report boards (Summary actions and
 * User/GetShopSaleBoard), computed from the seed's sales, refunds, old-material records, goods in
 * stock, gold prices and shop costs for the shops and period of each request.
 *
 * JSON types: isAuth is the String "1"/"0" (SalesBoard, StockBoard, FinancialBoard, Performance,
 * HomeIndex); SalesBoard.percent amount/amount_percent/total_num and sale_over_time.amount are JSON
 * numbers, sale_over_time.value a numeric string; GetShopStockDetail's data is an array;
 * new_stock_list and FinancialBoard.detail are objects keyed by shop id; everything else is a string.
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.fenrivel.stubs.server.J.d;
import static com.fenrivel.stubs.server.J.error;
import static com.fenrivel.stubs.server.J.money;
import static com.fenrivel.stubs.server.J.num;
import static com.fenrivel.stubs.server.J.o;
import static com.fenrivel.stubs.server.J.s;

final class BoardApi {
    private BoardApi() {}

    static void register(Map<String, StubServer.Handler> h) {
        h.put("Summary/GetHttpUrlData", BoardApi::httpUrlData);
        h.put("Summary/GetSaleBoard", BoardApi::saleBoard);
        h.put("Summary/GetShopSaleDetail", BoardApi::shopSaleDetail);
        h.put("Summary/GetMerchantShopTotalDetail", BoardApi::shopTotalDetail);
        h.put("Summary/Statistics", BoardApi::statistics);
        h.put("Summary/Inventory", BoardApi::inventory);
        h.put("Summary/GetShopStockBoard", BoardApi::stockBoard);
        h.put("Summary/GetShopStockDetail", BoardApi::stockDetail);
        h.put("Summary/GetShopFinanceBoard", BoardApi::financeBoard);
        h.put("Summary/ChangeShopStatus", BoardApi::changeShopStatus);
        h.put("User/GetShopSaleBoard", BoardApi::performance);
    }

    // ---- shared sums ----

    /** Records of a seed list in the given shops and period. */
    private static List<JsonObject> records(Req q, String list, Set<String> shops, Period p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : q.st.list(list)) if (shops.contains(s(x, "shop_id")) && (p == null || p.has(s(x, "at")))) l.add(x);
        return l;
    }

    private static BigDecimal sum(List<JsonObject> l, String key) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject x : l) t = t.add(d(x, key));
        return t;
    }

    private static Period period(Req q) {
        return Period.parse(q.str("date_type"), q.str("date_value"), q.st.today);
    }

    private static List<JsonObject> shopList(List<JsonObject> shops) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sh : shops) l.add(o("id", s(sh, "id"), "name", s(sh, "name")));
        return l;
    }

    /** Sales figures of shops in a period. */
    private static final class Stats {
        BigDecimal sales, refunds, recycle, profit, weight;
        int orders, pieces;

        Stats(Req q, Set<String> shops, Period p) {
            List<JsonObject> sold = records(q, "sales", shops, p);
            List<JsonObject> back = records(q, "refunds", shops, p);
            sales = sum(sold, "amount");
            refunds = sum(back, "amount");
            recycle = sum(records(q, "old_materials", shops, p), "recycle_amount");
            profit = sales.subtract(sum(sold, "cost")).subtract(refunds.subtract(sum(back, "cost")));
            weight = sum(sold, "gold_weight");
            orders = sold.size();
            pieces = sum(sold, "num").intValue();
        }
    }

    /** One head tile: value, and its change against the previous period ("0" hides the arrow). */
    private static JsonObject tile(String title, String value, BigDecimal now, BigDecimal before, Period p) {
        String pct = "", color = "0";
        if (before.signum() != 0) {
            BigDecimal change = now.subtract(before).multiply(BigDecimal.valueOf(100)).divide(before.abs(), 2, RoundingMode.HALF_UP);
            pct = change.abs().toPlainString() + "%";
            color = change.signum() >= 0 ? "1" : "2";
        }
        return o("title", title, "tag_value", value, "tag_title", p.compareTitle(), "tag_percentage", pct, "tag_color_type", color);
    }

    private static JsonObject head(Req q, Set<String> shops, Period p) {
        Stats c = new Stats(q, shops, p), v = new Stats(q, shops, p.previous());
        JsonObject head = tile("销售总额(元)", money(c.sales), c.sales, v.sales, p);
        List<JsonObject> items = new ArrayList<>();
        items.add(tile("订单数(单)", String.valueOf(c.orders), BigDecimal.valueOf(c.orders), BigDecimal.valueOf(v.orders), p));
        items.add(tile("销售件数(件)", String.valueOf(c.pieces), BigDecimal.valueOf(c.pieces), BigDecimal.valueOf(v.pieces), p));
        items.add(tile("销售金重(g)", money(c.weight), c.weight, v.weight, p));
        items.add(tile("退货金额(元)", money(c.refunds), c.refunds, v.refunds, p));
        items.add(tile("旧料回收(元)", money(c.recycle), c.recycle, v.recycle, p));
        items.add(tile("毛利(元)", money(c.profit), c.profit, v.profit, p));
        head.add("items", J.arr(items));
        return head;
    }

    /** SalesBoard.data for the given shops: head, ranking, category shares and the trend over time. */
    private static JsonObject salesData(Req q, List<JsonObject> shops, Period p) {
        Set<String> ids = Req.ids(shops);
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonObject sh : shops) {
            Set<String> one = Req.ids(Collections.singletonList(sh));
            Stats st = new Stats(q, one, p);
            ranking.add(o("merchant_shop_id", s(sh, "id"), "merchant_shop_name", s(sh, "name"), "pay_amount", money(st.sales.subtract(st.refunds))));
        }
        ranking.sort((a, b) -> d(b, "pay_amount").compareTo(d(a, "pay_amount")));
        List<JsonObject> sold = records(q, "sales", ids, p);
        BigDecimal total = sum(sold, "amount");
        List<JsonObject> percent = new ArrayList<>();
        for (JsonObject cat : q.st.list("categories")) {
            BigDecimal amount = BigDecimal.ZERO, pieces = BigDecimal.ZERO;
            for (JsonObject x : sold) {
                if (s(x, "category_id").equals(s(cat, "id"))) {
                    amount = amount.add(d(x, "amount"));
                    pieces = pieces.add(d(x, "num"));
                }
            }
            if (amount.signum() == 0) continue;
            BigDecimal share = amount.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP);
            percent.add(o("name", s(cat, "name"), "amount", num(amount), "amount_percent", share, "total_num", pieces.intValue()));
        }
        return o("title", p.title(), "isAuth", q.isAuth("board"), "date_type", p.dateType(), "date_value", p.dateValue(),
                "search_merchant_shop_name", Req.shopsName(shops), "head", head(q, ids, p), "order_list", ranking,
                "merchant_shop_list", shopList(q.visibleShops()), "percent", percent, "sale_over_time", trend(sold, p));
    }

    /** Sales per hour (a day), per day (a month) or per month (a year); value is the numeric x label. */
    private static List<JsonObject> trend(List<JsonObject> sold, Period p) {
        Map<Integer, BigDecimal> buckets = new LinkedHashMap<>();
        int from = p.type == 3 ? 0 : 1;
        int to = p.type == 3 ? 23 : p.type == 2 ? p.start.lengthOfMonth() : 12;
        for (int i = from; i <= to; i++) buckets.put(i, BigDecimal.ZERO);
        for (JsonObject x : sold) {
            String at = s(x, "at");
            int key = p.type == 3 ? Integer.parseInt(at.substring(11, 13)) : p.type == 2 ? Integer.parseInt(at.substring(8, 10))
                    : Integer.parseInt(at.substring(5, 7));
            buckets.put(key, buckets.getOrDefault(key, BigDecimal.ZERO).add(d(x, "amount")));
        }
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, BigDecimal> e : buckets.entrySet()) {
            int k = e.getKey();
            String time = p.type == 3 ? String.format("%02d:00", k) : p.type == 2 ? String.format("%02d-%02d", p.start.getMonthValue(), k)
                    : String.format("%d-%02d", p.start.getYear(), k);
            l.add(o("time", time, "value", String.valueOf(k), "amount", num(e.getValue())));
        }
        return l;
    }

    // ---- actions ----

    /** HomeIndex.data: which boards the user may open ("1"/"0"). */
    static JsonElement httpUrlData(Req q) {
        String auth = q.isAuth("board");
        return o("isAuth", auth, "GetSaleBoard", auth, "GetShopStockBoard", auth, "GetShopFinanceBoard", auth);
    }

    static JsonElement saleBoard(Req q) {
        return salesData(q, q.visibleShops(), period(q));
    }

    static JsonElement shopSaleDetail(Req q) {
        return salesData(q, q.shops("search_merchant_shop_id"), period(q));
    }

    /** Performance.data: each staff member's sales, old-material and refund amounts. */
    static JsonElement performance(Req q) {
        List<JsonObject> shops = q.shops("search_merchant_shop_id");
        Set<String> ids = Req.ids(shops);
        Period p = period(q);
        List<JsonObject> sold = records(q, "sales", ids, p), back = records(q, "refunds", ids, p), old = records(q, "old_materials", ids, p);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : q.st.list("staff")) {
            if (!ids.contains(s(u, "shop_id")) || J.b(q.st.role(u), "all_shops")) continue;
            rows.add(o("admin_user_id", s(u, "id"), "user_name", s(u, "real_name"), "sale_amount", money(sumBy(sold, u, "amount")),
                    "old_amount", money(sumBy(old, u, "recycle_amount")), "refund_amount", money(sumBy(back, u, "amount"))));
        }
        rows.sort((a, b) -> d(b, "sale_amount").compareTo(d(a, "sale_amount")));
        return o("isAuth", q.isAuth("board"), "title", p.title(), "date_type", p.dateType(), "date_value", p.dateValue(),
                "search_merchant_shop_name", Req.shopsName(shops), "list", rows);
    }

    private static BigDecimal sumBy(List<JsonObject> l, JsonObject staff, String key) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject x : l) if (s(x, "staff_id").equals(s(staff, "id"))) t = t.add(d(x, key));
        return t;
    }

    /** ShopTotalDetail.data: type "1" new-goods sales per category, "2" old material per kind. */
    static JsonElement shopTotalDetail(Req q) {
        Set<String> ids = Req.ids(q.shops("merchant_shop_search_id"));
        String type = q.oneOf("type", "", "类型", "1", "2");
        if (type.isEmpty()) throw error("000001", "类型不能为空");
        Period p = period(q);
        List<JsonObject> tabs = new ArrayList<>();
        if (type.equals("1")) {
            List<JsonObject> sold = records(q, "sales", ids, p);
            for (JsonObject cat : q.st.list("categories")) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject x : sold) if (s(x, "category_id").equals(s(cat, "id"))) mine.add(x);
                if (mine.isEmpty()) continue;
                List<JsonObject> classify = new ArrayList<>();
                for (JsonObject c : q.st.list("classifies")) {
                    List<JsonObject> part = new ArrayList<>();
                    for (JsonObject x : mine) if (s(x, "classify_id").equals(s(c, "id"))) part.add(x);
                    if (!part.isEmpty()) classify.add(o("name", s(c, "name"), "num", sum(part, "num").toPlainString(),
                            "gold_weight", money(sum(part, "gold_weight")), "amount", money(sum(part, "amount"))));
                }
                tabs.add(o("goods_type_name", s(cat, "name"), "total", total(mine, "amount"), "classify_list", classify,
                        "old_exchange", o("list", new ArrayList<>())));
            }
        } else {
            List<JsonObject> old = records(q, "old_materials", ids, p);
            Map<String, List<JsonObject>> byKind = new LinkedHashMap<>();
            for (JsonObject x : old) byKind.computeIfAbsent(s(x, "type_name"), k -> new ArrayList<>()).add(x);
            for (Map.Entry<String, List<JsonObject>> e : byKind.entrySet()) {
                Map<String, List<JsonObject>> byChange = new LinkedHashMap<>();
                for (JsonObject x : e.getValue()) byChange.computeIfAbsent(s(x, "change_type"), k -> new ArrayList<>()).add(x);
                List<JsonObject> classify = new ArrayList<>(), exchange = new ArrayList<>();
                for (Map.Entry<String, List<JsonObject>> c : byChange.entrySet()) {
                    classify.add(o("name", c.getKey(), "num", sum(c.getValue(), "num").toPlainString(),
                            "gold_weight", money(sum(c.getValue(), "gold_weight")), "amount", money(sum(c.getValue(), "recycle_amount"))));
                    exchange.add(o("change_type_name", c.getKey(), "deduct_amount", money(sum(c.getValue(), "deduct_amount"))));
                }
                tabs.add(o("goods_type_name", e.getKey(), "total", total(e.getValue(), "recycle_amount"), "classify_list", classify,
                        "old_exchange", o("list", exchange)));
            }
        }
        return o("list", tabs);
    }

    private static JsonObject total(List<JsonObject> l, String amountKey) {
        return o("amount", money(sum(l, amountKey)), "num", sum(l, "num").toPlainString(), "weight", money(sum(l, "gold_weight")));
    }

    /** Statistics.data: first entry the header, one group per payment type, last entry the footer. */
    static JsonElement statistics(Req q) {
        List<JsonObject> shops = q.shops("search_merchant_shop_id");
        Set<String> ids = Req.ids(shops);
        Period p = period(q);
        List<JsonObject> sold = records(q, "sales", ids, p), back = records(q, "refunds", ids, p);
        List<JsonObject> recycled = new ArrayList<>();
        for (JsonObject x : records(q, "old_materials", ids, p)) if (!s(x, "pay").isEmpty()) recycled.add(x);
        List<JsonObject> list = new ArrayList<>();
        list.add(o("title", "收款总额", "value", money(sum(sold, "amount")), "list", new ArrayList<>()));
        BigDecimal net = BigDecimal.ZERO;
        for (JsonElement pt : q.st.config().getAsJsonArray("pay_types")) {
            String code = pt.getAsJsonArray().get(0).getAsString();
            BigDecimal in = sumPay(sold, code, "amount"), refund = sumPay(back, code, "amount"), out = sumPay(recycled, code, "recycle_amount");
            BigDecimal n = in.subtract(refund).subtract(out);
            net = net.add(n);
            List<JsonObject> children = new ArrayList<>();
            children.add(o("title", "销售收款", "value", money(in)));
            children.add(o("title", "退货退款", "value", money(refund.negate())));
            children.add(o("title", "旧料回收付款", "value", money(out.negate())));
            list.add(o("title", pt.getAsJsonArray().get(1).getAsString(), "value", money(n), "list", children));
        }
        list.add(o("title", "实收净额", "value", money(net), "list", new ArrayList<>()));
        return o("title", p.title(), "search_merchant_shop_name", Req.shopsName(shops), "merchant_shop_list", shopList(q.visibleShops()),
                "list", list);
    }

    private static BigDecimal sumPay(List<JsonObject> l, String pay, String key) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject x : l) if (s(x, "pay").equals(pay)) t = t.add(d(x, key));
        return t;
    }

    /** Settlement.data: tabs of rows, each with exactly four items; the last row of a tab is the total. */
    static JsonElement inventory(Req q) {
        List<JsonObject> shops = q.shops("search_merchant_shop_id");
        Set<String> ids = Req.ids(shops);
        Period p = period(q);
        List<JsonObject> tabs = new ArrayList<>();
        tabs.add(settleTab(q, "销售结算", records(q, "sales", ids, p), true));
        tabs.add(settleTab(q, "退货结算", records(q, "refunds", ids, p), false));
        List<JsonObject> old = records(q, "old_materials", ids, p);
        Map<String, List<JsonObject>> byKind = new LinkedHashMap<>();
        for (JsonObject x : old) byKind.computeIfAbsent(s(x, "type_name"), k -> new ArrayList<>()).add(x);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byKind.entrySet()) rows.add(oldRow(e.getKey(), e.getValue()));
        rows.add(oldRow("合计", old));
        tabs.add(o("title", "旧料结算", "list", rows));
        return o("title", p.title(), "search_merchant_shop_name", Req.shopsName(shops), "merchant_shop_list", shopList(q.visibleShops()),
                "list", tabs);
    }

    private static JsonObject settleTab(Req q, String title, List<JsonObject> recs, boolean sales) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cat : q.st.list("categories")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject x : recs) if (s(x, "category_id").equals(s(cat, "id"))) mine.add(x);
            if (!mine.isEmpty()) rows.add(settleRow(s(cat, "name"), mine, sales));
        }
        rows.add(settleRow("合计", recs, sales));
        return o("title", title, "list", rows);
    }

    private static JsonObject settleRow(String name, List<JsonObject> l, boolean sales) {
        BigDecimal amount = sum(l, "amount"), cost = sum(l, "cost");
        return o("name", name, "item_list", J.arr(Arrays.asList(
                item("件数", sum(l, "num").toPlainString()), item("金重(g)", money(sum(l, "gold_weight"))),
                item(sales ? "销售额" : "退款额", money(amount)), item(sales ? "毛利" : "成本", money(sales ? amount.subtract(cost) : cost)))));
    }

    private static JsonObject oldRow(String name, List<JsonObject> l) {
        return o("name", name, "item_list", J.arr(Arrays.asList(
                item("件数", sum(l, "num").toPlainString()), item("金重(g)", money(sum(l, "gold_weight"))),
                item("回收额", money(sum(l, "recycle_amount"))), item("折价", money(sum(l, "deduct_amount"))))));
    }

    private static JsonObject item(String title, String value) {
        return o("title", title, "value", value);
    }

    private static boolean inStock(Req q, JsonObject g) {
        for (JsonElement e : q.st.config().getAsJsonArray("in_stock_statuses")) if (e.getAsString().equals(s(g, "status"))) return true;
        return false;
    }

    private static List<JsonObject> stockGoods(Req q, Set<String> shops) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : q.st.list("goods")) if (shops.contains(s(g, "shop_id")) && inStock(q, g)) l.add(g);
        return l;
    }

    private static List<JsonObject> stockOld(Req q, Set<String> shops) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : records(q, "old_materials", shops, null)) if (J.b(x, "in_stock")) l.add(x);
        return l;
    }

    /** StockBoard.data: new_stock_list is keyed by shop id. */
    static JsonElement stockBoard(Req q) {
        List<JsonObject> shops = q.visibleShops();
        List<JsonObject> shopRows = new ArrayList<>();
        JsonObject byShop = new JsonObject();
        for (JsonObject sh : shops) {
            shopRows.add(o("merchant_shop_id", s(sh, "id"), "merchant_shop_name", s(sh, "name")));
            Set<String> one = Req.ids(Collections.singletonList(sh));
            List<JsonObject> goods = stockGoods(q, one);
            List<JsonObject> newRows = new ArrayList<>();
            for (JsonObject cat : q.st.list("categories")) {
                BigDecimal n = BigDecimal.ZERO, w = BigDecimal.ZERO, c = BigDecimal.ZERO;
                for (JsonObject g : goods) {
                    if (!s(g, "category_id").equals(s(cat, "id"))) continue;
                    BigDecimal k = d(g, "stock_num");
                    n = n.add(k);
                    w = w.add(d(g, "gold_weight").multiply(k));
                    c = c.add(d(g, "cost_price").multiply(k));
                }
                if (n.signum() > 0) newRows.add(o("type_name", s(cat, "name"), "total_num", n.toPlainString(),
                        "gold_weight_amount", money(w), "cost_amount", money(c)));
            }
            Map<String, List<JsonObject>> byKind = new LinkedHashMap<>();
            for (JsonObject x : stockOld(q, one)) byKind.computeIfAbsent(s(x, "type_name"), k -> new ArrayList<>()).add(x);
            List<JsonObject> oldRows = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byKind.entrySet()) {
                oldRows.add(o("goods_type_name", e.getKey(), "goods_num", sum(e.getValue(), "num").toPlainString(),
                        "gold_weight", money(sum(e.getValue(), "gold_weight")), "recycle_amount", money(sum(e.getValue(), "recycle_amount"))));
            }
            byShop.add(s(sh, "id"), o("goods_detail_list", newRows, "old_stock_list", oldRows));
        }
        return o("isAuth", q.isAuth("board"), "shop_list", shopRows, "new_stock_list", byShop);
    }

    /** StockBoardDetail.data (an array): one tab per category, rows per style and a total row. */
    static JsonElement stockDetail(Req q) {
        List<JsonObject> goods = stockGoods(q, Req.ids(q.shops("merchant_shop_search_id")));
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonObject cat : q.st.list("categories")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject g : goods) if (s(g, "category_id").equals(s(cat, "id"))) mine.add(g);
            if (mine.isEmpty()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : q.st.list("classifies")) {
                List<JsonObject> part = new ArrayList<>();
                for (JsonObject g : mine) if (s(g, "classify_id").equals(s(c, "id"))) part.add(g);
                if (!part.isEmpty()) rows.add(stockRow(s(c, "name"), part));
            }
            rows.add(stockRow("合计", mine));
            tabs.add(o("goods_type_name", s(cat, "name"), "goods_list", rows));
        }
        return J.arr(tabs);
    }

    private static JsonObject stockRow(String name, List<JsonObject> goods) {
        BigDecimal byWeight = BigDecimal.ZERO, byUnit = BigDecimal.ZERO, gold = BigDecimal.ZERO, all = BigDecimal.ZERO,
                sale = BigDecimal.ZERO, cost = BigDecimal.ZERO;
        for (JsonObject g : goods) {
            BigDecimal k = d(g, "stock_num");
            if ("weight".equals(s(g, "price_mode"))) byWeight = byWeight.add(k);
            else byUnit = byUnit.add(k);
            gold = gold.add(d(g, "gold_weight").multiply(k));
            all = all.add(d(g, "total_weight").multiply(k));
            sale = sale.add(d(g, "label_price").multiply(k));
            cost = cost.add(d(g, "cost_price").multiply(k));
        }
        return o("classify_name", name, "total_count_weight", byWeight.toPlainString(), "total_count_unit", byUnit.toPlainString(),
                "gold_weight", money(gold), "weight_total", money(all), "total_sale_amount", money(sale), "total_cost_amount", money(cost));
    }

    /** Current recycle price of a gold price row (old material is valued at it). */
    private static BigDecimal recyclePrice(Req q, String priceId) {
        for (JsonObject br : q.st.list("gold_brands")) {
            for (JsonObject row : J.objs(br.getAsJsonArray("list"))) if (s(row, "id").equals(priceId)) return d(row, "recycle_price");
        }
        return BigDecimal.ZERO;
    }

    /** FinancialBoard.data for a month ("" = this month); detail is keyed by shop id. */
    static JsonElement financeBoard(Req q) {
        Period p = Period.month(q.str("date"), q.st.today);
        List<JsonObject> shops = q.visibleShops();
        JsonObject detail = new JsonObject();
        for (JsonObject sh : shops) {
            Set<String> one = Req.ids(Collections.singletonList(sh));
            Stats st = new Stats(q, one, p);
            JsonObject costs = sh.getAsJsonObject("monthly_costs");
            BigDecimal wages = d(costs, "wages"), rent = d(costs, "rent"), water = d(costs, "utilities"), other = d(costs, "other");
            BigDecimal oldProfit = BigDecimal.ZERO;
            for (JsonObject x : records(q, "old_materials", one, p)) {
                if (J.b(x, "in_stock")) oldProfit = oldProfit.add(d(x, "gold_weight").multiply(recyclePrice(q, s(x, "price_id"))).subtract(d(x, "recycle_amount")));
            }
            // property_amount is the board's rent, water and power; other_amount the other costs alone
            BigDecimal property = rent.add(water);
            BigDecimal pure = st.profit.subtract(wages).subtract(property).subtract(other);
            detail.add(s(sh, "id"), o("sale_amount", money(st.sales), "profit_amount", money(st.profit), "pure_profit_amount", money(pure),
                    "staff_cash", money(wages), "old_stock_profit", money(oldProfit), "property_amount", money(property),
                    "other_amount", money(other), "turnover_total", money(st.sales), "gross_profit", money(st.profit),
                    "net_margin", money(pure), "lossover", money(st.refunds), "wages", money(wages), "roomcharge", money(rent),
                    "water_and_electricity", money(water), "etc_pay", money(other)));
        }
        return o("isAuth", q.isAuth("board"), "date", p.dateValue(), "merchant_shop", shopList(shops), "detail", detail);
    }

    /** is_close "2" shuts the user's shop system down, "1" opens it again. */
    static JsonElement changeShopStatus(Req q) {
        q.requirePermission("shop_switch");
        String v = q.oneOf("is_close", "", "门店状态", "1", "2");
        if (v.isEmpty()) throw error("000001", "门店状态不能为空");
        JsonObject shop = q.st.need("shops", s(q.user, "shop_id"), "门店");
        shop.addProperty("status", v);
        q.message = v.equals("2") ? "门店系统已关闭" : "门店系统已开启";
        return null;
    }
}
