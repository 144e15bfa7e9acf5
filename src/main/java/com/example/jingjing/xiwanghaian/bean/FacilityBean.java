/*
 * Fields are public and set directly, with both icons held as ints and no accessors.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 房源设施选项：未选中/选中图标、名称及是否选中，由设施页面本地构建。
 */
public class FacilityBean {
    public int icon;
    public int iconSelector;
    public boolean isChecked;
    public String name;
}
