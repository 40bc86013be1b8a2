package com.fenrivel.baselib.net.bean;

/**
 * One row of the list under the sales charts: a label and its value as shown.
 */
public class Chart {

    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
