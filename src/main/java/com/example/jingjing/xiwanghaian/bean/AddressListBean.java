/*
 * One row of the address list: its id, receiver, phone, location strings and default flag, with no
 * logic beyond getters and setters. Being Serializable lets a whole row travel in Intent or Bundle
 * extras.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.io.Serializable;

/**
 * 收货地址列表项 (api/useraddr/list)，is_default 为 "Y" 表示默认地址。
 */
public class AddressListBean implements Serializable {
    /**
     * Identifies this address to later requests. It reads 0 if never set.
     */
    private int id;
    private String receiver;
    private String country_code;
    private String mobile;
    private String country;
    private String province;
    private String city;
    private String address;
    /**
     * A string flag rather than a boolean, so it is checked by comparing text.
     */
    private String is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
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
