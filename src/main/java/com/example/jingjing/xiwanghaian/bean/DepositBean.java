package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 user/withdraw 的返回。
 */
public class DepositBean {
}
