/*
 * Models the full detail of one homestay or apartment listing: identity and media, gallery and
 * facility lists, rent and location text, contact channels, room counts and a nested UserBean.
 * Every field except id is a String or a list of strings, so numeric values such as rent and room
 * counts reach callers as text. Getters return stored references directly, so changing a returned
 * list changes this bean's state too.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 民宿/公寓详情 (api/homestay/detail)；facilities 为设施编号字符串。
 */
public class HomestayDetailBeans {
    /**
     * id is the only primitive field, so it reads 0 rather than null when never set.
     */
    private int id;
    private String title;
    private String img_url;
    private String video_url;
    /**
     * galleries and facilities stay null if never set; guard against null before iterating, since
     * an empty list and a missing one are different states here.
     */
    private List<String> galleries;
    private List<String> facilities;
    /**
     * rent_start holds its value as text; nothing here parses or checks it as a date.
     */
    private String rent_start;
    private String address;
    private String transportation;
    private String feature;
    private String location;
    private String school;
    /**
     * rent_money is text, so a price like "1500" must be parsed before comparing or summing.
     */
    private String rent_money;
    /**
     * Contact fields are independent strings; any of contacts, wechat, email or mobile may be null
     * while the others are set.
     */
    private String contacts;
    private String wechat;
    private String email;
    private String mobile;
    /**
     * rent_type_id is a string here while HouseInfoBean keeps rentTypeId as an int, so moving data
     * between the two needs Integer.parseInt, e.g. "2" to 2.
     */
    private String rent_type_id;
    private String house_type;
    /**
     * Room counts are strings here though HouseInfoBean stores its room counts as ints, so copying
     * between the two needs parsing in one direction and String.valueOf in the other.
     */
    private String bed_rool_num;
    private String parlour_num;
    private String part_num;
    private String bath_room_num;
    /**
     * Null until set; this nested UserBean carries profile text such as school and field but no
     * id, unlike the one in GuideBean.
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public List<String> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<String> galleries) {
        this.galleries = galleries;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public String getRent_start() {
        return rent_start;
    }

    public void setRent_start(String rent_start) {
        this.rent_start = rent_start;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getRent_money() {
        return rent_money;
    }

    public void setRent_money(String rent_money) {
        this.rent_money = rent_money;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRent_type_id() {
        return rent_type_id;
    }

    public void setRent_type_id(String rent_type_id) {
        this.rent_type_id = rent_type_id;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getBed_rool_num() {
        return bed_rool_num;
    }

    public void setBed_rool_num(String bed_rool_num) {
        this.bed_rool_num = bed_rool_num;
    }

    public String getParlour_num() {
        return parlour_num;
    }

    public void setParlour_num(String parlour_num) {
        this.parlour_num = parlour_num;
    }

    public String getPart_num() {
        return part_num;
    }

    public void setPart_num(String part_num) {
        this.part_num = part_num;
    }

    public String getBath_room_num() {
        return bath_room_num;
    }

    public void setBath_room_num(String bath_room_num) {
        this.bath_room_num = bath_room_num;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Six string fields with no logic; each getter returns exactly what its setter stored, or null
     * if nothing was set.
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
