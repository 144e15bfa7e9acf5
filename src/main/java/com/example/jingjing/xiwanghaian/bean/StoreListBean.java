/*
 * Holds a list of DataBean goods entries. Each entry has an int goods id, image url, country,
 * province, city, title and price, all read and written through plain accessors.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class StoreListBean {
    /**
     * The list is stored by reference and stays null until setData, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * goods_id is the only int; every other field here is a String.
         */
        private int goods_id;
        private String img_url;
        /**
         * Location is split into three separate strings, and nothing here combines them.
         */
        private String country;
        private String province;
        private String city;
        private String title;
        /**
         * Price stays a String, so parse it before comparing or summing.
         */
        private String goods_price;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
