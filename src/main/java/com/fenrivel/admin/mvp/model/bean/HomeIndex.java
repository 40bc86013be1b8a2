/*
 * Holds the home index response: an authorization flag plus three string values, one for each of
 * the sale, shop stock and shop finance boards.
 */
package com.fenrivel.admin.mvp.model.bean;

import com.fenrivel.baselib.net.bean.BaseJson;

public class HomeIndex extends BaseJson {

    private BeanData data;

    public BeanData getData() {
        return data;
    }

    public void setData(BeanData data) {
        this.data = data;
    }

    public static class BeanData {

        private String isAuth;
        /**
         * Fields keep their capitalised names; the getters add a get prefix, giving
         * getGetSaleBoard and the like.
         */
        private String GetSaleBoard;
        private String GetShopStockBoard;
        private String GetShopFinanceBoard;

        /**
         * Converts the stored string to a boolean: only "1" gives true, while null, "0", "true" or
         * any other text gives false.
         */
        public boolean getIsAuth() {
            return "1".equals(isAuth);
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getGetSaleBoard() {
            return GetSaleBoard;
        }

        public void setGetSaleBoard(String GetSaleBoard) {
            this.GetSaleBoard = GetSaleBoard;
        }

        public String getGetShopStockBoard() {
            return GetShopStockBoard;
        }

        public void setGetShopStockBoard(String GetShopStockBoard) {
            this.GetShopStockBoard = GetShopStockBoard;
        }

        public String getGetShopFinanceBoard() {
            return GetShopFinanceBoard;
        }

        public void setGetShopFinanceBoard(String GetShopFinanceBoard) {
            this.GetShopFinanceBoard = GetShopFinanceBoard;
        }

    }
}
