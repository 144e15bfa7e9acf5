/*
 * Holds the user's gallery as a list of entries, each wrapping a single image string; a plain list
 * of strings would carry the same data but not the same shape.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 用户相册 (user/myGallery)。
 */
public class GalleryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
