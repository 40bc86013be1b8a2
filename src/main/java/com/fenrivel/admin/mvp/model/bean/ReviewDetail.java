/*
 * Holds the detail of one review order: the wrapper carries a DataBean, whose DetailBean describes
 * the order and whose record_list, read against head_list, forms a table of review records. Every
 * class here is a plain holder. Getters hand back the stored references, so a list changed through
 * a getter changes the bean itself. Any object field never set stays null.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;
import java.util.List;

public class ReviewDetail extends BaseJson {

    /**
     * Null until set, so callers must check it before reading the order or its records.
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
         * Kept as text, so compare it with equals, not as a number.
         */
        private String last_id;
        private DetailBean detail;
        /**
         * Column headings for the record table. Because the field is declared as ArrayList, the
         * setter accepts only an ArrayList. With two headings, a record whose extend_list has two
         * cells fills one row, and its first cell falls under the first heading.
         */
        private ArrayList<String> head_list;
        /**
         * Each entry is one row of the table. A null list, meaning the field was never set, is a
         * different state from an empty list.
         */
        private List<RecordListBean> record_list;

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public ArrayList<String> getHead_list() {
            return head_list;
        }

        public void setHead_list(ArrayList<String> head_list) {
            this.head_list = head_list;
        }

        public List<RecordListBean> getRecord_list() {
            return record_list;
        }

        public void setRecord_list(List<RecordListBean> record_list) {
            this.record_list = record_list;
        }

        /**
         * The order's own fields. order_id, order_sn and status are all Strings, so codes are
         * compared as text. status and status_name are stored separately, and nothing here keeps
         * them in step.
         */
        public static class DetailBean {

            private String order_id;
            private String merchant_shop_id;
            private String order_sn;
            private String create_time;
            private String status_name;
            private String status;
            /**
             * Labelled values for the order, each a key and a value. This ExtendListBean is a
             * separate type from the ones in ReviewList and ReviewRecordDetail, so a list of one
             * cannot be assigned to a field of another even though the fields match.
             */
            private ArrayList<ExtendListBean> extend_list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getMerchant_shop_id() {
                return merchant_shop_id;
            }

            public void setMerchant_shop_id(String merchant_shop_id) {
                this.merchant_shop_id = merchant_shop_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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

            public ArrayList<ExtendListBean> getExtend_list() {
                return extend_list;
            }

            public void setExtend_list(ArrayList<ExtendListBean> extend_list) {
                this.extend_list = extend_list;
            }

            public static class ExtendListBean {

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
        }

        /**
         * One review record. extend_list holds the cells of its row, in the order of head_list.
         */
        public static class RecordListBean {

            /**
             * Declared as List<String>: each cell is plain text with no key of its own, unlike the
             * key-value extend_list of DetailBean.
             */
            private List<String> extend_list;
            /**
             * A String rather than a boolean, so a test on it must compare text with equals. It is
             * null when the field is absent.
             */
            private String is_detail;
            private String record_id;

            public List<String> getExtend_list() {
                return extend_list;
            }

            public void setExtend_list(List<String> extend_list) {
                this.extend_list = extend_list;
            }

            public String getIs_detail() {
                return is_detail;
            }

            public void setIs_detail(String is_detail) {
                this.is_detail = is_detail;
            }

            public String getRecord_id() {
                return record_id;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }
        }
    }
}
