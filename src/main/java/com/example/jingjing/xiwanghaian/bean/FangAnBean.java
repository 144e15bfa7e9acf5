package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 programme/index, feedback 的返回。
 */
public class FangAnBean {
}
