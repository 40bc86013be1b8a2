/*
 * Models a list of versions: data holds last_id as a String and a list of VersionList entries,
 * each a version with its memo text. The field is named data as in the other replies, but its type
 * is BeanData rather than DataBean.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.List;

public class Version extends BaseJson {

    private BeanData data;

    public BeanData getData() {
        return data;
    }

    public void setData(BeanData data) {
        this.data = data;
    }

    public static class BeanData {

        private String last_id;
        private List<VersionList> list;

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public List<VersionList> getList() {
            return list;
        }

        public void setList(List<VersionList> list) {
            this.list = list;
        }

        public static class VersionList {

            /**
             * Text, so ordering by string comparison puts "1.10" before "1.9"; parse each part to
             * order versions correctly.
             */
            private String version;
            private String memo;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }
        }
    }
}
