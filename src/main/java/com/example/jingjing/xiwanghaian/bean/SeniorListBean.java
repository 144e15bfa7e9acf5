/*
 * Holds a total count and a list of DataBean profile records. Each record has an id, logo,
 * introduction, nickname, user type, field, school and study country. Every member is a plain
 * getter or setter with no logic, so values come back exactly as they were stored.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class SeniorListBean {
    /**
     * This is an int, so it is 0 until set. It can differ from the size of data, because nothing
     * here ties the two together.
     */
    private int total;
    /**
     * Stored by reference and null until setData is called.
     */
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

    /**
     * Static nested, so it needs no SeniorListBean instance.
     */
    public static class DataBean {
        private int id;
        private String user_logo;
        private String introduce;
        private String nick_name;
        /**
         * User type is a free String, and no allowed values are checked here.
         */
        private String user_type;
        private String field;
        private String school;
        private String study_country;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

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

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getStudy_country() {
            return study_country;
        }

        public void setStudy_country(String study_country) {
            this.study_country = study_country;
        }
    }
}
