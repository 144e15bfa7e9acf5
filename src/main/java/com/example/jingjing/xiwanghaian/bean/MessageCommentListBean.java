/*
 * Models one page of message entries: a total plus a list of DataBean items, each with ids, type,
 * title, content, time, a read flag and a nested sender holding only an avatar URL.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 留言消息分页列表 (api/usermessage/message)；is_read "0" 未读，"1" 已读。
 */
public class MessageCommentListBean {
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * message_id is an int but item_id is a String, so looking up the referenced item by a
         * numeric id needs parsing.
         */
        private int message_id;
        /**
         * type is free text; no fixed set of values is enforced here.
         */
        private String type;
        private String item_id;
        private String title;
        private String message_content;
        private String created_at;
        /**
         * is_read is a String, not a boolean, so test it with "1".equals(getIs_read()); that form
         * returns false for a null field instead of throwing.
         */
        private String is_read;
        /**
         * Null until set; reading the avatar needs a null check on getSend_user first.
         */
        private SendUserBean send_user;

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

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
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

        public SendUserBean getSend_user() {
            return send_user;
        }

        public void setSend_user(SendUserBean send_user) {
            this.send_user = send_user;
        }

        /**
         * This sender type has a single avatar URL field, fewer than the other nested user types
         * in this package.
         */
        public static class SendUserBean {
            private String user_logo;

            public String getUser_logo() {
                return user_logo;
            }

            public void setUser_logo(String user_logo) {
                this.user_logo = user_logo;
            }
        }
    }
}
