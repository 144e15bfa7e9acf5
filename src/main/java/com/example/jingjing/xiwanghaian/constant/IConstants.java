/*
 * Holds fixed string keys for user id, app token, mobile number, password and a user-info-update
 * flag.
 */
package com.example.jingjing.xiwanghaian.constant;

public interface IConstants {
    String USERID = "userId";
    String TOKEN = "AppToken";
    String PHONE = "mobile";//电话
    String PASSWORD = "password";
    String IS_UPDATE = "isUserInfoUpdate";
}
