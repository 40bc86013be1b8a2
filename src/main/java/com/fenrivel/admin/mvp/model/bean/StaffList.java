/*
 * Holds the ERP reply that lists a shop's staff. The code and msg envelope comes from ErpBaseJson,
 * and data carries one shop_info summary plus a list of Staff rows. A caller checks code before
 * reading data, because data and any member the reply leaves out stay null. Every count here is a
 * String, so summing or comparing counts means parsing them first and handling null or non-numeric
 * text.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.ErpBaseJson;

import java.util.List;

public class StaffList extends ErpBaseJson {

    /**
     * Null when the reply has no data object, so check it before reaching shop_info or list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Shop-level totals, kept apart from the per-staff rows in list.
         */
        private ShopInfoBean shop_info;
        /**
         * One Staff per entry; it may be null or empty, so iterate only after a null check.
         */
        private List<Staff> list;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public void setShop_info(ShopInfoBean shop_info) {
            this.shop_info = shop_info;
        }

        public List<Staff> getList() {
            return list;
        }

        public void setList(List<Staff> list) {
            this.list = list;
        }

        public static class ShopInfoBean {

            private String merchant_shop_name;
            private String merchant_shop_id;
            /**
             * Counts arrive as text, e.g. "12": Integer.parseInt("12") gives 12, but null or ""
             * would throw, so guard before parsing.
             */
            private String day_new_count;
            private String user_count;
            private String day_contact_count;

            public String getMerchant_shop_name() {
                return merchant_shop_name;
            }

            public void setMerchant_shop_name(String merchant_shop_name) {
                this.merchant_shop_name = merchant_shop_name;
            }

            public String getMerchant_shop_id() {
                return merchant_shop_id;
            }

            public void setMerchant_shop_id(String merchant_shop_id) {
                this.merchant_shop_id = merchant_shop_id;
            }

            public String getDay_new_count() {
                return day_new_count;
            }

            public void setDay_new_count(String day_new_count) {
                this.day_new_count = day_new_count;
            }

            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }

            public String getDay_contact_count() {
                return day_contact_count;
            }

            public void setDay_contact_count(String day_contact_count) {
                this.day_contact_count = day_contact_count;
            }
        }

        public static class Staff {

            /**
             * Ids stay text even when they look numeric, so they match by string equality: "12"
             * and "012" count as different ids.
             */
            private String id;
            private String name;
            private String customer_count;
            private String headimg;
            private String count_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCustomer_count() {
                return customer_count;
            }

            public void setCustomer_count(String customer_count) {
                this.customer_count = customer_count;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getCount_type() {
                return count_type;
            }

            public void setCount_type(String count_type) {
                this.count_type = count_type;
            }
        }
    }
}
