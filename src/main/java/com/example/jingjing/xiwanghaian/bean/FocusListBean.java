/*
 * Holds the followed users, each with the followed user's id and a nickname and avatar summary.
 * The id field is declared before its accessors and the user field after them, but both belong to
 * the same entry. Only accessors; nothing is checked.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 我的关注列表 (api/follow/list)。
 */
public class FocusListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Id of the followed user, kept as text.
         */
        private String follow_user_id;

        public String getFollow_user_id() {
            return follow_user_id;
        }

        public void setFollow_user_id(String follow_user_id) {
            this.follow_user_id = follow_user_id;
        }

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Only nickname and avatar; there is no id here, so follow_user_id is the sole identifier
         * of the entry.
         */
        public static class UserBean {
            private String nick_name;
            private String user_logo;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public void setUser_logo(String user_logo) {
                this.user_logo = user_logo;
            }
        }
    }
}
