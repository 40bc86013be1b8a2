/*
 * Holds a statistics reply whose list feeds an expandable list from the com.chad.library adapter.
 * Each StaList is a group row with a title, a value and its child rows, and each ChildList is a
 * title-and-value row. The two report different item types, 0 and 1, which a multi-type adapter
 * uses to pick a row layout. data also carries a title, a search text and a shop list. Nothing
 * here fills in defaults, so unset fields stay null.
 */
package com.fenrivel.baselib.net.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class Statistics extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String search_merchant_shop_name;
        /**
         * Each element is both the parsed group and an adapter row entity, so this list can be
         * passed to a multi-type adapter as it is.
         */
        private List<StaList> list;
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

        public List<StaList> getList() {
            return list;
        }

        public void setList(List<StaList> list) {
            this.list = list;
        }

        public List<ShopList> getMerchant_shop_list() {
            return merchant_shop_list;
        }

        public void setMerchant_shop_list(List<ShopList> merchant_shop_list) {
            this.merchant_shop_list = merchant_shop_list;
        }

        /**
         * A cash group with its child rows; the adapter expands it to show them.
         */
        public static class StaList extends AbstractExpandableItem<StaList.ChildList> implements MultiItemEntity {

            private String title;
            private String value;
            private List<ChildList> list;

            /**
             * The no-argument constructor lets a reflective parser create the object before
             * setting its fields. The three-argument one builds a group directly in code.
             */
            public StaList() {
            }

            /**
             * Stores the given list itself, not a copy.
             */
            public StaList(String title, String value, List<ChildList> list) {
                this.title = title;
                this.value = value;
                this.list = list;
            }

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

            public List<ChildList> getList() {
                return list;
            }

            /**
             * Only assigns this field. It passes nothing to the AbstractExpandableItem base, which
             * keeps the rows an expand shows in a list of its own.
             */
            public void setList(List<ChildList> list) {
                this.list = list;
            }

            /**
             * Group rows are the adapter's level-0 item type.
             */
            @Override
            public int getItemType() {
                // Must stay different from ChildList's 1, because getItemType is what the
                // multi-type adapter uses to tell group rows from child rows.
                return 0;
            }

            /**
             * A child row under its group. It is not expandable itself, only a title and value
             * pair.
             */
            public static class ChildList implements MultiItemEntity {

                private String title;
                private String value;

                public ChildList() {
                }

                public ChildList(String title, String value) {
                    this.title = title;
                    this.value = value;
                }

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

                /**
                 * Child rows are the adapter's level-1 item type.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }

        /**
         * Same shape as Settlement's ShopList but a separate type, so shops from one reply cannot
         * go into the other's list.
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
