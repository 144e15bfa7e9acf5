/*
 * Carries a boolean success flag and a message string; success reads false and message null until
 * set.
 */
package com.example.jingjing.xiwanghaian.bean;

public class SubmitGonglueBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
