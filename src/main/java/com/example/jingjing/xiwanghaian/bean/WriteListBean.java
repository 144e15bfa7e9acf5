/*
 * Holds a total count and one page of DataBean entries, each with an id, title, abstract, path and
 * detail url. HouseActivity reads total to decide whether another page exists.
 */
package com.example.jingjing.xiwanghaian.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class WriteListBean {
    /**
     * This counts all entries, not just this page; HouseActivity stops paging once it has loaded
     * this many.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * abstract is a Java keyword, so the field is named abstractX and fastjson maps it to the
         * JSON key abstract.
         */
        @JSONField(name = "abstract")
        private String abstractX;
        private String path;
        private String detailUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
