/*
 * Holds a shop's totals split by goods type. data holds a list of DataList entries, and each gives
 * the type's name, a single TotalBean, a breakdown in classify_list and the rows of old_exchange.
 * Every amount, count and weight is a String, so this code never parses or rounds them. Callers
 * that sum or compare these values must parse each one.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.List;

public class ShopTotalDetail extends BaseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * One entry per goods type, in the order the list was set; nothing here sorts it.
         */
        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }

        public void setList(List<DataList> list) {
            this.list = list;
        }

        /**
         * The totals of one goods type, shown on its own tab.
         */
        public static class DataList {

            private String goods_type_name;
            /**
             * A single object, not a list: one amount, num and weight for the whole goods type.
             */
            private TotalBean total;
            private List<Classify> classify_list;
            /**
             * An object wrapping a list, so its rows are reached as getOld_exchange().getList().
             * Both the object and its list can be null.
             */
            private Old old_exchange;

            public String getGoods_type_name() {
                return goods_type_name;
            }

            public void setGoods_type_name(String goods_type_name) {
                this.goods_type_name = goods_type_name;
            }

            public TotalBean getTotal() {
                return total;
            }

            public void setTotal(TotalBean total) {
                this.total = total;
            }

            public List<Classify> getClassify_list() {
                return classify_list;
            }

            public void setClassify_list(List<Classify> classify_list) {
                this.classify_list = classify_list;
            }

            public Old getOld_exchange() {
                return old_exchange;
            }

            public void setOld_exchange(Old old_exchange) {
                this.old_exchange = old_exchange;
            }

            public static class TotalBean {

                /**
                 * All three values are kept as text exactly as set; this class does no number
                 * formatting.
                 */
                private String amount;
                private String num;
                private String weight;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }
            }

            public static class Classify {

                private String name;
                private String num;
                /**
                 * Named gold_weight, while TotalBean's field is named weight, so the two are read
                 * through different getters.
                 */
                private String gold_weight;
                private String amount;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getGold_weight() {
                    return gold_weight;
                }

                public void setGold_weight(String gold_weight) {
                    this.gold_weight = gold_weight;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }

            /**
             * The list sits one level down, inside this wrapper, rather than directly on DataList.
             */
            public static class Old {

                private List<OldList> list;

                public List<OldList> getList() {
                    return list;
                }

                public void setList(List<OldList> list) {
                    this.list = list;
                }

                /**
                 * One row made of a change_type_name and a deduct_amount, the same pair of fields
                 * as SalesBoard's HeadList.ChildList. A row can therefore be copied into a
                 * ChildList with new ChildList(getChange_type_name(), getDeduct_amount()).
                 */
                public static class OldList {

                    private String change_type_name;
                    private String deduct_amount;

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
                }
            }
        }
    }
}
