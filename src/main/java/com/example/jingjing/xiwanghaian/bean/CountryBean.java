/*
 * Holds the country list with phone area codes, wrapped as data then regionList, so readers go
 * through getData().getRegionList() and should handle null at either level.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 国家及电话区号列表 (region/getAllCountry)。
 */
public class CountryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * camelCase field names here, unlike the underscored names used by most beans in this
         * package.
         */
        private List<RegionListBean> regionList;

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionListBean> regionList) {
            this.regionList = regionList;
        }

        public static class RegionListBean {
            private String regionName;
            /**
             * Area code as a string, so leading zeros are kept.
             */
            private String areaCode;

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }
        }
    }
}
