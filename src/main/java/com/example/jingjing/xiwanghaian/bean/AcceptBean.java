package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 question/accept, question/report 的返回。
 */
public class AcceptBean {
}
