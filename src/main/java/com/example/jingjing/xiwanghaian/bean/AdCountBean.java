/*
 * Holds the five counters of the statistics response, each with a plain getter and setter. A
 * counter that is never set stays 0.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 首页数据统计 (api/count/index)。
 */
public class AdCountBean {
    private int apartment;
    private int homestay;
    /**
     * The counters are independent fields. Nothing here checks that the expert or senior counts
     * fit within userCount.
     */
    private int userCount;
    private int expertUser;
    private int seniorUser;

    public int getApartment() {
        return apartment;
    }

    public void setApartment(int apartment) {
        this.apartment = apartment;
    }

    public int getHomestay() {
        return homestay;
    }

    public void setHomestay(int homestay) {
        this.homestay = homestay;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getExpertUser() {
        return expertUser;
    }

    public void setExpertUser(int expertUser) {
        this.expertUser = expertUser;
    }

    public int getSeniorUser() {
        return seniorUser;
    }

    public void setSeniorUser(int seniorUser) {
        this.seniorUser = seniorUser;
    }
}
