/*
 * Models the upgrade check reply: data holds is_update as text, a version, a url, a forced-upgrade
 * flag and a list of message lines. compulsory_upgrading is a primitive boolean, so it starts as
 * false rather than null when nothing sets it.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;

public class Upgrade extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text, unlike compulsory_upgrading, so testing it needs a string comparison.
         */
        private String is_update;
        private String version;
        private String url;
        /**
         * True when the upgrade may not be put off. The getter keeps the get prefix, so that
         * Kotlin reads it as compulsory_upgrading.
         */
        private boolean compulsory_upgrading;
        /**
         * One String per line; null when absent, so check it before joining the lines for display.
         */
        private ArrayList<String> message;

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean getCompulsory_upgrading() {
            return compulsory_upgrading;
        }

        public void setCompulsory_upgrading(boolean compulsory_upgrading) {
            this.compulsory_upgrading = compulsory_upgrading;
        }

        public ArrayList<String> getMessage() {
            return message;
        }

        public void setMessage(ArrayList<String> message) {
            this.message = message;
        }
    }
}
