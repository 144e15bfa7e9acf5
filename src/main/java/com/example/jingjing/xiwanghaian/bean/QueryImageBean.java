/*
 * Wraps a single url string behind a getter and setter.
 */
package com.example.jingjing.xiwanghaian.bean;

public class QueryImageBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
