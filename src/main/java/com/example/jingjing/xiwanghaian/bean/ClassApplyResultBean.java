package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 lesson/apply 的返回。
 */
public class ClassApplyResultBean {
}
