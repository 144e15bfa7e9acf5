/*
 * Holds one guide post's detail: its text, creation time, comment and praise counts, the is_praise
 * flag and an image list. Each field is read and written only through its own getter and setter,
 * with no logic between them.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 攻略详情 (api/guide/detail)。
 */
public class GonglueDetailBean {
    private String content;
    private String created_at;
    /**
     * Counts are kept as strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private String comment_num;
    private String praise_num;
    private boolean is_praise;
    /**
     * Stays null until set, and getImages returns the stored list reference itself, not a copy.
     */
    private List<String> images;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
