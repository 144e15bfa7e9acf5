/*
 * Exposes three public fields directly, with no getters, setters or checks.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 赚钱页一行：图标资源、任务名和奖励的海岸币。
 */
public class MakeMoneyItemBean {
    public int icon;
    public String itemName;
    public String itemCoin;
}
