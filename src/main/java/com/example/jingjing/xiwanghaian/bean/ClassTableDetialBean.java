package com.example.jingjing.xiwanghaian.bean;

/**
 * 课程详情 (lesson/detail) 的返回。
 */
public class ClassTableDetialBean {
}
