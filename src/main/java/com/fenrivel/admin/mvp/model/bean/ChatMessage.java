/*
 * Holds one page of a chat conversation as an ErpBaseJson reply: a list of messages, a last_id
 * string, and two small info objects for the other party and the current user. Chat implements
 * MultiItemEntity from the adapter library, so a multi-type adapter from that library can pick a
 * row layout from getItemType. Fields only store and return values; the itemType codes are kept as
 * plain ints with no checks.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.fenrivel.baselib.net.bean.ErpBaseJson;

import java.util.List;

public class ChatMessage extends ErpBaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<Chat> list;
        /**
         * Kept as text exactly as set; nothing here parses or compares it.
         */
        private String last_id;
        private ToInfoBean to_info;
        private MyInfoBean my_info;

        public List<Chat> getList() {
            return list;
        }

        public void setList(List<Chat> list) {
            this.list = list;
        }

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public ToInfoBean getTo_info() {
            return to_info;
        }

        public void setTo_info(ToInfoBean to_info) {
            this.to_info = to_info;
        }

        public MyInfoBean getMy_info() {
            return my_info;
        }

        public void setMy_info(MyInfoBean my_info) {
            this.my_info = my_info;
        }

        public static class ToInfoBean {

            private String customer_id;
            private String telephone;
            private String headimg;
            /**
             * A primitive boolean, so it reads false when never set, which cannot be told apart
             * from an explicit false.
             */
            private boolean is_customer;

            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public boolean isIs_customer() {
                return is_customer;
            }

            public void setIs_customer(boolean is_customer) {
                this.is_customer = is_customer;
            }
        }

        /**
         * Holds only the current user's head image address; unlike ToInfoBean it has no id or
         * phone.
         */
        public static class MyInfoBean {

            private String headimg;

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }
        }

        /**
         * One message. content is the text, or the image address for the picture types.
         */
        public static class Chat implements MultiItemEntity {

            private String content;
            /**
             * The date is kept as text and never parsed here.
             */
            private String date;
            /**
             * The row type of ChatMessageAdapter: 11 sent text, 12 sent image, 13 sent template,
             * 14 sent coupon, 21 received text, 22 received image.
             */
            private int itemType;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            /**
             * Returns 0 when setItemType was never called, which is none of the listed codes; the
             * int is stored unchecked, so any value can be set.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
