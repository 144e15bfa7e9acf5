/*
 * Holds one detail record as plain fields: a creation time, status, comment count, content text,
 * amount and a list of image strings, each read and written through a matching getter and setter
 * with no checks.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

public class QueryDetailBean {
    private String created_at;
    private String status;
    private String comment_num;
    private String content;
    /**
     * Amount is a String, so it must be parsed before any arithmetic; it is null until set.
     */
    private String amount;
    /**
     * The list reference is stored as given, not copied, and stays null until setImages is called.
     */
    private List<String> images;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
