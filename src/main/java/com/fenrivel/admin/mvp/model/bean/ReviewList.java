/*
 * Holds a list of review orders of one type together with the filter choices for that list.
 * DataBean carries the type's name and a list of OrderListBean rows, each with labelled
 * extend_list values. Its SearchListBean gives the choices by admin user, status and date, as
 * three lists of the same entry type. All classes are plain holders: getters return the stored
 * objects, and unset object fields stay null.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;
import java.util.List;

public class ReviewList extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String last_id;
        private String order_type_name;
        private SearchListBean search_list;
        /**
         * Declared as List rather than ArrayList, unlike the lists in SearchListBean, so the
         * setter accepts any List implementation.
         */
        private List<OrderListBean> order_list;

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public SearchListBean getSearch_list() {
            return search_list;
        }

        public void setSearch_list(SearchListBean search_list) {
            this.search_list = search_list;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {

            private String order_id;
            private String order_sn;
            private String create_time;
            /**
             * status and status_name are both Strings. They are stored separately, and this class
             * does not keep them in step.
             */
            private String status;
            private String status_name;
            /**
             * The only int field of OrderListBean. It is 0 until set, so a row without it reads
             * the same as a row whose show_type is 0.
             */
            private int show_type;
            /**
             * Labelled values for the row, each a key and a value. This is a type of its own, not
             * shared with ReviewDetail's ExtendListBean, although the fields match.
             */
            private List<ExtendListBean> extend_list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public int getShow_type() {
                return show_type;
            }

            public void setShow_type(int show_type) {
                this.show_type = show_type;
            }

            public List<ExtendListBean> getExtend_list() {
                return extend_list;
            }

            public void setExtend_list(List<ExtendListBean> extend_list) {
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
         * The filter choices. All three lists use the same BoardListBean entry, so code that reads
         * one list reads any of them with the same type and getters.
         */
        public static class SearchListBean {

            /**
             * Each list is an ArrayList and is null when absent. An empty list and a missing one
             * are different states to the caller.
             */
            private ArrayList<BoardListBean> admin_user_list;
            private ArrayList<BoardListBean> status_list;
            private ArrayList<BoardListBean> date_list;

            public ArrayList<BoardListBean> getAdmin_user_list() {
                return admin_user_list;
            }

            public void setAdmin_user_list(ArrayList<BoardListBean> admin_user_list) {
                this.admin_user_list = admin_user_list;
            }

            public ArrayList<BoardListBean> getStatus_list() {
                return status_list;
            }

            public void setStatus_list(ArrayList<BoardListBean> status_list) {
                this.status_list = status_list;
            }

            public ArrayList<BoardListBean> getDate_list() {
                return date_list;
            }

            public void setDate_list(ArrayList<BoardListBean> date_list) {
                this.date_list = date_list;
            }

            /**
             * One choice with an id and a name. admin_user_ids is a single String, not a list, and
             * this class does no splitting of it.
             */
            public static class BoardListBean {

                private String id;
                private String name;
                private String admin_user_ids;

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

                public String getAdmin_user_ids() {
                    return admin_user_ids;
                }

                public void setAdmin_user_ids(String admin_user_ids) {
                    this.admin_user_ids = admin_user_ids;
                }
            }
        }
    }
}
