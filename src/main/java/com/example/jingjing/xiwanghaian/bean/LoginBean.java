/*
 * Holds two strings, access_token and token_type; the bean itself does not combine them into a
 * header or check that either is set.
 */
package com.example.jingjing.xiwanghaian.bean;

/**
 * 登录结果 (api/auth/login、api/auth/codeLogin)。
 */
public class LoginBean {
    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
