/*
 * Wraps one group member as a single nested UserBean holding an avatar URL and nickname; a list of
 * these forms the member list.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 群成员列表的一项 (api/groupuser/list，model 为数组)。
 */
public class GroupUserBean {
    /**
     * Null until set, so reading the nickname needs a null check on getUser first.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String user_logo;
        private String nick_name;

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
