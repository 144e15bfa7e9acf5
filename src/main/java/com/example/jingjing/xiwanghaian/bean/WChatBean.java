package com.example.jingjing.xiwanghaian.bean;

public class WChatBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int isBindMobile;
        private String userId;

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
    }
}
