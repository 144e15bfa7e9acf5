/*
 * Holds one delivery address: numeric ids for country, province and city next to their names, plus
 * receiver, phone, dialling code, street address and default flag. It has only getters and
 * setters. The ints default to 0 and the strings to null.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 收货地址详情 (api/useraddr/detail)。
 */
public class AddressDetailBean {
    /**
     * The ids and names are separate fields. Nothing here keeps an id matched to its name.
     */
    private int country_id;
    private int province_id;
    private int city_id;
    private String receiver;
    private String mobile;
    private String country;
    private String province;
    private String city;
    private String address;
    /**
     * The default flag is a string, not a boolean, so callers compare its text.
     */
    private String is_default;
    /**
     * The dialling code is kept apart from mobile, which holds only the number.
     */
    private String country_code;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
