/*
 * Describes one public class: the host's id and profile, text and image, timing, fee and capacity
 * figures, a chat group id and messaging account pair, the caller's signup flag, and the list of
 * signups with time and user. Counts and fee are strings while status is an int; nothing here
 * computes or checks them. The signup user uses its own smaller type, UserBeanX, because it
 * carries fewer fields than the host profile.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 公开课详情 (api/lesson/detail)，status 2 表示已结束。
 */
public class ClassDetailBean {
    /**
     * Host id kept as a string, whereas the nested UserBean stores its id as an int, so comparing
     * them needs a conversion.
     */
    private String user_id;
    private String title;
    private String desc;
    private String logo_img;
    /**
     * Duration as text; this class fixes no unit.
     */
    private String duration;
    /**
     * Fee as a string; parse before comparing or adding amounts.
     */
    private String entry_fee;
    /**
     * max_num and apply_num are both strings, so checking whether seats remain means parsing both,
     * for example "30" and "28" leave 2.
     */
    private String max_num;
    private String apply_num;
    /**
     * Start time kept as text, with its format set by the response.
     */
    private String start_time;
    /**
     * Chat group id; it sits next to im_user, which holds an account name and password pair.
     */
    private String group_id;
    /**
     * Compared as an int; any value other than the ended one documented above is left to callers
     * to interpret.
     */
    private int status;
    /**
     * Whether the current user has signed up; the getter is named isIs_apply because the field
     * name already starts with is.
     */
    private boolean is_apply;
    /**
     * Label type as a string, with no values listed here.
     */
    private String label_type;
    private UserBean user;
    private ImUserBean im_user;
    /**
     * Signups in the order given; each entry pairs a created_at text with a reduced user.
     */
    private List<ApplyListBean> apply_list;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public void setLogo_img(String logo_img) {
        this.logo_img = logo_img;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEntry_fee() {
        return entry_fee;
    }

    public void setEntry_fee(String entry_fee) {
        this.entry_fee = entry_fee;
    }

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIs_apply() {
        return is_apply;
    }

    public void setIs_apply(boolean is_apply) {
        this.is_apply = is_apply;
    }

    public String getLabel_type() {
        return label_type;
    }

    public void setLabel_type(String label_type) {
        this.label_type = label_type;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ImUserBean getIm_user() {
        return im_user;
    }

    public void setIm_user(ImUserBean im_user) {
        this.im_user = im_user;
    }

    public List<ApplyListBean> getApply_list() {
        return apply_list;
    }

    public void setApply_list(List<ApplyListBean> apply_list) {
        this.apply_list = apply_list;
    }

    /**
     * Host profile: numeric id, nickname, avatar, user type as a string, and study country, school
     * and field.
     */
    public static class UserBean {
        private int id;
        private String nick_name;
        private String user_logo;
        private String user_type;
        private String study_country;
        private String school;
        private String field;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

    /**
     * Account name and password strings for instant messaging, held as given.
     */
    public static class ImUserBean {
        private String im_user;
        private String im_passwd;

        public String getIm_user() {
            return im_user;
        }

        public void setIm_user(String im_user) {
            this.im_user = im_user;
        }

        public String getIm_passwd() {
            return im_passwd;
        }

        public void setIm_passwd(String im_passwd) {
            this.im_passwd = im_passwd;
        }
    }

    /**
     * One signup: when it was created, as text, and who signed up.
     */
    public static class ApplyListBean {
        private String created_at;
        private UserBeanX user;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public UserBeanX getUser() {
            return user;
        }

        public void setUser(UserBeanX user) {
            this.user = user;
        }

        /**
         * Slimmer user with only nickname and avatar; the X suffix keeps it distinct from the
         * outer UserBean.
         */
        public static class UserBeanX {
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
