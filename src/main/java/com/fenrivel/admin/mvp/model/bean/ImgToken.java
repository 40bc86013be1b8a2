/*
 * Wraps the upload-token reply: data holds a single token string, stored and returned unchanged.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

/**
 * The upload token for the image host.
 */
public class ImgToken extends BaseJson {

    /**
     * Null until set; check getData() before calling getToken().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
