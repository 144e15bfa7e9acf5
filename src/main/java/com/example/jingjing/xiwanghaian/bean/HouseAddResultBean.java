/*
 * Models a whole response envelope, with success flag, numeric code, message and a nested model
 * carrying coin_num, rather than only the payload.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 发布房源 (api/homestay/store) 的返回，code 18030 表示需缴纳保证金。
 */
public class HouseAddResultBean {
    private boolean success;
    /**
     * code is an int, so comparing it with a constant needs no parsing; it reads 0 when never set.
     */
    private int code;
    private String message;
    private ModelBean model;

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

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public static class ModelBean {
        /**
         * coin_num is text; using it as an amount needs parsing.
         */
        private String coin_num;

        public String getCoin_num() {
            return coin_num;
        }

        public void setCoin_num(String coin_num) {
            this.coin_num = coin_num;
        }
    }
}
