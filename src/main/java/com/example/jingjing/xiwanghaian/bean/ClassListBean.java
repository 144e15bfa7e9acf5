/*
 * One page of the public class list: a total plus entries that each carry ids, title, cover,
 * signup count, two flags for the current user, and a host profile. Unlike ClassDetailBean, each
 * entry carries collect and follow flags, and its host type has no numeric id. Only accessors;
 * nothing is derived.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 公开课分页列表 (api/lesson/list)。
 */
public class ClassListBean {
    /**
     * Total across all pages; compare it with the running count of loaded entries to decide
     * whether more pages exist, for example 25 loaded of a total of 25 means stop.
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
        /**
         * Class id as an int, while user_id beside it is a string.
         */
        private int id;
        private String user_id;
        private String title;
        private String logo_img;
        /**
         * Signup count as text, so sorting by it needs parsing first; as strings "9" sorts after
         * "10".
         */
        private String apply_num;
        /**
         * True when the current user has collected this class; the setter lets the flag change in
         * place, so a list row can reflect a toggle without reloading.
         */
        private boolean is_collect;
        /**
         * Whether the current user follows the host; the flag is stored per entry, so two entries
         * with the same host hold separate copies that must be updated together.
         */
        private boolean is_follow;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }

        public String getApply_num() {
            return apply_num;
        }

        public void setApply_num(String apply_num) {
            this.apply_num = apply_num;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Host profile as shown in the list, without a numeric id; user_type is a string here.
         */
        public static class UserBean {
            private String nick_name;
            private String user_logo;
            private String user_type;
            private String study_country;
            private String school;
            private String field;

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
