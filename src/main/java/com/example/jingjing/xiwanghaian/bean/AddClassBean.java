package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 lesson/add 的返回。
 */
public class AddClassBean {
}
