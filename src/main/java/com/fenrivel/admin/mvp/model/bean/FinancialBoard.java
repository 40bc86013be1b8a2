/*
 * Holds a financial board response: a payload with an authorization flag, a map of detail figures
 * keyed by string, and a list of merchant shops with id and name. Every figure is kept as a
 * string, so nothing is parsed or rounded here. Getters for the sale, profit, pure profit, staff
 * cash, old stock profit, property and other amounts substitute "--" for a null or empty value,
 * while the remaining detail figures come back exactly as stored, null included. getDetail never
 * returns null, but an empty map it hands back is not kept by the bean.
 */
package com.fenrivel.admin.mvp.model.bean;

import android.text.TextUtils;

import com.fenrivel.baselib.net.bean.BaseJson;

import java.util.ArrayList;
import java.util.HashMap;

public class FinancialBoard extends BaseJson {

    /**
     * Null until set; getData returns it as is, so callers check before reading the payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the board: a raw auth flag, the detail map and the shop list.
     */
    public static class DataBean {

        /**
         * Kept as a raw string; unlike HomeIndex, no conversion to boolean is done here.
         */
        private String isAuth;
        /**
         * Keys are strings supplied with the data; each maps to one DetailBean of figures.
         */
        private HashMap<String, DetailBean> detail;
        private ArrayList<MerchantShopBean> merchant_shop;

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public HashMap<String, DetailBean> getDetail() {
            // A null map yields a new empty HashMap on each call, so callers can iterate without a
            // null check; entries put into that map are not stored back into the field.
            if (detail == null) {
                return new HashMap<>();
            }
            return detail;
        }

        public void setDetail(HashMap<String, DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * May return null; unlike getDetail there is no empty fallback.
         */
        public ArrayList<MerchantShopBean> getMerchant_shop() {
            return merchant_shop;
        }

        public void setMerchant_shop(ArrayList<MerchantShopBean> merchant_shop) {
            this.merchant_shop = merchant_shop;
        }
    }

    /**
     * One shop entry with an id and a name, both strings.
     */
    public static class MerchantShopBean {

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

    /**
     * One set of financial figures, all strings so no rounding or parsing happens in this bean.
     */
    public static class DetailBean {

        /**
         * The fields from turnover_total to etc_pay are returned as stored, so null passes through
         * to callers.
         */
        private String turnover_total;
        private String gross_profit;
        private String net_margin;
        private String lossover;
        private String wages;
        private String roomcharge;
        private String water_and_electricity;
        private String etc_pay;
        private String sale_amount;
        private String profit_amount;
        private String pure_profit_amount;
        private String staff_cash;
        private String old_stock_profit;
        private String property_amount;
        private String other_amount;

        public String getTurnover_total() {
            return turnover_total;
        }

        public void setTurnover_total(String turnover_total) {
            this.turnover_total = turnover_total;
        }

        public String getGross_profit() {
            return gross_profit;
        }

        public void setGross_profit(String gross_profit) {
            this.gross_profit = gross_profit;
        }

        public String getNet_margin() {
            return net_margin;
        }

        public void setNet_margin(String net_margin) {
            this.net_margin = net_margin;
        }

        public String getLossover() {
            return lossover;
        }

        public void setLossover(String lossover) {
            this.lossover = lossover;
        }

        public String getWages() {
            return wages;
        }

        public void setWages(String wages) {
            this.wages = wages;
        }

        public String getRoomcharge() {
            return roomcharge;
        }

        public void setRoomcharge(String roomcharge) {
            this.roomcharge = roomcharge;
        }

        public String getWater_and_electricity() {
            return water_and_electricity;
        }

        public void setWater_and_electricity(String water_and_electricity) {
            this.water_and_electricity = water_and_electricity;
        }

        public String getEtc_pay() {
            return etc_pay;
        }

        public void setEtc_pay(String etc_pay) {
            this.etc_pay = etc_pay;
        }

        /**
         * Null and "" both map to the placeholder "--"; "0" is not empty and is returned as "0".
         */
        public String getSale_amount() {
            return TextUtils.isEmpty(sale_amount) ? "--" : sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getProfit_amount() {
            return TextUtils.isEmpty(profit_amount) ? "--" : profit_amount;
        }

        public void setProfit_amount(String profit_amount) {
            this.profit_amount = profit_amount;
        }

        public String getPure_profit_amount() {
            return TextUtils.isEmpty(pure_profit_amount) ? "--" : pure_profit_amount;
        }

        public void setPure_profit_amount(String pure_profit_amount) {
            this.pure_profit_amount = pure_profit_amount;
        }

        public String getStaff_cash() {
            return TextUtils.isEmpty(staff_cash) ? "--" : staff_cash;
        }

        public void setStaff_cash(String staff_cash) {
            this.staff_cash = staff_cash;
        }

        public String getOld_stock_profit() {
            return TextUtils.isEmpty(old_stock_profit) ? "--" : old_stock_profit;
        }

        public void setOld_stock_profit(String old_stock_profit) {
            this.old_stock_profit = old_stock_profit;
        }

        public String getProperty_amount() {
            return TextUtils.isEmpty(property_amount) ? "--" : property_amount;
        }

        public void setProperty_amount(String property_amount) {
            this.property_amount = property_amount;
        }

        public String getOther_amount() {
            return TextUtils.isEmpty(other_amount) ? "--" : other_amount;
        }

        /**
         * Writes other_amount, the field read by getOther_amount.
         */
        public void setOthre_amount(String other_amount) {
            this.other_amount = other_amount;
        }
    }
}
