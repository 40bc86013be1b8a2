/*
 * Holds a performance response: a payload with a title, date type and value, the searched merchant
 * shop name and a list of per-user rows. Each row gives an admin user id, a user name and sale,
 * old and refund amounts as strings. No getter applies a default, so null values pass through to
 * callers unchanged.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;

public class Performance extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Authorization flag as raw text; no boolean conversion here, unlike HomeIndex.
         */
        private String isAuth;
        private String title;
        /**
         * Date type and date value are separate strings; no check ties them together.
         */
        private String date_type;
        private String search_merchant_shop_name;
        private String date_value;
        /**
         * May be null; getList returns it as is with no empty fallback.
         */
        private ArrayList<CustomerDataBean> list;

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getDate_type() {
            return date_type;
        }

        public void setDate_type(String date_type) {
            this.date_type = date_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<CustomerDataBean> getList() {
            return list;
        }

        public void setList(ArrayList<CustomerDataBean> list) {
            this.list = list;
        }

        public String getSearch_merchant_shop_name() {
            return search_merchant_shop_name;
        }

        public void setSearch_merchant_shop_name(String search_merchant_shop_name) {
            this.search_merchant_shop_name = search_merchant_shop_name;
        }

        public String getDate_value() {
            return date_value;
        }

        public void setDate_value(String date_value) {
            this.date_value = date_value;
        }
    }

    /**
     * One row of the list; the amounts are not summed or formatted here.
     */
    public static class CustomerDataBean {

        /**
         * Stored as a string; no numeric parsing is done.
         */
        private String admin_user_id;
        private String user_name;
        private String sale_amount;
        private String old_amount;
        private String refund_amount;

        public String getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getOld_amount() {
            return old_amount;
        }

        public void setOld_amount(String old_amount) {
            this.old_amount = old_amount;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAdmin_user_id() {
            return admin_user_id;
        }

        public void setAdmin_user_id(String admin_user_id) {
            this.admin_user_id = admin_user_id;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

    }
}
