/*
 * Models one page of homestay comments: a total and a list of entries, each with text, creation
 * time and a nested UserBean limited to nickname and avatar URL.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 民宿留言分页列表 (api/homestaycomment/list)。
 */
public class HomestayCommentListBean {
    /**
     * total is stored apart from the list and is not checked against data.size() here.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        private String created_at;
        /**
         * Null until set; showing the commenter's name or avatar needs a null check on getUser
         * first.
         */
        private UserBean user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * A distinct static nested type with the same two fields as GroupUserBean.UserBean, so one
         * cannot be passed where the other is expected.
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
