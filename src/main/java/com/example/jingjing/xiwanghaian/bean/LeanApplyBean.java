/*
 * Holds four display strings, two fees, bg_logo and sub_title, with no logic beyond plain getters
 * and setters.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 游学报名详情 (api/study/applyDetail)。
 */
public class LeanApplyBean {
    /**
     * Both fees are strings, so totalling "100" and "20" needs parsing to 100 and 20 first;
     * joining the strings would give "10020".
     */
    private String study_fee;
    private String apply_fee;
    private String bg_logo;
    private String sub_title;

    public String getStudy_fee() {
        return study_fee;
    }

    public void setStudy_fee(String study_fee) {
        this.study_fee = study_fee;
    }

    public String getApply_fee() {
        return apply_fee;
    }

    public void setApply_fee(String apply_fee) {
        this.apply_fee = apply_fee;
    }

    public String getBg_logo() {
        return bg_logo;
    }

    public void setBg_logo(String bg_logo) {
        this.bg_logo = bg_logo;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
