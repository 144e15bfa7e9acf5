/*
 * Holds a list of course entries. Each entry has a numeric id, a title and a nested record with a
 * nickname, a logo and a user type. Every value starts as null or 0 and changes only through the
 * setters, or through a mapper that fills fields by name.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 我报名的/我发布的课程 (api/lessonapply/myList、api/lesson/myList)。
 */
public class MyApplyCourse {
    /**
     * Stays null until it is set, so a caller reading getData must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is a primitive int, so an entry whose id was never set reads as 0 rather than null.
         */
        private int id;
        private String title;
        /**
         * Null when the entry has no user record, so check it before reading the nickname or logo.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            /**
             * The snake_case names are the keys a name-matching JSON mapper fills, so renaming a
             * field changes which key lands in it.
             */
            private String nick_name;
            private String user_logo;
            private String user_type;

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

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }
        }
    }
}
