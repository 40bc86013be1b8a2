/*
 * Holds the login reply: the data object carries an access token, the user, merchant and shop ids
 * and the shop name, all as text. Nothing is checked or derived; each getter returns what its
 * setter stored, or null.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

public class Login extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as plain text in this object; nothing here clears it, so it stays as long as the
         * object is referenced.
         */
        private String access_token;
        /**
         * Ids are strings, so compare them with equals rather than ==.
         */
        private String user_id;
        private String merchant_id;
        private String merchant_shop_id;
        private String merchant_shop_name;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_shop_id() {
            return merchant_shop_id;
        }

        public void setMerchant_shop_id(String merchant_shop_id) {
            this.merchant_shop_id = merchant_shop_id;
        }

        public String getMerchant_shop_name() {
            return merchant_shop_name;
        }

        public void setMerchant_shop_name(String merchant_shop_name) {
            this.merchant_shop_name = merchant_shop_name;
        }
    }
}
