/*
 * Pairs a province name with its list of CityInfoModel entries; both stay null until their setters
 * run, so readers must check for null.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class ProvinceInfoModel {
    private String name;
    private List<CityInfoModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfoModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfoModel> cityList) {
        this.cityList = cityList;
    }
}
