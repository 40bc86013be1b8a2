/*
 * Holds sales board data. DataBean carries a title, an isAuth flag kept as text, the head figures
 * and per-shop totals in order_list. It also carries the shop choices in merchant_shop_list, the
 * share of each goods type in percent and the trend points in sale_over_time. Head, OrderListBean
 * and ShopList are nested in SalesBoard itself, beside DataBean, not inside it. No field here has
 * type HeadList. Instead, HeadList and its ChildList have constructors for building them from
 * values, and they implement the adapter library's MultiItemEntity so that group and child rows
 * can share one list with view types 0 and 1.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales board, for the home board and for one shop's detail.
 */
public class SalesBoard extends BaseJson {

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
         * A String here, whereas ReviewIndex keeps its isAuth as a boolean, so the two flags must
         * be tested in different ways.
         */
        private String isAuth;
        private String search_merchant_shop_name;
        /**
         * Refers to SalesBoard.Head, a sibling of DataBean, not a type nested in DataBean.
         */
        private Head head;
        /**
         * This is SalesBoard.OrderListBean, holding a shop id, name and pay amount. It is not
         * ReviewList's type of the same simple name.
         */
        private ArrayList<OrderListBean> order_list;
        /**
         * Inside SalesBoard the simple name ShopList means the nested SalesBoard.ShopList, which
         * shadows the top-level ShopList class of this package. Reaching that other class from
         * here needs its fully qualified name.
         */
        private List<ShopList> merchant_shop_list;
        private List<Percent> percent;
        private List<Sale> sale_over_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getSearch_merchant_shop_name() {
            return search_merchant_shop_name;
        }

        public void setSearch_merchant_shop_name(String search_merchant_shop_name) {
            this.search_merchant_shop_name = search_merchant_shop_name;
        }

        public Head getHead() {
            return head;
        }

        public void setHead(Head head) {
            this.head = head;
        }

        public ArrayList<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(ArrayList<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public List<ShopList> getMerchant_shop_list() {
            return merchant_shop_list;
        }

        public void setMerchant_shop_list(List<ShopList> merchant_shop_list) {
            this.merchant_shop_list = merchant_shop_list;
        }

        public List<Percent> getPercent() {
            return percent;
        }

        public void setPercent(List<Percent> percent) {
            this.percent = percent;
        }

        public List<Sale> getSale_over_time() {
            return sale_over_time;
        }

        public void setSale_over_time(List<Sale> sale_over_time) {
            this.sale_over_time = sale_over_time;
        }

        /**
         * Sales of one goods type: amount, its share in percent, and the number sold.
         */
        public static class Percent {

            private String name;
            /**
             * amount is a double and the two fields below are floats, so they hold numbers rather
             * than text and are 0 when unset. Because total_num is a float, a count can hold a
             * fraction.
             */
            private double amount;
            private float amount_percent;
            private float total_num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public float getAmount_percent() {
                return amount_percent;
            }

            public void setAmount_percent(float amount_percent) {
                this.amount_percent = amount_percent;
            }

            public float getTotal_num() {
                return total_num;
            }

            public void setTotal_num(float total_num) {
                this.total_num = total_num;
            }
        }

        /**
         * Sales at one point of the trend: time labels the list row, value the chart's axis.
         */
        public static class Sale {

            /**
             * All three fields are Strings, so code that plots value must parse it as a number
             * itself; this class does no parsing.
             */
            private String time;
            private String value;
            private String amount;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }

    /**
     * The head figures. tag_color_type "0" shows no trend, "1" a rise, anything else a fall.
     */
    public static class Head {

        /**
         * Every Head field is a String, including tag_percentage and tag_color_type. Comparisons
         * against codes such as "0" or "1" must therefore use equals, not ==.
         */
        private String title;
        private String tag_value;
        private String tag_title;
        private String tag_percentage;
        private String tag_color_type;
        /**
         * Sub-figures with the same tag fields as the head but with no items of their own, so the
         * nesting stops at one level.
         */
        private List<Items> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag_value() {
            return tag_value;
        }

        public void setTag_value(String tag_value) {
            this.tag_value = tag_value;
        }

        public String getTag_title() {
            return tag_title;
        }

        public void setTag_title(String tag_title) {
            this.tag_title = tag_title;
        }

        public String getTag_percentage() {
            return tag_percentage;
        }

        public void setTag_percentage(String tag_percentage) {
            this.tag_percentage = tag_percentage;
        }

        public String getTag_color_type() {
            return tag_color_type;
        }

        public void setTag_color_type(String tag_color_type) {
            this.tag_color_type = tag_color_type;
        }

        public List<Items> getItems() {
            return items;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        /**
         * Has the same five fields as Head, without items. Items and Head are separate types, so
         * code that draws both must read each type through its own getters.
         */
        public static class Items {

            private String title;
            private String tag_value;
            private String tag_title;
            private String tag_percentage;
            private String tag_color_type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTag_value() {
                return tag_value;
            }

            public void setTag_value(String tag_value) {
                this.tag_value = tag_value;
            }

            public String getTag_title() {
                return tag_title;
            }

            public void setTag_title(String tag_title) {
                this.tag_title = tag_title;
            }

            public String getTag_percentage() {
                return tag_percentage;
            }

            public void setTag_percentage(String tag_percentage) {
                this.tag_percentage = tag_percentage;
            }

            public String getTag_color_type() {
                return tag_color_type;
            }

            public void setTag_color_type(String tag_color_type) {
                this.tag_color_type = tag_color_type;
            }
        }

        /**
         * A group row for the adapter library's expandable lists. It extends
         * AbstractExpandableItem with ChildList as the child type, and as a MultiItemEntity it can
         * share one list with ChildList rows.
         */
        public static class HeadList extends AbstractExpandableItem<HeadList.ChildList> implements MultiItemEntity {

            private String title;
            private String tag_title;
            private String tag_value;
            private String tag_color_type;
            private String tag_percentage;
            /**
             * The children passed to the constructor. They are kept only in this field, because
             * the constructor does not hand them to the superclass.
             */
            private List<ChildList> list;

            /**
             * Leaves every field null, yet getItemType still answers 0.
             */
            public HeadList() {
            }

            /**
             * The argument order is title, tag_title, tag_value, tag_color_type, tag_percentage,
             * which differs from Head's field order of title, tag_value, tag_title,
             * tag_percentage, tag_color_type. All arguments are Strings, so swapping tag_title and
             * tag_value still compiles.
             */
            public HeadList(String title, String tag_title, String tag_value, String tag_color_type,
                            String tag_percentage, List<ChildList> list) {
                this.title = title;
                this.tag_title = tag_title;
                this.tag_value = tag_value;
                this.tag_color_type = tag_color_type;
                this.tag_percentage = tag_percentage;
                this.list = list;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTag_title() {
                return tag_title;
            }

            public void setTag_title(String tag_title) {
                this.tag_title = tag_title;
            }

            public String getTag_value() {
                return tag_value;
            }

            public void setTag_value(String tag_value) {
                this.tag_value = tag_value;
            }

            public String getTag_color_type() {
                return tag_color_type;
            }

            public void setTag_color_type(String tag_color_type) {
                this.tag_color_type = tag_color_type;
            }

            public String getTag_percentage() {
                return tag_percentage;
            }

            public void setTag_percentage(String tag_percentage) {
                this.tag_percentage = tag_percentage;
            }

            public List<ChildList> getList() {
                return list;
            }

            public void setList(List<ChildList> list) {
                this.list = list;
            }

            /**
             * View type 0 marks a group row. It must differ from ChildList's 1 so that a
             * multi-type adapter can tell the two kinds of row apart.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * One child line under a HeadList: a name and an amount, both text. These are the same
             * two fields as ShopTotalDetail's OldList.
             */
            public static class ChildList implements MultiItemEntity {

                private String change_type_name;
                private String deduct_amount;

                public ChildList() {
                }

                public ChildList(String change_type_name, String deduct_amount) {
                    this.change_type_name = change_type_name;
                    this.deduct_amount = deduct_amount;
                }

                public String getChange_type_name() {
                    return change_type_name;
                }

                public void setChange_type_name(String change_type_name) {
                    this.change_type_name = change_type_name;
                }

                public String getDeduct_amount() {
                    return deduct_amount;
                }

                public void setDeduct_amount(String deduct_amount) {
                    this.deduct_amount = deduct_amount;
                }

                /**
                 * View type 1 marks a child row, the counterpart of HeadList's 0.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }

    /**
     * One shop's sales: shop id, shop name and pay_amount, all Strings, so any sum of pay_amount
     * values needs parsing by the caller.
     */
    public static class OrderListBean {

        private String merchant_shop_id;
        private String merchant_shop_name;
        private String pay_amount;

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

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }
    }

    /**
     * A shop choice with an id and a name. It is not the package's top-level ShopList, which wraps
     * a list of Shop entries.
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
