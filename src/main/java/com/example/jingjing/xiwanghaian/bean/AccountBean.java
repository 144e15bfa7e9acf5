/*
 * Holds one page of account records plus the paging figures. The getters and setters carry no
 * logic, so an unset int reads 0 and an unset list reads null.
 */
package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 账户明细 (api/user/accountList) 的分页数据。
 */
public class AccountBean {
    private int total;
    /**
     * The number of the last page, separate from total, which counts records.
     */
    private int last_page;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One account record: a creation time and a message, both kept as strings exactly as set.
     */
    public static class DataBean {
        private String created_at;
        private String message;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
