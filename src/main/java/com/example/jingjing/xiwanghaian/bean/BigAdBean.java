/*
 * Carries the pop-up ad list, where each entry holds only a path string; data stays null until
 * setData is called with a list.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 首页弹窗广告 (api/ad/popList)。
 */
public class BigAdBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
