/*
 * Holds a sales board detail response whose payload is a list of entries, each with a title, time,
 * money amounts and a nested set of counts. Getters turn a null or empty value into a zero
 * placeholder: "0.00" for the money amounts and the old stock amount, "0" for the counts and old
 * stock weight. Title, time and the nested data_list object have no default and may be null. The
 * payload list itself is returned as stored.
 */
package com.fenrivel.admin.mvp.model.bean;

import android.text.TextUtils;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;

public class SalesBoardDetail extends BaseJson {

    /**
     * A list rather than a single object, unlike the other board beans; may be null.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list, pairing a title and time with amounts and the counts in data_list.
     */
    public static class DataBean {

        private String pay_amount;
        private String refund_amount;
        private String time;
        private String sale_amount;
        private String profit_amount;
        private DataListBean data_list;
        private String title;

        public String getPay_amount() {
            // Null or "" becomes "0.00", while a stored "0" comes back as "0": only the
            // placeholder is forced to two decimals, and real values keep their own format.
            return TextUtils.isEmpty(pay_amount) ? "0.00" : pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getRefund_amount() {
            return TextUtils.isEmpty(refund_amount) ? "0.00" : refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        /**
         * No placeholder: time may be null.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSale_amount() {
            return TextUtils.isEmpty(sale_amount)?"0.00":sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getProfit_amount() {
            return TextUtils.isEmpty(profit_amount)?"0.00":profit_amount;
        }

        public void setProfit_amount(String profit_amount) {
            this.profit_amount = profit_amount;
        }

        /**
         * May be null, so callers must check it before calling the count getters.
         */
        public DataListBean getData_list() {
            return data_list;
        }

        public void setData_list(DataListBean data_list) {
            this.data_list = data_list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Counts of customers, orders and goods plus old stock amount and weight, all strings.
         */
        public static class DataListBean {

            private String total_customer_num;
            private String new_customer_num;
            private String old_customer_num;
            private String service_order_num;
            private String recycle_goods_num;
            private String sale_order_num;
            private String old_stock_amount;
            private String old_stock_weight;
            private String sale_goods_num;

            public String getTotal_customer_num() {
                // Null or empty becomes "0", so callers can show or parse the value without a null
                // check.
                return TextUtils.isEmpty(total_customer_num) ? "0" : total_customer_num;
            }

            public void setTotal_customer_num(String total_customer_num) {
                this.total_customer_num = total_customer_num;
            }

            public String getSale_goods_num() {
                return TextUtils.isEmpty(sale_goods_num) ? "0" : sale_goods_num;
            }

            public void setSale_goods_num(String sale_goods_num) {
                this.sale_goods_num = sale_goods_num;
            }

            public String getOld_stock_weight() {
                // Weight falls back to "0", not "0.00", matching the counts rather than the money
                // amounts.
                return TextUtils.isEmpty(old_stock_weight)?"0":old_stock_weight;
            }

            public void setOld_stock_weight(String old_stock_weight) {
                this.old_stock_weight = old_stock_weight;
            }

            public String getNew_customer_num() {
                return TextUtils.isEmpty(new_customer_num) ? "0" : new_customer_num;
            }

            public void setNew_customer_num(String new_customer_num) {
                this.new_customer_num = new_customer_num;
            }

            public String getOld_customer_num() {
                return TextUtils.isEmpty(old_customer_num) ? "0" : old_customer_num;
            }

            public void setOld_customer_num(String old_customer_num) {
                this.old_customer_num = old_customer_num;
            }

            public String getService_order_num() {
                return TextUtils.isEmpty(service_order_num) ? "0" : service_order_num;
            }

            public void setService_order_num(String service_order_num) {
                this.service_order_num = service_order_num;
            }

            public String getRecycle_goods_num() {
                return TextUtils.isEmpty(recycle_goods_num) ? "0" : recycle_goods_num;
            }

            public void setRecycle_goods_num(String recycle_goods_num) {
                this.recycle_goods_num = recycle_goods_num;
            }

            public String getSale_order_num() {
                return TextUtils.isEmpty(sale_order_num) ? "0" : sale_order_num;
            }

            public void setSale_order_num(String sale_order_num) {
                this.sale_order_num = sale_order_num;
            }

            public String getOld_stock_amount() {
                // Falls back to "0.00" like the outer money getters, even though it sits among the
                // counts.
                return TextUtils.isEmpty(old_stock_amount)?"0.00":old_stock_amount;
            }

            public void setOld_stock_amount(String old_stock_amount) {
                this.old_stock_amount = old_stock_amount;
            }
        }
    }
}
