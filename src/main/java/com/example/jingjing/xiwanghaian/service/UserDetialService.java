/*
 * Declares the Retrofit calls that read and edit a user's profile, with every request sent as a
 * form-encoded POST. Two calls read data: user info from "user/userInfo" and photos from
 * "user/myGallery". Seven calls share the "user/updateItem" endpoint and differ only in the one
 * form field that carries the new value, so each profile edit is a separate request. Each method
 * returns a Call that does nothing until the caller runs execute or enqueue on it.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.GalleryBean;
import com.example.jingjing.xiwanghaian.bean.SittingBean;
import com.example.jingjing.xiwanghaian.bean.UserDetialBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The parameter named token is always sent under the form field "userId".
 */
public interface UserDetialService {


    //用户信息
    @FormUrlEncoded
    @POST("user/userInfo")
    Call<UserDetialBean> postList(@Field("userId") String token);

    //国家地区
    @FormUrlEncoded
    @POST("user/updateItem")
    Call<SittingBean> postCountrylList(@Field("userId") String token,@Field("usercountry") String count);

    //国内城市
    @FormUrlEncoded
    @POST("user/updateItem")
    Call<SittingBean> postArealList(@Field("userId") String token,@Field("userarea") String areal);

    //学校
    @FormUrlEncoded
    @POST("user/updateItem")
    Call<SittingBean> postSchoolList(@Field("userId") String token,@Field("school") String school);

    //学历
    @FormUrlEncoded
    @POST("user/updateItem")
    Call<SittingBean> postEdulList(@Field("userId") String token,@Field("education") String edul);

    //专业
    @FormUrlEncoded
    @POST("user/updateItem")
    Call<SittingBean> postMajorlList(@Field("userId") String token,@Field("profession") String major);

    //出国时间
    @FormUrlEncoded
    @POST("user/updateItem")
    Call<SittingBean> postAbroadlList(@Field("userId") String token,@Field("leavetime") String abroad);

    //用户资料性别
    @FormUrlEncoded
    @POST("user/updateItem")
    Call<SittingBean> postSexList(@Field("userId") String token,@Field("sex") String sex);

    //用户相册
    @FormUrlEncoded
    @POST("user/myGallery")
    Call<GalleryBean> postGalleryList(@Field("userId") String token);

}
