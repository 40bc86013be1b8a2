/*
 * Models the stock board reply. data lists the shops in shop_list and keeps each shop's stock in a
 * map, one NewStockListBean per shop. Each NewStockListBean pairs two row lists, goods_detail_list
 * of GoodsDetailListBean and old_stock_list of OldStockListBean. The row classes are nested in
 * StockBoard itself rather than in DataBean, so they are named StockBoard.GoodsDetailListBean and
 * so on. Counts, weights and amounts all stay Strings.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stock board. The stock of each shop is in new_stock_list under the shop's merchant_shop_id.
 */
public class StockBoard extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as a String and not turned into a flag here, so testing it needs a string
         * comparison.
         */
        private String isAuth;
        /**
         * Declared as ArrayList rather than List, so a caller of the setter must pass that
         * concrete type; the order is the order the reply gives.
         */
        private ArrayList<ShopListBean> shop_list;
        /**
         * HashMap.get returns null for a shop id that has no key. If a shop_list entry has
         * merchant_shop_id "7" and the map has no "7", there are no stock lists for that shop, so
         * check every lookup.
         */
        private HashMap<String, NewStockListBean> new_stock_list;

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public ArrayList<ShopListBean> getShop_list() {
            return shop_list;
        }

        public void setShop_list(ArrayList<ShopListBean> shop_list) {
            this.shop_list = shop_list;
        }

        public HashMap<String, NewStockListBean> getNew_stock_list() {
            return new_stock_list;
        }

        public void setNew_stock_list(HashMap<String, NewStockListBean> new_stock_list) {
            this.new_stock_list = new_stock_list;
        }
    }

    public static class ShopListBean {

        private String merchant_shop_id;
        private String merchant_shop_name;

        public String getMerchant_shop_id() {
            return merchant_shop_id;
        }

        public void setMerchant_shop_id(String merchant_shop_id) {
            this.merchant_shop_id = merchant_shop_id;
        }

        public String getMerchant_shop_name() {
            return merchant_shop_name;
        }

        public void setMerchant_shop_name(String merchant_shop_name) {
            this.merchant_shop_name = merchant_shop_name;
        }
    }

    public static class NewStockListBean {

        /**
         * Either list may be null on its own when the reply leaves it out; check each one
         * separately.
         */
        private List<GoodsDetailListBean> goods_detail_list;
        private List<OldStockListBean> old_stock_list;

        public List<GoodsDetailListBean> getGoods_detail_list() {
            return goods_detail_list;
        }

        public void setGoods_detail_list(List<GoodsDetailListBean> goods_detail_list) {
            this.goods_detail_list = goods_detail_list;
        }

        public List<OldStockListBean> getOld_stock_list() {
            return old_stock_list;
        }

        public void setOld_stock_list(List<OldStockListBean> old_stock_list) {
            this.old_stock_list = old_stock_list;
        }
    }

    public static class GoodsDetailListBean {

        private String type_name;
        private String total_num;
        /**
         * Weight and cost come as text, e.g. "15.50". new BigDecimal("15.50") keeps the decimals
         * exactly, where adding them as doubles can drift.
         */
        private String gold_weight_amount;
        private String cost_amount;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getGold_weight_amount() {
            return gold_weight_amount;
        }

        public void setGold_weight_amount(String gold_weight_amount) {
            this.gold_weight_amount = gold_weight_amount;
        }

        public String getCost_amount() {
            return cost_amount;
        }

        public void setCost_amount(String cost_amount) {
            this.cost_amount = cost_amount;
        }
    }

    /**
     * Same shape as GoodsDetailListBean but with its own key names, goods_type_name and goods_num
     * instead of type_name and total_num, so one row reader cannot serve both lists.
     */
    public static class OldStockListBean {

        private String goods_type_name;
        private String goods_num;
        private String gold_weight;
        private String recycle_amount;

        public String getGoods_type_name() {
            return goods_type_name;
        }

        public void setGoods_type_name(String goods_type_name) {
            this.goods_type_name = goods_type_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGold_weight() {
            return gold_weight;
        }

        public void setGold_weight(String gold_weight) {
            this.gold_weight = gold_weight;
        }

        public String getRecycle_amount() {
            return recycle_amount;
        }

        public void setRecycle_amount(String recycle_amount) {
            this.recycle_amount = recycle_amount;
        }
    }
}
