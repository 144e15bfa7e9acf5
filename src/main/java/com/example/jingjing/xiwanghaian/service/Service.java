/*
 * Declares the client's HTTP API as a Retrofit interface. It covers login and openid-based
 * sign-in, lesson and course lists, questions and comments, guides, homestay and goods lists and
 * comments, coins, recharge, withdrawal and deposit, messages, feedback, version checks and a
 * WeChat payment prepay request. Retrofit turns each annotated method into a POST to a path
 * resolved against the base URL of the Retrofit instance that creates it. Most methods send
 * form-encoded fields, and a few send a parameter object or map as a JSON body instead. Every
 * method returns a Call whose response body is converted into the named bean type. The interface
 * itself holds no state.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.AcceptBean;
import com.example.jingjing.xiwanghaian.bean.AdBean;
import com.example.jingjing.xiwanghaian.bean.AddClassBean;
import com.example.jingjing.xiwanghaian.bean.AlbumBean;
import com.example.jingjing.xiwanghaian.bean.ApartmentBean;
import com.example.jingjing.xiwanghaian.bean.ApplyBargain;
import com.example.jingjing.xiwanghaian.bean.ApplyBean;
import com.example.jingjing.xiwanghaian.bean.BigAdBean;
import com.example.jingjing.xiwanghaian.bean.BindBarginBean;
import com.example.jingjing.xiwanghaian.bean.BindPhoneBean;
import com.example.jingjing.xiwanghaian.bean.ClassApplyResultBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableDetialBean;
import com.example.jingjing.xiwanghaian.bean.CollectBean;
import com.example.jingjing.xiwanghaian.bean.CollectTableBean;
import com.example.jingjing.xiwanghaian.bean.CommodityTableDetialBean;
import com.example.jingjing.xiwanghaian.bean.CountBean;
import com.example.jingjing.xiwanghaian.bean.CountryBean;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.bean.DepositBean;
import com.example.jingjing.xiwanghaian.bean.DetailBean;
import com.example.jingjing.xiwanghaian.bean.DormitoryBean;
import com.example.jingjing.xiwanghaian.bean.DormitoryListBean;
import com.example.jingjing.xiwanghaian.bean.ExpertBean;
import com.example.jingjing.xiwanghaian.bean.FangAnBean;
import com.example.jingjing.xiwanghaian.bean.ForgetBean;
import com.example.jingjing.xiwanghaian.bean.GonglueBean;
import com.example.jingjing.xiwanghaian.bean.GonglueCommentBean;
import com.example.jingjing.xiwanghaian.bean.GonglueTableBaen;
import com.example.jingjing.xiwanghaian.bean.GroupUserBean;
import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;
import com.example.jingjing.xiwanghaian.bean.HangJiaBean;
import com.example.jingjing.xiwanghaian.bean.HomestayBean;
import com.example.jingjing.xiwanghaian.bean.HomestayCommentBean;
import com.example.jingjing.xiwanghaian.bean.HomestayDetialBean;
import com.example.jingjing.xiwanghaian.bean.HomestaySearchBean;
import com.example.jingjing.xiwanghaian.bean.HouseAddResultBean;
import com.example.jingjing.xiwanghaian.bean.HouseParam;
import com.example.jingjing.xiwanghaian.bean.ImageBean;
import com.example.jingjing.xiwanghaian.bean.IntroBean;
import com.example.jingjing.xiwanghaian.bean.LeaveMessageBean;
import com.example.jingjing.xiwanghaian.bean.LogOffBean;
import com.example.jingjing.xiwanghaian.bean.MakeMoneyBean;
import com.example.jingjing.xiwanghaian.bean.MineCourseBean;
import com.example.jingjing.xiwanghaian.bean.MineGuanzhuBean;
import com.example.jingjing.xiwanghaian.bean.ModifyPwdBean;
import com.example.jingjing.xiwanghaian.bean.MyQuestionBean;
import com.example.jingjing.xiwanghaian.bean.NotificationBean;
import com.example.jingjing.xiwanghaian.bean.NotifictionDetialBean;
import com.example.jingjing.xiwanghaian.bean.Notifictionparam;
import com.example.jingjing.xiwanghaian.bean.PayDepositBean;
import com.example.jingjing.xiwanghaian.bean.QueryBean;
import com.example.jingjing.xiwanghaian.bean.QueryContentBean;
import com.example.jingjing.xiwanghaian.bean.QueryListBean;
import com.example.jingjing.xiwanghaian.bean.RechargeBean;
import com.example.jingjing.xiwanghaian.bean.RecommendBean;
import com.example.jingjing.xiwanghaian.bean.RouteBean;
import com.example.jingjing.xiwanghaian.bean.RouteDtleteBean;
import com.example.jingjing.xiwanghaian.bean.SendBean;
import com.example.jingjing.xiwanghaian.bean.SignBean;
import com.example.jingjing.xiwanghaian.bean.StoreBean;
import com.example.jingjing.xiwanghaian.bean.StoreCommentListBean;
import com.example.jingjing.xiwanghaian.bean.StudyBean;
import com.example.jingjing.xiwanghaian.bean.StudyPayBean;
import com.example.jingjing.xiwanghaian.bean.TakeMoneyBean;
import com.example.jingjing.xiwanghaian.bean.UpdateInfo;
import com.example.jingjing.xiwanghaian.bean.UpdateReadBean;
import com.example.jingjing.xiwanghaian.bean.UploadReIdBean;
import com.example.jingjing.xiwanghaian.bean.UserInfoBean;
import com.example.jingjing.xiwanghaian.bean.VerifyBean;
import com.example.jingjing.xiwanghaian.bean.WChatBean;
import com.example.jingjing.xiwanghaian.bean.WealthBean;
import com.example.jingjing.xiwanghaian.bean.WechatBean;
import com.example.jingjing.xiwanghaian.bean.XuanShangBean;
import com.example.jingjing.xiwanghaian.param.ClassApplyParam;
import com.example.jingjing.xiwanghaian.param.ClassParam;
import com.example.jingjing.xiwanghaian.param.ClassTableDetialParam;
import com.example.jingjing.xiwanghaian.param.HomestaySearchParam;
import com.example.jingjing.xiwanghaian.param.RouteParam;
import com.example.jingjing.xiwanghaian.param.WechatParam;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Service {
    //登录接口
    @FormUrlEncoded
    @POST("user/login")
    Call<UserInfoBean> postLogin(@Field("mobile") String userName, @Field("password") String pwd);

    //跳转公寓房型列表
    @FormUrlEncoded
    @POST("product/productshow")
    Call<IntroBean> postApartment(@Field("page") String page);
    //跳转趣写作
    @FormUrlEncoded
    @POST("product/newsshow")
    Call<IntroBean> postWriter(@Field("page") String page);

    /**
     * Posts type and page as form fields to api/product/index. ServiceTest.postTestList uses the
     * same path and keys but parses the reply as TestBean. ServiceHouse.postList targets
     * product/index, without the api prefix, and sends country in place of page. Page is a String
     * here, so callers convert the page number themselves: page 2 must be passed as "2", and with
     * type "1" the body becomes type=1&page=2. Several other list calls in this interface take
     * page as an int instead, and Retrofit turns that int into the same decimal text.
     */
    @FormUrlEncoded
    @POST("api/product/index")
    Call<ApartmentBean> postList(@Field("type") String type, @Field("page") String page);

    //广告接口
    @FormUrlEncoded
    @POST("ad")
    Call<AdBean> postAd(@Field("") String name);

    //    大广告
    @FormUrlEncoded
    @POST("programme/applogo")
    Call<BigAdBean> postBigAd(@Field("") String name);

    // 课程表
    @FormUrlEncoded
    @POST("lesson/lessonshow")
    Call<ClassTableBean> postLesson(@Field("page") String page);

    //    postClassTableList
    @FormUrlEncoded
    @POST("lesson/index")
    Call<ClassTableBean> postClassTableList(@Field("page") String page, @Field("labelType") int type);

    //    课程详情
    @Headers("Content-Type: application/json")

    @POST("lesson/detail")
    Call<ClassTableDetialBean> postClassDetail(@Body ClassTableDetialParam param);

    //    商品详情
    @FormUrlEncoded
    @POST("goods/detail")
    Call<CommodityTableDetialBean> postCommodityDetialList(@Field("goodsId") int goodsId);

    /**
     * Hits the same lesson/index path as postClassTableList, adds a userId field and shares its
     * response type. Fields are written in parameter order, and the int labelType becomes its
     * decimal text. With userId "u7", page "1" and labelType 3, the body is
     * userId=u7&page=1&labelType=3. Passing null for userId drops that key, and the body then
     * matches what postClassTableList sends for the same page and labelType.
     */
    @FormUrlEncoded
    @POST("lesson/index")
    Call<ClassTableBean> postClassTableUserList(@Field("userId") String userId, @Field("page") String page, @Field("labelType") int type);

    //    postCourseApply
    @FormUrlEncoded
    @POST("lesson/myApplyLessonList")
    Call<MineCourseBean> postCourseApply(@Field("userId") String userId);

    //    postCoursePublic
    @FormUrlEncoded
    @POST("lesson/myPublicLessonList")
    Call<MineCourseBean> postCoursePublic(@Field("userId") String userId);


    //表格查询
    @FormUrlEncoded
    @POST("question/index")
    Call<QueryBean> postQuestionList(@Field("page") String id);

//    提问表格删除数据
@FormUrlEncoded
@POST("question/delete")
Call<HangJiaBean> posDeletetList(@Field("userId") String userId, @Field("questionId") String questionId);
//悬赏
@FormUrlEncoded
@POST("question/reward")
Call<XuanShangBean> posRewordtList(@Field("page") String page);


    //评论的列表
    @FormUrlEncoded
    @POST("comment/index")
    Call<QueryListBean> postQueryCommentList(@Field("id") String id, @Field("page") String page);

    //    postReportList举报接口
    @FormUrlEncoded
    @POST("question/report")
    Call<AcceptBean> postReportList(@Field("userId") String userId, @Field("questionId") String questionId, @Field("type") String type);

    //    postAcceptList
    @FormUrlEncoded
    @POST("question/accept")
    Call<AcceptBean> postAcceptList(@Field("questionId") String questionId, @Field("commentId") String commentId, @Field("userId") String userId);

    //查询详情
    @FormUrlEncoded
    @POST("question/detail")
    Call<QueryContentBean> postQueryDetail(@Field("id") String id);

    //添加评论
    @FormUrlEncoded
    @POST("comment/add")
    Call<SendBean> postAddComment(@Field("questionId") String questionId, @Field("userId") String userId, @Field("content") String content);


    //    postCountryList 语言学校
    @FormUrlEncoded
    @POST("region/getAllCountry")
    Call<CountryBean> postCountryList(@Field("page") String page);

    //    留学方案界面
    @FormUrlEncoded
    @POST("programme/index")
    Call<FangAnBean> postFangAn(@Field("userId") String userId,
                                @Field("name") String name,
                                @Field("mobile") String phone, @Field("intentional") String type,
                                @Field("education") String education, @Field("major") String major, @Field("current") String faculty,
                                @Field("GPA") String gpa, @Field("region") String region, @Field("study") String roadll, @Field("remarks") String remark,
                                @Field("academy") String academy);


    //    postRecommend 推荐有礼
    @FormUrlEncoded
    @POST("invite/getInviteUrl")
    Call<RecommendBean> postRecommend(@Field("userId") String userId);

    //    签到
    @FormUrlEncoded
    @POST("user/signIn")
    Call<SignBean> postSign(@Field("userId") String userId);

    //    获取任务
    @FormUrlEncoded
    @POST("user/getTask")
    Call<MakeMoneyBean> postMakeMoney(@Field("userId") String userId);

    //    领取任务金币
    @FormUrlEncoded
    @POST("user/drawTaskCoinNum")
    Call<TakeMoneyBean> posttakeMoney(@Field("userId") String userId, @Field("taskType") String taskType);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<ModifyPwdBean> postModifyPwd(@Field("user") String userId, @Field("password") String type, @Field("newPassword") String newpwd);


    //    上传用户相册
    @FormUrlEncoded
    @POST("user/uploadGallery")
    Call<AlbumBean> postAlbum(@Field("userId") String userId, @Field("gallery") String gallery);

    //    发送验证令牌
    @FormUrlEncoded
    @POST("user/sendinviteCode")
    Call<VerifyBean> postVerifyCode(@Field("user") String user, @Field("type") String type, @Field("dev") String dev);


    //    postForgetPwd
    @FormUrlEncoded
    @POST("user/Forgotpassword")
    Call<ForgetBean> postForgetPwd(@Field("user") String userId, @Field("password") String type);

//    postNotification消息
    @FormUrlEncoded
    @POST("message/getMessageTypeList")
    Call<NotificationBean> postNotification(@Field("userId") String user, @Field("tabId") String type);

    // postNotifictionDetial消息 详情
    @Headers("Content-Type: application/json")

    @POST("message/getMessageList")
    Call<NotifictionDetialBean> postNotifictionDetial(@Body Notifictionparam param);


    // 个人中心 用户头像修改
    @FormUrlEncoded
    @POST("image/uploadImag")
    Call<ImageBean> postImage(@Field("data") String data);
//    注册登录接口

    @FormUrlEncoded
    @POST("api/user/loginAndRegister")
    Call<WChatBean> postToken(@Field("openid") String openid, @Field("nickname") String userName, @Field("country") String country, @Field("province") String province, @Field("city") String city, @Field("headimgurl") String headImg, @Field("sex") int sex);

    // QQ注册登录接口
    @FormUrlEncoded
    @POST("api/user/qqloginAndRegister")
    Call<WChatBean> postQQToken(@Field("nickname") String openid, @Field("city") String nickname, @Field("province") String country, @Field("country") String province, @Field("sex") int city, @Field("openid") String headimgurl, @Field("figureurl_qq_2") String sex);

    //    注销
    @Headers("Content-Type: application/json")
    @POST("api/user/logout")
    Call<LogOffBean> postLogOff(@Body HashMap<String, String> params);

    //    启动更新检查
    @FormUrlEncoded
    @POST("version/index")
    Call<UpdateInfo> postCheckUpdate(@Field("version") String version);

    //    账单收支详情
    @FormUrlEncoded
    @POST("user/accountList")
    Call<DetailBean> postDetail(@Field("page") String userId, @Field("userId") String type);

    //    add推送id
    @FormUrlEncoded
    @POST("user/uploadRegId")
    Call<UploadReIdBean> postUploadRegId(@Field("deviceId") String userId, @Field("regId") String goodsId, @Field("type") String type, @Field("userId") String userId1);

    //    个人中心的课程中心课程表
    @FormUrlEncoded
    @POST("lesson/collection")
    Call<CollectTableBean> postCollectTable(@Field("userId") String userId, @Field("page") int page);

    //    课程中心 添加课程
    @Headers("Content-Type: application/json")
    @POST("lesson/add")
    Call<AddClassBean> postClassList(@Body ClassParam param);

    //    添想取问答留言板
//    postCommentList
    @FormUrlEncoded
    @POST("message/getMessageCommentList")
    Call<LeaveMessageBean> postCommentList(@Field("userId") String userId, @Field("page") int page);

    //    postApply申请课程获赠
    @FormUrlEncoded
    @POST("study/apply")
    Call<ApplyBean> postApply(@Field("studyId") String studyId,
                              @Field("userId") String userId,
                              @Field("phone") String mobile,
                              @Field("name") String userName);


    //    取消课程报名
    @FormUrlEncoded
    @POST("lesson/cancelApply")
    Call<ApplyBean> postClassApplyCancel(@Field("userId") String userId,
                                         @Field("lessonId") int lessonId);

    //    课程报名
    @Headers("Content-Type: application/json")
    @POST("lesson/apply")
    Call<ClassApplyResultBean> postClassApply(@Body ClassApplyParam param);

    //    课程收藏
    @FormUrlEncoded
    @POST("lesson/collect")
    Call<CollectBean> postCollect(@Field("userId") String userId,
                                  @Field("lessonId") String lessonId,
                                  @Field("type") String type);

    //    postBargain我的悬赏砍价
    @FormUrlEncoded
    @POST("study/applyBargaining")
    Call<ApplyBargain> postBargain(@Field("userId") String userId,
                                   @Field("studyId") String studyId);

    //    postBindBargain砍价时填写信息
    @FormUrlEncoded
    @POST("study/bindBargainingInfo")
    Call<BindBarginBean> postBindBargain(@Field("userId") String userId,
                                         @Field("studyId") String studyId,
                                         @Field("userName") String userName,
                                         @Field("mobile") String mobile,
                                         @Field("applyId") int applyId);

    //    电话绑定
    @FormUrlEncoded
    @POST("user/bindMobile")
    Call<BindPhoneBean> postBindPhone(@Field("mobile") String mobile,
                                      @Field("password") String userName,
                                      @Field("validateCode") String pwd,
                                      @Field("userId") String userId
    );

    //    群列表
    @FormUrlEncoded
    @POST("lesson/getGroupUserList")
    Call<GroupUserBean> postGroupUser(@Field("groupId") String id);

    //    房间列表
    @FormUrlEncoded
    @POST("homestay/index")
    Call<DormitoryListBean> postDormitory(@Field("page") int page, @Field("type") String type);

    //    房间搜索
    @Headers("Content-Type: application/json")
    @POST("homestay/search")
    Call<DormitoryBean> postDormitorySearch(@Body HomestaySearchParam param);

    //    postStudy 品牌学长表格
    @FormUrlEncoded
    @POST("study/index")
    Call<StudyBean> postStudy(@Field("page") String id);

    //    意见反馈
    @FormUrlEncoded
    @POST("feedback")
    Call<FangAnBean> postFeedback(@Field("userId") String userId, @Field("feedback") String phone
    );

    //    postHangJiaList申请行家
    @FormUrlEncoded
    @POST("user/applySenior")
    Call<HangJiaBean> postHangJiaList(@Field("userId") String userId,
                                      @Field("name") String name,
                                      @Field("mobile") String phone,
                                      @Field("email") String email,
                                      @Field("countryName") String faculty,
                                      @Field("location") String roadll,
                                      @Field("field") String remark,
                                      @Field("remark") String money,
                                      @Field("idImage") String code,
                                      @Field("cardImage") String type,
                                      @Field("certificateImage") String remark2);

    //	postQianBeiList申请前贝
    @FormUrlEncoded
    @POST("user/applyExpert")
    Call<ExpertBean> postQianBeiList(@Field("userId") String userId,
                                     @Field("name") String name,
                                     @Field("mobile") String phone,
                                     @Field("email") String email,

                                     @Field("studyCountry") String faculty,

                                     @Field("school") String roadll,
                                     @Field("location") String remark,
                                     @Field("field") String secondRemark,
                                     @Field("studyMethod") String type,
                                     @Field("education") String money,
                                     @Field("passportImage") String code,
                                     @Field("visaImage") String type2,
                                     @Field("noteImage") String remark2);

    //    postGonglueSonList我的行家
    @FormUrlEncoded
    @POST("user/seniorList")
    Call<GonglueBean> postGonglueSonList(@Field("page") String page);

    //    postGongLueList行家攻略
    @FormUrlEncoded
    @POST("guide/index")
    Call<GonglueTableBaen> postGongLueList(@Field("page") String page);

    //    我的攻略
    @FormUrlEncoded
    @POST("guide/myguide")
    Call<RouteBean> postRouteTable(@Field("userId") String userId, @Field("page") int page);

    //  我的攻略（Body参数）
    @Headers("Content-Type: application/json")
    @POST("guide/myguide")
    Call<RouteBean> postRouteTable(@Body RouteParam param);

    //  删除攻略
    @FormUrlEncoded
    @POST("guide/delete")
    Call<RouteDtleteBean> postRouteDelete(@Field("userId") String userId, @Field("guideId") int guideId);

    //    postPraise攻略点赞
    @FormUrlEncoded
    @POST("guide/praise")
    Call<CollectBean> postPraise(@Field("userId") String userId,
                                 @Field("guideId") String guideId,
                                 @Field("type") String type);

    //    攻略评论列表
    @FormUrlEncoded
    @POST("guide/commentList")
    Call<GonglueCommentBean> postGonglueComment(@Field("guideId") String id, @Field("page") String page);

    //    微信支付预支付
    @Headers("Content-Type: application/json")
    @POST("api/wxpay/getPrepayId")
    Call<WechatBean> postWechat(@Body WechatParam param);

    //    postWealth我的财富
    @FormUrlEncoded
    @POST("user/wealth")
    Call<WealthBean> postWealth(@Field("userId") String userId);

    //    postRegionList
    @FormUrlEncoded
    @POST("region/getRegionList")
    Call<CountryReginBean> postRegionList(@Field("parentId") String userId);

    /**
     * Posts to user/withdraw; postPayDeposit is the method that targets user/deposit.
     * accountNumber and withdrawCoinNum are sent exactly as the Strings given. Any number
     * formatting, such as "100" versus "100.00", is therefore the caller's choice and reaches the
     * wire unchanged apart from URL encoding. A null accountNumber or withdrawCoinNum removes that
     * key from the body instead of sending an empty value. Only userId and these two strings are
     * sent; nothing in this declaration limits the amount.
     */
    @FormUrlEncoded
    @POST("user/withdraw")
    Call<DepositBean> postDeposit(@Field("userId") String userId,
                                  @Field("accountNumber") String accountNumber,
                                  @Field("withdrawCoinNum") String withdrawCoinNum);

    //    postStoreList商品列表
    @FormUrlEncoded
    @POST("goods/index")
    Call<StoreBean> postStoreList(@Field("page") String page);

    //    postStoreSaerch商品搜索
    @FormUrlEncoded
    @POST("api/goods/search")
    Call<StoreBean> postStoreSaerch(@Field("keyWords") String userId, @Field("sortKey") String accountNumber,
                                    @Field("sortType") String withdrawCoinNum,
                                    @Field("countryId") String countryId,
                                    @Field("provinceId") String provinceId,
                                    @Field("cityId") String cityId
    );

    //    postStoreCategoryIdSaerch
    @FormUrlEncoded
    @POST("goods/index")
    Call<StoreBean> postStoreCategoryIdSaerch(@Field("categoryId") String userId, @Field("sortKey") String accountNumber,
                                              @Field("sortType") String withdrawCoinNum,
                                              @Field("countryId") String countryId,
                                              @Field("provinceId") String provinceId,
                                              @Field("cityId") String cityId

    );

    //    postStoreCommentList商品评论请求
    @FormUrlEncoded
    @POST("goods/commentList")
    Call<StoreCommentListBean> postStoreCommentList(@Field("goodsId") int goodsId, @Field("page") String page);

    //    postStoreSendCommentList
    @FormUrlEncoded
    @POST("goods/comment")
    Call<HomestayCommentBean> postStoreSendCommentList(@Field("goodsId") int goodsId, @Field("userId") String userId, @Field("content") String content);


    //    message已读未读
    @FormUrlEncoded
    @POST("message/updateMessageRead")
    Call<UpdateReadBean> postReadStatus(@Field("userId") String userId, @Field("messageIds") int messageIds);

    //    充值
    @FormUrlEncoded
    @POST("user/recharge")
    Call<RechargeBean> postRecharge(@Field("userId") String userId, @Field("amount") String amount, @Field("coin") String coin);

    //    关注
    @FormUrlEncoded
    @POST("follow/followed")
    Call<GuanzhuBean> postFollow(@Field("userId") String userId,
                                 @Field("followUserId") String followId,
                                 @Field("type") String type);

    //    支付
    @FormUrlEncoded
    @POST("study/pay")
    Call<StudyPayBean> postPay(@Field("studyId") String studyId);

    //    住房房间列表
    @FormUrlEncoded
    @POST("homestay/index")
    Call<HomestayBean> postHomestayTable(@Field("page") int page);

    //    住房房间具体
    @FormUrlEncoded
    @POST("homestay/detail")
    Call<HomestayDetialBean> postHomestayTableDetial(@Field("homestayId") int id);

    //    postHomestaySearch民宿搜索
    @Headers("Content-Type: application/json")

    @POST("homestay/search")
    Call<HomestaySearchBean> postHomestaySearch(@Body HomestaySearchParam param);

    /**
     * Posts userId and depositNum to user/deposit and parses the reply as PayDepositBean.
     * depositNum is a String, so an amount of 50 is passed as "50" and encoded as depositNum=50;
     * nothing here checks that the text is numeric. postRecharge, by contrast, posts to
     * user/recharge with separate amount and coin fields. This call carries a single quantity.
     */
    @FormUrlEncoded
    @POST("user/deposit")
    Call<PayDepositBean> postPayDeposit(@Field("userId") String userId, @Field("depositNum") String depositNum);

    //    postHomestayCommentList入住评论
    @FormUrlEncoded
    @POST("goods/commentList")
    Call<StoreCommentListBean> postHomestayCommentList(@Field("type") String type, @Field("goodsId") int goodsId, @Field("page") String page);

    /**
     * Posts to goods/comment like postStoreSendCommentList, adds a type form key first, and parses
     * the reply as the same HomestayCommentBean. The type key is the only difference in the body.
     * With type null the key is omitted, and the request equals the store version for the same
     * goodsId, userId and content. In the same way, postHomestayCommentList reads
     * goods/commentList with a type key that postStoreCommentList lacks. goodsId is an int sent as
     * decimal text, so 12 becomes goodsId=12.
     */
    @FormUrlEncoded
    @POST("goods/comment")
    Call<HomestayCommentBean> postHomestaySendCommentList(@Field("type") String type, @Field("goodsId") int goodsId, @Field("userId") String userId, @Field("content") String content);

    @Headers("Content-Type: application/json")

    @POST("homestay/add")
    Call<HouseAddResultBean> postHouseAdd(@Body HouseParam param);


    //    我的提问列表
    @FormUrlEncoded
    @POST("question/myList")
    Call<MyQuestionBean> myQuestionpostList(@Field("page") String id, @Field("userId") String userId);
    //  postMyFollowList

    @FormUrlEncoded
    @POST("follow/myFollowList")
    Call<MineGuanzhuBean> postMyFollowList(@Field("userId") String userId);

}
