/*
 * Holds the search options for the goods index: a list of SearchListBean, each a filter group with
 * an id, name, type, an int index and its list of choices. Three client-side strings record what
 * was picked in that group and start empty. Getters and setters store and return with no checks.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;
import java.util.List;

public class GoodsIndex extends BaseJson {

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
        private List<SearchListBean> search_list;

        public List<SearchListBean> getSearch_list() {
            return search_list;
        }

        public void setSearch_list(List<SearchListBean> search_list) {
            this.search_list = search_list;
        }

        public static class SearchListBean {

            private String id;
            private String name;
            private String type;
            /**
             * A primitive int, so it reads 0 when never set, the same as a real 0.
             */
            private int index;
            /**
             * Null until set; each ListBean is one choice of this group.
             */
            private ArrayList<ListBean> list;
            /**
             * The choice made on the goods index screen: the names shown (isChoose), the ids or
             * range sent (isChooseId) and the picked rows (tag). Kept on the client; empty until
             * something is chosen.
             */
            private String isChoose = "";
            /**
             * Both start as the empty string rather than null, so callers can test isEmpty()
             * directly; passing null to a setter undoes that.
             */
            private String isChooseId = "";
            private String tag = "";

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public ArrayList<ListBean> getList() {
                return list;
            }

            public void setList(ArrayList<ListBean> list) {
                this.list = list;
            }

            public String getIsChoose() {
                return isChoose;
            }

            /**
             * No check ties the three choice fields together; set isChoose, isChooseId and tag
             * together, or the shown names can drift from the ids or range sent.
             */
            public void setIsChoose(String isChoose) {
                this.isChoose = isChoose;
            }

            public String getIsChooseId() {
                return isChooseId;
            }

            public void setIsChooseId(String isChooseId) {
                this.isChooseId = isChooseId;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /**
             * One selectable option, its id and name both text.
             */
            public static class ListBean {

                private String id;
                private String name;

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
            }
        }
    }
}
