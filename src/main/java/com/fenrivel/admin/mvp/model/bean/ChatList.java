/*
 * Holds a chat-list reply built on ErpBaseJson rather than BaseJson: a data object with a title
 * and a list of chats, each chat carrying its values as text. Getters and setters only store and
 * return; nothing is checked or derived.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.ErpBaseJson;

import java.util.List;

public class ChatList extends ErpBaseJson {

    /**
     * Null until set; getTitle and getList both sit behind it, so check it first.
     */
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
         * Null until setList is called, which is a different case from an empty list, so loops
         * over it need a null check.
         */
        private List<Chat> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Chat> getList() {
            return list;
        }

        public void setList(List<Chat> list) {
            this.list = list;
        }

        /**
         * Every field, date included, is a String, so sorting or comparing chats by time works on
         * text unless the date is parsed first.
         */
        public static class Chat {

            /**
             * The id is text, not a number; compare ids with equals, not ==.
             */
            private String id;
            private String nickname;
            private String content;
            private String date;
            private String headimg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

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

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }
        }
    }
}
