package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 user/accountList 的返回。
 */
public class DetailBean {
}
