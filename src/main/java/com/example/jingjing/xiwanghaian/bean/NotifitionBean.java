/*
 * Models a page of notices in one category: a total count and entries. Each entry has a type, item
 * id, title, logo, text, creation time and detail URL, all stored as strings.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 某类系统通知的分页列表 (api/usermessage/systemDetail)。
 */
public class NotifitionBean {
    /**
     * A primitive int, so an absent total reads as 0. This count is the only paging state, so
     * whether more remain comes from comparing it with the entries loaded: a total of 30 after 20
     * loaded leaves 10.
     */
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
        private String type;
        /**
         * A text id, unlike the int ids in other beans, so convert it before comparing.
         */
        private String item_id;
        private String title;
        private String logo;
        private String message_content;
        private String created_at;
        /**
         * CamelCase, unlike the snake_case fields beside it, so its key is matched as detailUrl.
         */
        private String detailUrl;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
