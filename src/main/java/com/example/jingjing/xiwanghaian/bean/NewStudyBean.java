/*
 * Models a list of study cards, each with an id, logo, title, subtitle, applicant count, an int
 * bargaining status, a detail URL and an applied flag.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 游学卡片列表 (api/study/list)。
 */
public class NewStudyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String logo;
        private String title;
        private String sub_title;
        /**
         * The applicant count is text, so arithmetic needs parsing, and a null value must be
         * handled first.
         */
        private String apply_num;
        /**
         * A plain int with no named values defined here; an unset value reads as 0.
         */
        private int bargaining_status;
        /**
         * Unlike the fields around it, this name is camelCase, so its key is detailUrl. A
         * name-matching mapper leaves it null if the key is spelled any other way.
         */
        private String detailUrl;
        private boolean is_apply;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getApply_num() {
            return apply_num;
        }

        public void setApply_num(String apply_num) {
            this.apply_num = apply_num;
        }

        public int getBargaining_status() {
            return bargaining_status;
        }

        public void setBargaining_status(int bargaining_status) {
            this.bargaining_status = bargaining_status;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        /**
         * The is_apply field name yields the getter isIs_apply, which JavaBeans introspection maps
         * back to a property named is_apply.
         */
        public boolean isIs_apply() {
            return is_apply;
        }

        public void setIs_apply(boolean is_apply) {
            this.is_apply = is_apply;
        }
    }
}
