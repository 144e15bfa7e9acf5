/*
 * Carries a user id, tab id and page number, fixed at construction; no getters or setters expose
 * them.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * message/getMessageList 的 JSON 请求体。
 */
public class Notifictionparam {
    private String userId;
    private String tabId;
    private int page;

    public Notifictionparam(String userId, String tabId, int page) {
        this.userId = userId;
        this.tabId = tabId;
        this.page = page;
    }
}
