package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 user/applyExpert 的返回。
 */
public class ExpertBean {
}
