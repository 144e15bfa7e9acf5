package com.example.jingjing.xiwanghaian.bean;

/**
 * 课程列表 (lesson/index, lesson/lessonshow) 的返回。
 */
public class ClassTableBean {
}
