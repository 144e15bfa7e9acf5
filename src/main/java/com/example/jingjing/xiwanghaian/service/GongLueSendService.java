/*
 * Retrofit service with one form-encoded POST to guide/comment that sends the user id, the comment
 * text and the guide id and parses the reply into a SendBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.SendBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GongLueSendService {
    @FormUrlEncoded
    @POST("guide/comment")
    Call<SendBean> postList(@Field("userId") String userId, @Field("content") String content, @Field("guideId") String guideId);
}
