/*
 * Result of publishing goods: a success flag, a numeric code and a message. It has no data
 * payload, so the code field is what separates the deposit-required case from other failures.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 发布商品 (api/goods/store) 的返回，code 18020 表示需缴纳保证金。
 */
public class CommodityBean {
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
