/*
 * Holds one page of the push message log: BeanData carries a last_id string and a list of PushList
 * entries with title, content and creation date as text. Unlike the other replies its data type is
 * named BeanData, not DataBean, so code written for one reply type does not carry over by name.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.List;

public class PushLog extends BaseJson {

    private BeanData data;

    public BeanData getData() {
        return data;
    }

    public void setData(BeanData data) {
        this.data = data;
    }

    public static class BeanData {

        private String last_id;
        /**
         * Null until set, which differs from an empty list; check before looping.
         */
        private List<PushList> list;

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public List<PushList> getList() {
            return list;
        }

        public void setList(List<PushList> list) {
            this.list = list;
        }

        public static class PushList {

            private String title;
            private String content;
            /**
             * Kept as text and not parsed here, so ordering by it compares strings, not dates.
             */
            private String create_date;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }
        }
    }
}
