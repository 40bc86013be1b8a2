/*
 * Holds one page of the goods list: the data object carries a Total of count, weight and sale
 * price, a last_id string and the goods rows. Each GoodsListBean keeps the row's values as text
 * plus one client-set boolean. Nothing is computed here; Total arrives as given and is not summed
 * from the rows.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.List;

public class GoodsList extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Not worked out from goods_list here; adding or removing rows leaves these totals
         * unchanged.
         */
        private Total total;
        /**
         * Kept as text exactly as set; nothing here parses it.
         */
        private String last_id;
        /**
         * Null until set, which differs from an empty list; check before looping.
         */
        private List<GoodsListBean> goods_list;

        public Total getTotal() {
            return total;
        }

        public void setTotal(Total total) {
            this.total = total;
        }

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class Total {

            /**
             * All three totals are strings; parse them before any arithmetic, since "12.5" + "3"
             * as strings gives "12.53".
             */
            private String count;
            private String weight;
            private String sale_price;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }
        }

        public static class GoodsListBean {

            /**
             * The row's id is text; compare ids with equals, not ==.
             */
            private String goods_id;
            private String goods_name;
            private String stock_code;
            private String stock_num;
            private String label_price;
            private String status_name;
            private String library_name;
            private String gold_weight;
            /**
             * Sits next to status_name as in GoodsDetail.DetailBean; nothing keeps the two in
             * step.
             */
            private String status;
            /**
             * Stored as given; loading the picture is left to the caller.
             */
            private String pic_url;
            /**
             * Set on the client once the row's picture has loaded, so that a tap opens it full
             * size.
             */
            private boolean tag;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getStock_code() {
                return stock_code;
            }

            public void setStock_code(String stock_code) {
                this.stock_code = stock_code;
            }

            public String getStock_num() {
                return stock_num;
            }

            public void setStock_num(String stock_num) {
                this.stock_num = stock_num;
            }

            public String getLabel_price() {
                return label_price;
            }

            public void setLabel_price(String label_price) {
                this.label_price = label_price;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getLibrary_name() {
                return library_name;
            }

            public void setLibrary_name(String library_name) {
                this.library_name = library_name;
            }

            public String getGold_weight() {
                return gold_weight;
            }

            public void setGold_weight(String gold_weight) {
                this.gold_weight = gold_weight;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            /**
             * A primitive boolean, false until setTag(true), so a fresh row starts unmarked.
             */
            public boolean isTag() {
                return tag;
            }

            /**
             * Does not look at pic_url, so the flag can be true for a row whose pic_url is null.
             */
            public void setTag(boolean tag) {
                this.tag = tag;
            }
        }
    }
}
