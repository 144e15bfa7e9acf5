package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 homestay/index 的返回。
 */
public class DormitoryListBean {
}
