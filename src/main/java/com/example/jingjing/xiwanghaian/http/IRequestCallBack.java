/*
 * Receives each request's result together with the caller's tag for that request.
 */
package com.example.jingjing.xiwanghaian.http;

public interface IRequestCallBack {
    public void callback(ResponseData responseData, int requestTag);
}
