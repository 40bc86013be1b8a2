/*
 * Holds the customer detail reply: a data object with one InfoBean for the customer's profile, a
 * list of title and content pairs, and a list of log entries. All values are text and the types
 * only store and return them. LogListBean has the same five fields as the log entries in
 * AddGoodsLog and GoodsDetail but is its own class, so values move between them field by field.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.List;

public class CustomerDetail extends BaseJson {

    /**
     * Null until set; getInfo, getInfo_list and getLog_list all sit behind it.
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
         * Null until set, which differs from an empty list; check before looping.
         */
        private List<LogListBean> log_list;
        /**
         * Each entry is a free-form label and value pair, so the number of rows comes from the
         * reply rather than from fields in this class.
         */
        private List<InfoListBean> info_list;
        private InfoBean info;

        public List<LogListBean> getLog_list() {
            return log_list;
        }

        public void setLog_list(List<LogListBean> log_list) {
            this.log_list = log_list;
        }

        public List<InfoListBean> getInfo_list() {
            return info_list;
        }

        public void setInfo_list(List<InfoListBean> info_list) {
            this.info_list = info_list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String id;
            private String name;
            private String telephone;
            /**
             * level and level_name come as separate strings; nothing here keeps them in step, so
             * setting one does not change the other.
             */
            private String level;
            private String level_name;
            /**
             * Kept as text with no fixed set of values enforced here.
             */
            private String sex;
            /**
             * Named headimg_url here but head_img_url in LogListBean and headimg in the chat
             * types; each type keeps its own spelling, so a shared helper cannot read them by one
             * name.
             */
            private String headimg_url;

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

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getHeadimg_url() {
                return headimg_url;
            }

            public void setHeadimg_url(String headimg_url) {
                this.headimg_url = headimg_url;
            }
        }

        public static class InfoListBean {

            private String title;
            private String content;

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
        }

        /**
         * Same five text fields as AddGoodsLog.DataBean and GoodsDetail.DataBean.LogListBean; a
         * change to one of these shapes is not carried to the others.
         */
        public static class LogListBean {

            private String admin_name;
            private String content;
            private String add_time;
            /**
             * type is unchecked text, so any code that switches on it has to handle values it does
             * not know.
             */
            private String type;
            private String head_img_url;

            public String getAdmin_name() {
                return admin_name;
            }

            public void setAdmin_name(String admin_name) {
                this.admin_name = admin_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }
        }
    }
}
