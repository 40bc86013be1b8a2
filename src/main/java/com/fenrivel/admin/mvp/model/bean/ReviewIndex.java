/*
 * Holds the review home data: an isAuth flag and the review order types, grouped as a list of
 * lists of AuditListBean entries, each with a name, an id, a ready_num count and a picture URL.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;

public class ReviewIndex extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** A JSON boolean, read by the screen as a Kotlin Boolean. */
        private boolean isAuth;
        /**
         * Nested lists: the outer list forms the groups and each inner list holds that group's
         * entries. For audit_list [[a, b], [c]], a and b share the first group and c stands alone
         * in the second.
         */
        private ArrayList<ArrayList<AuditListBean>> audit_list;

        /**
         * Reads a primitive, so the result is false until set and is never null.
         */
        public boolean getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(boolean isAuth) {
            this.isAuth = isAuth;
        }

        public ArrayList<ArrayList<AuditListBean>> getAudit_list() {
            return audit_list;
        }

        public void setAudit_list(ArrayList<ArrayList<AuditListBean>> audit_list) {
            this.audit_list = audit_list;
        }

        public static class AuditListBean {

            private String order_type_name;
            private String order_type_id;
            /**
             * An int, so it is 0 until set and never null. A missing count therefore reads the
             * same as a count of 0.
             */
            private int ready_num;
            private String pic_url;

            public String getOrder_type_name() {
                return order_type_name;
            }

            public void setOrder_type_name(String order_type_name) {
                this.order_type_name = order_type_name;
            }

            public String getOrder_type_id() {
                return order_type_id;
            }

            public void setOrder_type_id(String order_type_id) {
                this.order_type_id = order_type_id;
            }

            public int getReady_num() {
                return ready_num;
            }

            public void setReady_num(int ready_num) {
                this.ready_num = ready_num;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
