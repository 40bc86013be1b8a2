/*
 * Holds one decoded reply: a base reply type extended with a single data object, which carries
 * five text fields for one log entry. Nothing is computed; each getter returns what its setter
 * stored, or null if it was never set.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

/**
 * Reply to adding a goods log: the new entry, with the keys of GoodsDetail's log entries, so that
 * it can be copied into that list.
 */
public class AddGoodsLog extends BaseJson {

    /**
     * Null until setData is called, so callers should check it before reading any of the entry's
     * values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field for field the same shape as GoodsDetail.DataBean.LogListBean, but a separate type, so
     * moving an entry across means setting each of the five values one by one.
     */
    public static class DataBean {

        private String admin_name;
        private String content;
        private String add_time;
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
