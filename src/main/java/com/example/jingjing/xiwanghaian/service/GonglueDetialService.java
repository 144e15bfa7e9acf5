/*
 * Retrofit service for guide/detail with two postList overloads: one sends only the guide id, the
 * other adds the user id as a second form field, and both parse the reply into GonglueDetialBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.GonglueDetialBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GonglueDetialService {
    @FormUrlEncoded
    @POST("guide/detail")
    Call<GonglueDetialBean> postList(@Field("guideId") String guideId);

    @FormUrlEncoded
    @POST("guide/detail")
    Call<GonglueDetialBean> postList(@Field("guideId") String guideId, @Field("userId") String userId);
}
