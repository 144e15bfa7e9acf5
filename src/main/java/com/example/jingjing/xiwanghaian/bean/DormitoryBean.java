/*
 * Holds search results under data.dataList, where each entry carries id, title, image and rent,
 * all as strings. It covers the same facts as ApartmentListBean.DataBean but with camelCase names
 * and a string id, so code that reads int ids cannot be shared between the two.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 民宿搜索结果 (homestay/search)。
 */
public class DormitoryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This class has no total field beside the list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String id;
            private String title;
            private String imgUrl;
            /**
             * Rent as text; parse before any comparison, since as strings "900" sorts after
             * "1000".
             */
            private String rentMoney;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getRentMoney() {
                return rentMoney;
            }

            public void setRentMoney(String rentMoney) {
                this.rentMoney = rentMoney;
            }
        }
    }
}
