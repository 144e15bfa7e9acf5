/*
 * Holds a list of user entries with no total or paging fields; each entry carries an id, two
 * counters, a nickname, a type and an avatar URL.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 红人榜 (api/user/topList)。
 */
public class HotPeopleBean {
    /**
     * Null until set; an empty list and a null one both leave nothing to show, but only null
     * throws when iterated.
     */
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
         * accept_num and comment_num are strings, so ordering entries by them needs parsing; plain
         * string order puts "10" before "9".
         */
        private String accept_num;
        private String comment_num;
        private String nick_name;
        private String user_type;
        private String user_logo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public void setAccept_num(String accept_num) {
            this.accept_num = accept_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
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

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }
    }
}
