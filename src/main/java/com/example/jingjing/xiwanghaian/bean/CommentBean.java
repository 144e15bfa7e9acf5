package com.example.jingjing.xiwanghaian.bean;

/**
 * 回答提交 (api/questioncomment/store) 的返回。
 */
public class CommentBean {
}
