/*
 * Nests an empty DataBean, which in turn nests ListBean, whose only state is one imgUrl string.
 */
package com.example.jingjing.xiwanghaian.bean;

public class TestBean {

    public static class DataBean {

        public static class ListBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
