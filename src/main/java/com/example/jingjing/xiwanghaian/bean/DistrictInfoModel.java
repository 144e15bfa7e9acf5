/*
 * One district with its postal code, set once in the constructor; there are no setters, so an
 * instance never changes after creation.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 省市区数据中的区/县及其邮编。
 */
public class DistrictInfoModel {
    private String name;
    private String zipcode;

    public DistrictInfoModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
