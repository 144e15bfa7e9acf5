package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 guide/commentList 的返回。
 */
public class GonglueCommentBean {
}
