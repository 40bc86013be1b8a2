/*
 * Holds the goods detail reply: the data object bundles an authorisation string, one DetailBean
 * with the item's fields, a log list and a key and value list of further attributes. Every value
 * is stored as text and each getter returns the field unchanged. LogListBean mirrors
 * AddGoodsLog.DataBean field for field, so moving an added entry into log_list means building a
 * LogListBean and setting all five values.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;

public class GoodsDetail extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Unlike GoldPrice.DataBean, the getter here returns the raw string; GoldPrice turns "1"
         * into true, but nothing here converts it, so callers compare it themselves, and null is
         * returned as null.
         */
        private String isAuth;
        private DetailBean detail;
        /**
         * Null until set; appending a new log entry needs a non-null list, so create one first
         * when none was set.
         */
        private ArrayList<LogListBean> log_list;
        /**
         * Attribute rows as key and value pairs, so the number and names of attributes come from
         * the reply, not from fields of this class.
         */
        private ArrayList<GoodsBean> goods;

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public ArrayList<LogListBean> getLog_list() {
            return log_list;
        }

        public void setLog_list(ArrayList<LogListBean> log_list) {
            this.log_list = log_list;
        }

        public ArrayList<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class DetailBean {

            private String goods_name;
            private String library_name;
            /**
             * Weights, prices and stock count are all text; parse before comparing or summing, and
             * expect a parse failure on empty or non-numeric values.
             */
            private String gold_weight;
            private String stock_code;
            private String label_price;
            private String stock_num;
            private String pic_url;
            /**
             * status and status_name arrive side by side and nothing here keeps them consistent;
             * changing one leaves the other as it was.
             */
            private String status_name;
            private String status;
            private String description;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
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

            public String getStock_code() {
                return stock_code;
            }

            public void setStock_code(String stock_code) {
                this.stock_code = stock_code;
            }

            public String getLabel_price() {
                return label_price;
            }

            public void setLabel_price(String label_price) {
                this.label_price = label_price;
            }

            public String getStock_num() {
                return stock_num;
            }

            public void setStock_num(String stock_num) {
                this.stock_num = stock_num;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public static class GoodsBean {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same fields as AddGoodsLog.DataBean and CustomerDetail's LogListBean but a separate
         * class, so none of them can be assigned to another.
         */
        public static class LogListBean {

            private String admin_name;
            private String content;
            private String add_time;
            /**
             * type is unchecked text, so code that switches on it has to handle values it does not
             * know.
             */
            private String type;
            private String head_img_url;

            public String getAdmin_name() {
                return admin_name;
            }

            public void setAdmin_name(String admin_name) {
                this.admin_name = admin_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }
        }
    }
}
