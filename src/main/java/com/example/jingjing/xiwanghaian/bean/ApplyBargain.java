package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 study/applyBargaining 的返回。
 */
public class ApplyBargain {
}
