/*
 * The outer class has no fields of its own and only nests DataBean, which holds one record: an int
 * id, content, comment count, creation time, and lists of images and labels. DataBean is used on
 * its own as QuestionBean.DataBean.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class QuestionBean {

    /**
     * Static nested class, so instances are made without any outer QuestionBean.
     */
    public static class DataBean {
        private int id;
        private String content;
        /**
         * The comment count is a String, unlike the int id, so parse it before comparing or
         * adding.
         */
        private String comment_num;
        private String created_at;
        /**
         * Both list setters store the given reference as is; each list stays null until it is set.
         */
        private List<String> images;
        private List<String> labels;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }
}
