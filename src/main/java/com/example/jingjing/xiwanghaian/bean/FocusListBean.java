package com.example.jingjing.xiwanghaian.bean;

import java.util.List;

/**
 * 我的关注列表 (api/follow/list)。
 */
public class FocusListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String follow_user_id;

        public String getFollow_user_id() {
            return follow_user_id;
        }

        public void setFollow_user_id(String follow_user_id) {
            this.follow_user_id = follow_user_id;
        }
    }
}
