/*
 * Models a user profile: logo, nickname, follow, collect and coin counts, sex, area, education,
 * school, leave time, country, user type, profession, and a gallery of images. Every scalar is a
 * string, so this class imposes no numeric range on counts or sex. The gallery is a list of
 * single-field image records.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class PersonalInfoBean {
    private String user_logo;
    private String nick_name;
    /**
     * Counts arrive as text. Showing "0" for null needs a default from the caller, and changing a
     * count means parsing: "120" plus 1 gives "121".
     */
    private String follow_num;
    private String collect_num;
    private String coin_num;
    private String sex;
    private String user_area;
    private String education;
    private String school;
    /**
     * Stored as received; no date parsing happens in this class.
     */
    private String leave_time;
    private String user_country;
    private String user_type;
    private String profession;
    /**
     * Null until set. Each element wraps one image string, so getting a plain list of strings
     * means mapping getImage over it.
     */
    private List<UserGalleryBean> user_gallery;

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public String getUser_country() {
        return user_country;
    }

    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public List<UserGalleryBean> getUser_gallery() {
        return user_gallery;
    }

    public void setUser_gallery(List<UserGalleryBean> user_gallery) {
        this.user_gallery = user_gallery;
    }

    /**
     * A single-field wrapper: each element holds just one image key.
     */
    public static class UserGalleryBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
