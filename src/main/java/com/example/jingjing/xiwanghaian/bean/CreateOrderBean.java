/*
 * Holds only the order number returned when an order is created, kept as a string.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 创建订单 (api/trade/store) 的返回，trade_no 为订单号。
 */
public class CreateOrderBean {
    private String trade_no;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
