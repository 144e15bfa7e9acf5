package com.example.jingjing.xiwanghaian.param;

/**
 * JSON body type of Service.postWechat (api/wxpay/getPrepayId). No caller builds one, so it has no fields yet.
 */
public class WechatParam {
}
