/*
 * Wraps the ad list. Each entry holds only an image path.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 首页轮播广告 (api/ad/list)。
 */
public class AdBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The ad's image location, kept as given.
         */
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
