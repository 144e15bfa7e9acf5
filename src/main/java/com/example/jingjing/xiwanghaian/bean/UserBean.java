/*
 * Holds a nickname, collect count, follow count and avatar for each instance. The one wealth value
 * lives in a static field for the whole process.
 */
package com.example.jingjing.xiwanghaian.bean;

public class UserBean {
    // Wealth is shared by every UserBean: SettingActivity resets it through the static setter.
    private static String wealth;
    private String userNick;
    /**
     * collectNum is a String while followNum is an int, so the two counts are read differently.
     */
    private String collectNum;
    private int followNum;
    private String avatar;

    public static String getWealth() {
        return wealth;
    }

    /**
     * Because the field is static, this replaces the single value that every getWealth call
     * returns, whichever instance the caller holds.
     */
    public static void setWealth(String wealth) {
        UserBean.wealth = wealth;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
