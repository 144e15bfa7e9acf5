package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 study/apply, lesson/cancelApply 的返回。
 */
public class ApplyBean {
}
