/*
 * Wraps a DataBean holding an int isBindMobile flag, a user id, an access token with its token
 * type, and a mobile number. The token and user id fields match those of RegisterBean, but they
 * sit one level down under getData().
 */
package com.example.jingjing.xiwanghaian.bean;

public class WChatBean {
    /**
     * Null until setData is called, so getData().getUserId() throws if it was never set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is an int, not a boolean; it reads 0 when unset, and no allowed values are enforced
         * here.
         */
        private int isBindMobile;
        private String userId;
        private String access_token;
        private String token_type;
        private String mobile;

        public int getIsBindMobile() {
            return isBindMobile;
        }

        public void setIsBindMobile(int isBindMobile) {
            this.isBindMobile = isBindMobile;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
