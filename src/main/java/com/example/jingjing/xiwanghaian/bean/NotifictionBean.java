/*
 * Holds one system notice: a numeric id, type, title, text, creation time and read flag, each set
 * through its setter.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 系统通知分类的一项 (api/usermessage/system，model 为数组)；is_read "0" 未读，"1" 已读。
 */
public class NotifictionBean {
    /**
     * Primitive int, so a notice without an id reads as 0.
     */
    private int message_id;
    private String type;
    private String title;
    private String message_content;
    private String created_at;
    /**
     * Stored as text, not a boolean. "1".equals(getIs_read()) treats a null value as unread
     * without throwing.
     */
    private String is_read;

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
