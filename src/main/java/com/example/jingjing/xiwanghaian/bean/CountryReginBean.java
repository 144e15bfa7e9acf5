/*
 * Holds one level of regions under data.regionList, where each entry has an id, a name and a flag
 * for whether deeper levels exist. A picker can use regionId to request the next level while
 * ischild is true, and stop when it is false.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 地区列表 (region/getRegionList)，ischild 为 true 表示还有下级地区。
 */
public class CountryReginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RegionListBean> regionList;

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionListBean> regionList) {
            this.regionList = regionList;
        }

        public static class RegionListBean {
            /**
             * Region id kept as a string rather than a number.
             */
            private String regionId;
            private String regionName;
            /**
             * Defaults to false when unset, which reads as a leaf.
             */
            private boolean ischild;

            public String getRegionId() {
                return regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public boolean isIschild() {
                return ischild;
            }

            public void setIschild(boolean ischild) {
                this.ischild = ischild;
            }
        }
    }
}
