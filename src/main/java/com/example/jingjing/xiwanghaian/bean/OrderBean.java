/*
 * Holds an order number and an amount, both as strings, so the amount must be parsed, for example
 * with BigDecimal, before any arithmetic.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 充值下单结果 (api/order/store)。
 */
public class OrderBean {
    private String amount;
    private String order_sn;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
