/*
 * Wraps a DataBean, which wraps a UserInfoBean holding one int followNum, so reaching it takes
 * getData().getUserInfo().getFollowNum(). Each link is null until set, so a missing level throws a
 * NullPointerException on that chain.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UserDetialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {
            private int followNum;

            public int getFollowNum() {
                return followNum;
            }

            public void setFollowNum(int followNum) {
                this.followNum = followNum;
            }
        }
    }
}
