/*
 * Holds three strings side by side: an access token, its token type and a user id. Each sits
 * behind a plain getter and setter, and all three are null until set.
 */
package com.example.jingjing.xiwanghaian.bean;

public class RegisterBean {
    private String access_token;
    private String token_type;
    private String userId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
