/*
 * Models one page of questions: a total count, the current and last page numbers, and entries with
 * an id, text, images, a comment count, a creation time and label strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 问答分页列表 (api/question/list，is_reward 区分普通/悬赏)。
 */
public class NewQueryListBean {
    /**
     * All three paging values are primitive ints that default to 0. With current_page 2 and
     * last_page 5, three more pages remain; equal values mean the page held is the last one.
     */
    private int total;
    private int last_page;
    private int current_page;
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

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String content;
        private List<String> images;
        /**
         * Held as text rather than a number, so sorting or adding needs parsing first; as strings,
         * "9" sorts after "10".
         */
        private String comment_num;
        private String created_at;
        /**
         * A list of plain strings that is null until set, so check for null before iterating.
         */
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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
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

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }
}
