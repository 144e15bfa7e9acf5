package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 user/Forgotpassword 的返回。
 */
public class ForgetBean {
}
