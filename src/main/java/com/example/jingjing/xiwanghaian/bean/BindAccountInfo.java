/*
 * Holds the bound Alipay account as two strings, a real name and an account, each with a plain
 * getter and setter and no checks on format or emptiness.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 已绑定的支付宝账户信息 (api/user/alipay)。
 */
public class BindAccountInfo {
    private String real_name;
    private String alipay_account;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }
}
