package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 user/bindMobile 的返回。
 */
public class BindPhoneBean {
}
