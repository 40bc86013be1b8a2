/*
 * Models the user index reply: data holds one user's names, shop name, roles, icon url and three
 * status fields, all as Strings. is_push, shop_status and isAuth stay raw text, so a caller
 * compares them as strings and treats null as unset.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

public class UserIndex extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String username;
        private String shop_name;
        private String real_name;
        /**
         * A single String, not a list; any split of roles inside it is left to the caller.
         */
        private String role_list;
        /**
         * May be null; check it before loading it as an image.
         */
        private String head_ico_url;
        private String is_push;
        private String shop_status;
        /**
         * Spelled in camel case, unlike the other keys here, and the same as the key in
         * StockBoard.DataBean.
         */
        private String isAuth;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getRole_list() {
            return role_list;
        }

        public void setRole_list(String role_list) {
            this.role_list = role_list;
        }

        public String getHead_ico_url() {
            return head_ico_url;
        }

        public void setHead_ico_url(String head_ico_url) {
            this.head_ico_url = head_ico_url;
        }

        public String getIs_push() {
            return is_push;
        }

        public void setIs_push(String is_push) {
            this.is_push = is_push;
        }

        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }
    }
}
