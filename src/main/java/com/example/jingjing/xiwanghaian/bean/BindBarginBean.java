package com.example.jingjing.xiwanghaian.bean;

/**
 * Service 接口 study/bindBargainingInfo 的返回。
 */
public class BindBarginBean {
}
