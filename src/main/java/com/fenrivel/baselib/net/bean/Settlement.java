/*
 * Holds a settlement reply as nested beans. data carries a title, a search text, a list of
 * sections and a list of shops. Each section (SetList) holds a titled list of groups (ChildList),
 * and each group holds title and value rows (ItemList), so a screen reads
 * data.list[section].list[group].item_list[row]. Every leaf value is a string. Nothing here fills
 * in defaults, so any field or list not set stays null.
 */
package com.fenrivel.baselib.net.bean;

import java.util.List;

public class Settlement extends BaseJson {

    /**
     * Null until set. setData stores the given object itself, so later changes to that object show
     * through getData.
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
         * Renaming a snake_case field changes the key a field-name-based parser such as Gson fills
         * it from. The getter and setter names follow the field.
         */
        private String search_merchant_shop_name;
        /**
         * The sections of the settlement. getList and setList hand over this same list, not a
         * copy, so a change made through either is seen by every holder.
         */
        private List<SetList> list;
        private List<ShopList> merchant_shop_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSearch_merchant_shop_name() {
            return search_merchant_shop_name;
        }

        public void setSearch_merchant_shop_name(String search_merchant_shop_name) {
            this.search_merchant_shop_name = search_merchant_shop_name;
        }

        public List<SetList> getList() {
            return list;
        }

        public void setList(List<SetList> list) {
            this.list = list;
        }

        public List<ShopList> getMerchant_shop_list() {
            return merchant_shop_list;
        }

        public void setMerchant_shop_list(List<ShopList> merchant_shop_list) {
            this.merchant_shop_list = merchant_shop_list;
        }

        public static class SetList {

            private String title;
            private List<ChildList> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildList> getList() {
                return list;
            }

            public void setList(List<ChildList> list) {
                this.list = list;
            }

            public static class ChildList {

                private String name;
                private List<ItemList> item_list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ItemList> getItem_list() {
                    return item_list;
                }

                public void setItem_list(List<ItemList> item_list) {
                    this.item_list = item_list;
                }

                /**
                 * A leaf row: a title paired with a value, both strings, so code that needs a
                 * number from value must parse it itself.
                 */
                public static class ItemList {

                    private String title;
                    private String value;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }

        /**
         * A shop with a string id and name. Statistics declares its own ShopList of the same
         * shape; the two are separate types and cannot be assigned to each other.
         */
        public static class ShopList {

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
