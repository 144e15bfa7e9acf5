/*
 * Declares one Retrofit form POST whose reply is parsed into TestBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.TestBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceTest {

    /**
     * Same path and keys as Service.postList, but a different response type.
     */
    @FormUrlEncoded
    @POST("api/product/index")
    Call<TestBean> postTestList(@Field("type") String type, @Field("page") String page);
}
