/*
 * Holds one user profile as flat fields. id and buy_count are ints; logo, nickname, the collect,
 * follow and coin counts, type, country, school and profession are strings. All members are plain
 * accessors with no checks or conversions.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UserInfosBean {
    private int id;
    private String user_logo;
    private String nick_name;
    /**
     * These three counts are Strings, unlike buy_count, so parse them before any arithmetic; a
     * null or non-numeric value will fail to parse.
     */
    private String collect_num;
    private String follow_num;
    private String coin_num;
    /**
     * user_type is free text, and no set of allowed values is checked here.
     */
    private String user_type;
    private String user_country;
    private String school;
    private String profession;
    /**
     * This is an int, so it reads 0 both when unset and when the real count is zero.
     */
    private int buy_count;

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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_country() {
        return user_country;
    }

    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }
}
