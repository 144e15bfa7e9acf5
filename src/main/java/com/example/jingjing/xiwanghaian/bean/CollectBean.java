package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 lesson/collect, guide/praise 的返回。
 */
public class CollectBean {
}
