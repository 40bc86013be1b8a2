/*
 * Holds a list of shops, each with an id and a name. Unlike the other beans here, it extends
 * ErpBaseJson rather than BaseJson. data and then list may each be null.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.ErpBaseJson;

import java.util.List;

public class ShopList extends ErpBaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<Shop> list;

        public List<Shop> getList() {
            return list;
        }

        public void setList(List<Shop> list) {
            this.list = list;
        }

        /**
         * Has the same fields as SalesBoard.ShopList but is a separate type, so a value of one
         * cannot be assigned to a field of the other.
         */
        public static class Shop {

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
