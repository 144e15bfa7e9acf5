/*
 * One city level of the region tree, a name plus the list of its districts; setDistrictList stores
 * the given list itself, so later changes to that list show through.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 省市区数据中的市，含其下的区/县。
 */
public class CityInfoModel {
    private String name;
    private List<DistrictInfoModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictInfoModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictInfoModel> districtList) {
        this.districtList = districtList;
    }
}
