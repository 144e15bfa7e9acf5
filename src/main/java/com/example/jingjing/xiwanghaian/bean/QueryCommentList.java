/*
 * Models a page of comments: the last page number, and entries with a numeric id, an accept value,
 * text, a creation time and the commenter's profile. Entries and their nested user records are
 * plain holders; nothing here validates or links them.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class QueryCommentList {
    /**
     * Only the last page number is held, so a caller has reached the end when the page it just
     * requested equals this value, as with page 3 of 3. An unset value reads as 0.
     */
    private int last_page;
    private List<DataBean> data;

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive int, so an unset id reads as 0.
         */
        private int comment_id;
        /**
         * This class defines no constants or checks for accept, so compare it with equals(): == on
         * Strings tests identity, not content.
         */
        private String accept;
        private String content;
        private String created_at;
        /**
         * Null when the comment has no user record, so reading nick_name or user_logo must go
         * through a null check.
         */
        private UserBean user;

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public String getAccept() {
            return accept;
        }

        public void setAccept(String accept) {
            this.accept = accept;
        }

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

        public static class UserBean {
            /**
             * Has the same six fields as MyRouteBean's user record, in a different order, but it
             * is a distinct type, so values must be copied field by field to move between them.
             */
            private String nick_name;
            private String user_type;
            private String user_logo;
            private String study_country;
            private String school;
            private String field;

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

            public String getUser_logo() {
                return user_logo;
            }

            public void setUser_logo(String user_logo) {
                this.user_logo = user_logo;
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
        }
    }
}
