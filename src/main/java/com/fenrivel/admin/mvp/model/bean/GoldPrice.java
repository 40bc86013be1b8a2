/*
 * Holds gold prices grouped by brand: the data object has an authorisation flag and a list of
 * PriceBean, each brand carrying its id, name and rows of the nested List class with sale and
 * recycle prices as text. Only getIsAuth does any work, turning the stored string into a boolean;
 * every other member stores and returns.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;

/**
 * Gold prices by brand. The nested class PriceBean.List is one price row; inside this file List
 * means that class, not java.util.List.
 */
public class GoldPrice extends BaseJson {

    /**
     * Null until set; getIsAuth and getPrice both need it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Sent as the string "1" for an authorised user, like the isAuth of the other boards; the
         * getter reads it as a boolean, as in HomeIndex.
         */
        private String isAuth;
        private ArrayList<PriceBean> price;

        /**
         * Compares with the constant first, so a null isAuth returns false instead of throwing;
         * "1" gives true, while "0", "true" or " 1" all give false.
         */
        public boolean getIsAuth() {
            return "1".equals(isAuth);
        }

        /**
         * Stores the raw string; the boolean is worked out on each getIsAuth call, not cached.
         */
        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public ArrayList<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(ArrayList<PriceBean> price) {
            this.price = price;
        }

        public static class PriceBean {

            private String id;
            private String name;
            /**
             * Null until set; each element is one price row of this brand.
             */
            private ArrayList<List> list;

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

            public ArrayList<List> getList() {
                return list;
            }

            public void setList(ArrayList<List> list) {
                this.list = list;
            }

            public static class List {

                private String id;
                private String goods_type_name;
                /**
                 * Both prices are text, so ordering or arithmetic needs parsing first; an empty or
                 * non-numeric string is passed through as it is.
                 */
                private String sale_price;
                private String recycle_price;
                /**
                 * A row carries its own brand_id next to the PriceBean it sits in; nothing here
                 * checks it against that PriceBean's id.
                 */
                private String brand_id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoods_type_name() {
                    return goods_type_name;
                }

                public void setGoods_type_name(String goods_type_name) {
                    this.goods_type_name = goods_type_name;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public String getRecycle_price() {
                    return recycle_price;
                }

                public void setRecycle_price(String recycle_price) {
                    this.recycle_price = recycle_price;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }
            }
        }
    }
}
