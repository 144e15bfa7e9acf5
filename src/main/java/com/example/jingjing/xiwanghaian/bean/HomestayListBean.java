/*
 * Models one page of homestay list items: a total and a list of DataBean entries, each holding
 * only an id, title, rent text and image URL.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 民宿分页列表 (api/homestay/list 与 api/homestay/sealist，项与 ApartmentListBean 同形)。
 */
public class HomestayListBean {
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
        /**
         * id is an int like the id in HomestayDetailBeans, so the two compare without conversion.
         */
        private int id;
        private String title;
        /**
         * rent_money is text, like the detail bean's field of the same name, so both need parsing
         * for numeric use.
         */
        private String rent_money;
        private String img_url;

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

        public String getRent_money() {
            return rent_money;
        }

        public void setRent_money(String rent_money) {
            this.rent_money = rent_money;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
