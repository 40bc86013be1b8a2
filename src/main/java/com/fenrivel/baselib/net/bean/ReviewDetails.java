/*
 * Models the review detail reply: data carries a title, an int status and a list of Review rows,
 * each with title, data and type Strings. A reader walks data.list only after checking both data
 * and list for null.
 */
package com.fenrivel.baselib.net.bean;

import java.util.List;

public class ReviewDetails extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        /**
         * A primitive int, so an absent status reads as 0 and cannot be told apart from a status
         * of 0 that was actually sent.
         */
        private int status;
        private List<Review> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Review> getList() {
            return list;
        }

        public void setList(List<Review> list) {
            this.list = list;
        }

        public static class Review {

            private String title;
            /**
             * Named data like the reply's own field, but here it is a plain String, so
             * Review.getData returns text, not a bean.
             */
            private String data;
            private String type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
