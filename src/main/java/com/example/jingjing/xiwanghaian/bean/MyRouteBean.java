/*
 * Models a list of posts. Each post has its text, image strings, comment and praise counts, follow
 * and praise flags, a creation time and a nested user profile with country, school and field. The
 * counts are held as text while the flags are primitive booleans, so an unset flag reads as false
 * and an unset count as null.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 我的攻略列表。
 */
public class MyRouteBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * The author id is text, while the post's own id is an int. The nested user record carries
         * no id, so this is the only author id on an entry.
         */
        private String user_id;
        private String content;
        /**
         * May be null or empty, and a caller laying out images must treat both as "no images".
         */
        private List<String> images;
        /**
         * Counts arrive as text, so changing one locally means parsing and writing back: "12"
         * becomes 13 and is stored as "13".
         */
        private String comment_num;
        private String praise_num;
        /**
         * Primitive, so an absent value reads as false, the same as an explicit false.
         */
        private boolean is_follow;
        private boolean is_praise;
        /**
         * Kept as the server's text with no parsing here, so a format error shows only where a
         * caller parses it.
         */
        private String created_at;
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        /**
         * Returns a primitive boolean under a get prefix. JavaBeans introspection still reports a
         * property named is_follow.
         */
        public boolean getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public boolean getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(boolean is_praise) {
            this.is_praise = is_praise;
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

        public static class UserBean {
            /**
             * These profile fields are all strings, and all are null until set.
             */
            private String nick_name;
            private String user_type;
            private String study_country;
            private String school;
            private String field;
            private String user_logo;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getStudy_country() {
                return study_country;
            }

            public void setStudy_country(String study_country) {
                this.study_country = study_country;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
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
