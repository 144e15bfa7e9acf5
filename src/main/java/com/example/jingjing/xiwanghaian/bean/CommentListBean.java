/*
 * Holds the comments under a guide, each with content, creation time text and an author profile.
 * user_type is an int here, unlike the string form in ClassListBean, so the codes named in the
 * class comment compare as numbers. Only accessors; nothing is parsed or checked.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 攻略评论列表 (api/guidecomment/list)，user_type 1 为行家，2 为前辈。
 */
public class CommentListBean {
    /**
     * This class carries no total or page fields, only the list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        /**
         * Creation time as text; this class parses nothing.
         */
        private String created_at;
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
         * Author profile: nickname, type, study country, school, field and avatar.
         */
        public static class UserBean {
            private String nick_name;
            /**
             * Int type code; an unset value reads 0, which matches neither documented code, so
             * callers need a fallback.
             */
            private int user_type;
            private String study_country;
            private String school;
            private String field;
            /**
             * Avatar path of the comment author.
             */
            private String user_logo;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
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
