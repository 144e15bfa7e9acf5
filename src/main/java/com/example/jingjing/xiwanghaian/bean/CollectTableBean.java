package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 lesson/collection 的返回。
 */
public class CollectTableBean {
}
