/*
 * Models the stock detail reply, whose data is a JSON array rather than an object. Each DataBean
 * names one goods type and carries its GoodsListBean rows. To read the reply, walk data and then
 * each goods_list, with a null check at both levels because either list may be absent. Every row
 * value, whether a count, weight or amount, is a String kept as the reply wrote it.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.List;

/**
 * Stock detail: one entry per goods type, each with its table rows.
 */
public class StockBoardDetail extends BaseJson {

    /**
     * A list, unlike the single data object in the other replies here; an empty list means there
     * are no goods types to show.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_type_name;
        private List<GoodsListBean> goods_list;

        public String getGoods_type_name() {
            return goods_type_name;
        }

        public void setGoods_type_name(String goods_type_name) {
            this.goods_type_name = goods_type_name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One table row; the table's columns read these fields by name.
         */
        public static class GoodsListBean {

            private String classify_name;
            private String total_count_weight;
            /**
             * total_count_weight and total_count_unit are separate keys, so a column bound to one
             * name never shows the other.
             */
            private String total_count_unit;
            private String gold_weight;
            /**
             * gold_weight and weight_total are distinct keys. Binding a column to the wrong one
             * shows the other figure and raises no error.
             */
            private String weight_total;
            private String total_sale_amount;
            private String total_cost_amount;

            public String getClassify_name() {
                return classify_name;
            }

            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }

            public String getTotal_count_weight() {
                return total_count_weight;
            }

            public void setTotal_count_weight(String total_count_weight) {
                this.total_count_weight = total_count_weight;
            }

            public String getTotal_count_unit() {
                return total_count_unit;
            }

            public void setTotal_count_unit(String total_count_unit) {
                this.total_count_unit = total_count_unit;
            }

            public String getGold_weight() {
                return gold_weight;
            }

            public void setGold_weight(String gold_weight) {
                this.gold_weight = gold_weight;
            }

            public String getWeight_total() {
                return weight_total;
            }

            public void setWeight_total(String weight_total) {
                this.weight_total = weight_total;
            }

            public String getTotal_sale_amount() {
                return total_sale_amount;
            }

            public void setTotal_sale_amount(String total_sale_amount) {
                this.total_sale_amount = total_sale_amount;
            }

            public String getTotal_cost_amount() {
                return total_cost_amount;
            }

            public void setTotal_cost_amount(String total_cost_amount) {
                this.total_cost_amount = total_cost_amount;
            }
        }
    }
}
