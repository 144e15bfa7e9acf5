package com.example.jingjing.xiwanghaian.bean;

/**
 * 新增/修改收货地址 (api/useraddr/store) 的返回。
 */
public class AddAddress {
}
