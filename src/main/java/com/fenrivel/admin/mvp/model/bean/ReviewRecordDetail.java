/*
 * Holds the detail of one review record as labelled values, each with a key, a value and an
 * isColor field. They are reached through data, then detail, then extend_list, and each step may
 * be null.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;

public class ReviewRecordDetail extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            /**
             * Kept in the order of the list as set; nothing in this class sorts or filters the
             * entries.
             */
            private ArrayList<ExtendListBean> extend_list;

            public ArrayList<ExtendListBean> getExtend_list() {
                return extend_list;
            }

            public void setExtend_list(ArrayList<ExtendListBean> extend_list) {
                this.extend_list = extend_list;
            }

            public static class ExtendListBean {

                private String key;
                private String value;
                /**
                 * A String, not a boolean, so code that tests it must compare text. Null means the
                 * field was not set.
                 */
                private String isColor;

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

                public String getIsColor() {
                    return isColor;
                }

                public void setIsColor(String isColor) {
                    this.isColor = isColor;
                }
            }
        }
    }
}
