/*
 * Declares a single Retrofit form POST to product/index, parsed into HouseBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.HouseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The name argument is sent under the country form key.
 */
public interface ServiceHouse {

//    公寓详情接口
    @FormUrlEncoded
    @POST("product/index")
    Call<HouseBean> postList(@Field("type") String type, @Field("country") String name);
}
