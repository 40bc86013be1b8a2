/*
 * Holds a record response whose payload combines an earning amount with three lists: bonus
 * records, earning records and coupon records. Each list element is a plain nested class with
 * getters and setters and no checks or defaults. Bonus entries nest a Point object carrying the
 * point value and a customer name. Earning entries carry a numeric status alongside its text form,
 * while every other value in these records stays a string. Unlike the other beans here, it extends
 * ErpBaseJson rather than BaseJson.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.ErpBaseJson;

import java.util.List;

public class MultiRecord extends ErpBaseJson {

    /**
     * Null until set; callers need to check it before reading the lists.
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
         * Amount held as a string; no parsing or placeholder is applied.
         */
        private String earning_amount;
        /**
         * Each list getter may return null; no empty list is substituted.
         */
        private List<Bonus> bonus_record;
        private List<Earning> earning_record;
        private List<Coupon> coupon_record;

        public String getEarning_amount() {
            return earning_amount;
        }

        public void setEarning_amount(String earning_amount) {
            this.earning_amount = earning_amount;
        }

        public List<Bonus> getBonus_record() {
            return bonus_record;
        }

        public void setBonus_record(List<Bonus> bonus_record) {
            this.bonus_record = bonus_record;
        }

        public List<Earning> getEarning_record() {
            return earning_record;
        }

        public void setEarning_record(List<Earning> earning_record) {
            this.earning_record = earning_record;
        }

        public List<Coupon> getCoupon_record() {
            return coupon_record;
        }

        public void setCoupon_record(List<Coupon> coupon_record) {
            this.coupon_record = coupon_record;
        }

        /**
         * One bonus record: a nested Point, a date string and a comment.
         */
        public static class Bonus {

            /**
             * An object, not a string: the point value itself sits one level down in Point.point.
             */
            private Point point;
            /**
             * Date kept as text and never parsed here.
             */
            private String date;
            private String comment;

            public Point getPoint() {
                return point;
            }

            public void setPoint(Point point) {
                this.point = point;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getDate() {

                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            /**
             * Pairs a point value string with the name of the customer it belongs to.
             */
            public static class Point {

                private String point;
                private String customer_name;

                public String getPoint() {
                    return point;
                }

                public void setPoint(String point) {
                    this.point = point;
                }

                public String getCustomer_name() {
                    return customer_name;
                }

                public void setCustomer_name(String customer_name) {
                    this.customer_name = customer_name;
                }
            }
        }

        /**
         * One earning record tied to an order, with day totals, a bonus balance and a stage.
         */
        public static class Earning {

            private String order_sn;
            /**
             * Decrease and increase totals are held as separate strings; no net value is computed
             * here.
             */
            private String decr_day_total;
            private String incr_day_total;
            private String goods_name;
            private String balance_bonus;
            /**
             * Stage name and value arrive as a pair of strings.
             */
            private String stage_name;
            private String stage_value;
            /**
             * Text form of the status, stored separately; nothing here keeps it in step with
             * status.
             */
            private String status_txt;
            /**
             * The only int field in these records; it stays 0 when never set, which a reader
             * cannot tell apart from a real 0.
             */
            private int    status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getDecr_day_total() {
                return decr_day_total;
            }

            public void setDecr_day_total(String decr_day_total) {
                this.decr_day_total = decr_day_total;
            }

            public String getIncr_day_total() {
                return incr_day_total;
            }

            public void setIncr_day_total(String incr_day_total) {
                this.incr_day_total = incr_day_total;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getBalance_bonus() {
                return balance_bonus;
            }

            public void setBalance_bonus(String balance_bonus) {
                this.balance_bonus = balance_bonus;
            }

            public String getStage_name() {
                return stage_name;
            }

            public void setStage_name(String stage_name) {
                this.stage_name = stage_name;
            }

            public String getStage_value() {
                return stage_value;
            }

            public void setStage_value(String stage_value) {
                this.stage_value = stage_value;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public void setStatus_txt(String status_txt) {
                this.status_txt = status_txt;
            }
        }

        /**
         * One coupon record: code, name, subtitle, status text, indate, use range and save price.
         */
        public static class Coupon {

            private String code;
            private String coupon_name;
            private String subtitle;
            private String status_txt;
            private String indate;
            private String use_range;


            /**
             * Like every coupon value, save_price is a string with no numeric default.
             */
            private String save_price;

            public String getSave_price() {
                return save_price;
            }

            public void setSave_price(String save_price) {
                this.save_price = save_price;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public void setStatus_txt(String status_txt) {
                this.status_txt = status_txt;
            }

            public String getIndate() {
                return indate;
            }

            public void setIndate(String indate) {
                this.indate = indate;
            }

            public String getUse_range() {
                return use_range;
            }

            public void setUse_range(String use_range) {
                this.use_range = use_range;
            }
        }
    }
}
