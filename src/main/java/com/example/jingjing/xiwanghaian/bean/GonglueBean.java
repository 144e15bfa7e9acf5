package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 user/seniorList 的返回。
 */
public class GonglueBean {
}
