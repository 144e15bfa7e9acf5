/*
 * Models one page of the user's listed goods: a total count, last_page and the page's items as
 * DataBean entries. last_page gives the highest page number, so a pager can compare its current
 * page against it to decide whether to request more.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 我发布的商品分页列表 (api/goods/myList)。
 */
public class GoodItemBean {
    private int total;
    /**
     * Both int fields read 0 if never set, so a missing value and an empty result look the same.
     */
    private int last_page;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * goods_id is an int while price and location fields are strings, so the id can key
         * lookups directly but the price needs parsing for arithmetic.
         */
        private int goods_id;
        private String title;
        private String img_url;
        private String goods_price;
        private String country;
        private String province;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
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
    }
}
