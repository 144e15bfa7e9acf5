package com.example.jingjing.xiwanghaian.bean;

/**
 * 商品详情 (goods/detail) 的返回。
 */
public class CommodityTableDetialBean {
}
