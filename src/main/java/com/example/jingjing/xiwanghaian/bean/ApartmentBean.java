/*
 * Nests the apartment list two levels deep: the response holds a data object, which holds the list
 * of title and image entries. Read it as getData().getList(). Either level stays null if it was
 * never set.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 公寓列表 (api/product/index)。
 */
public class ApartmentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            /**
             * The entry's image location, kept as given.
             */
            private String imgUrl;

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
        }
    }
}
