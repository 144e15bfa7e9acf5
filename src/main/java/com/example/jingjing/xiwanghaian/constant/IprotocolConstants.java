/*
 * Holds two base addresses and the relative request paths for every server call, grouped by
 * resource prefix such as auth, user, homestay, lesson, question, guide, goods, trade, order and
 * useraddr. Every path begins with "api/" and has no leading slash, while both base addresses end
 * in a slash, so plain concatenation of a base and a path yields exactly one slash between them.
 * The fragments in this document pass KEY_STUDY, KEY_COURSE_APPLY and KEY_COURSE_PUBLIC straight
 * to HttpManager.request as its first argument.
 */
package com.example.jingjing.xiwanghaian.constant;

/**
 * Similar names can point at different endpoints, so check the path rather than the name.
 * KEY_USER_DETAILS uses api/user/detail but KEY_USER_DETAIL uses api/auth/me. KEY_LOG_OFF logs out
 * through api/auth/logout, while KEY_LOG_OFF_ACCOUNT uses api/user/delete. KEY_HANGJIA and
 * KEY_QIANBEI carry the same comment but use applySenior and applyExpert. Recharge payments go
 * through api/order/unified and api/order/alipay; goods trades use the separate api/trade/unified
 * and api/trade/alipay.
 */
public interface IprotocolConstants {
	/**
	 * Ends with a slash, which matches the path constants below because none of them starts with
	 * one.
	 */
	String BASE_URL= "https://app.backend.example/";
	/**
	 * A second host that also ends with a slash, so any path here can be appended to it in the
	 * same way as to BASE_URL.
	 */
	String NEW_BASE_URL= "https://new.backend.example/";

	//注册
	String	KEY_REGISTER = "api/auth/register";
	//登录
	String KEY_LIGIN = "api/auth/login";
	//退出登录
	String KEY_LOG_OFF = "api/auth/logout";
	//忘记密码
	String KEY_FORGET_PASSWORD = "api/auth/forget";
	//获取用户个人详情
	String KEY_USER_DETAILS="api/user/detail";
	//更新用户信息、修改用户头像、昵称、签名
	String KEY_UPDATE_USER_INFO="api/user/update";
	//用户签到
	String KEY_SIGN="api/user/signIn";
	//申请签名官
	String KEY_HANGJIA="api/user/applySenior";
	//申请签名官
	String KEY_QIANBEI="api/user/applyExpert";
	//修改密码
	String KEY_MODIFY_PWD="api/user/modifyPassword";
	//查询体现详情和账户余额
	String KEY_DETAIL="api/user/accountList";
	//绑定支付宝账号
	String KEY_ALIPAY_ACCOUNT_INFO="api/user/alipay";
	//支付宝提现接口（修改支付宝账号）
	String KEY_UPDATE_ALIPAY="api/user/updateAlipay";
	//发送验证码
	String SEND_CODE = "api/auth/sendCode";
	//验证码登录
	String KEY_CODE_LIGIN = "api/auth/codeLogin";
	//获取签名官列表
	String KEY_HONG_REN_BANG = "api/user/topList";
	//获取用户详情
	String KEY_USER_DETAIL = "api/auth/me";
	//微信登录、注册用户接口
	String KEY_VERIFY_WeChat = "api/user/loginAndRegister";
	//qq登录、注册用户接口
	String KEY_VERIFY_QQ = "api/user/qqloginAndRegister";
	//获取短租列表
	String KEY_HOMESTAY_TABLE = "api/homestay/list";
	//发布短租
	String KEY_SUBMIT_HOUSE = "api/homestay/store";
	//短租详情
	String KEY_HOMESTAY_TABLE_DETAIL = "api/homestay/detail";
	//短租评论列表
	String KEY_HOMESTAY_COMMENT_LIST = "api/homestaycomment/list";
	//短租发表评论
	String KEY_HOMESTAY_SEND_COMMENT="api/homestaycomment/store";
	/**
	 * Shares the api/homestay/ prefix with the homestay list, store and detail paths above.
	 */
	String KEY_INTRO_APARTMENT = "api/homestay/sealist";
	//获取课程列表
	String KEY_CLASS_TABLE = "api/lesson/list";
	//获取课程详情
	String KEY_CLASS_TABLE_DETAIL = "api/lesson/detail";
	//自己公布的课程列表
	String KEY_COURSE_PUBLIC = "api/lesson/myList";
	//发布老师课程
	String KEY_ADD_CLASS = "api/lesson/store";
	//收藏老师的课程
	String KEY_COLLECT = "api/collectlesson/store";
	//获取收藏列表
	String KEY_COLLECT_TABLE = "api/collectlesson/myList";
	//报名老师添加课程
	String KEY_CLASS_APPLY = "api/lessonapply/store";
	//获取报名老师课程列表
	String KEY_COURSE_APPLY = "api/lessonapply/myList";
	//取消报名老师课程列表
	String KEY_CLASS_APPLY_CANCEL = "api/lessonapply/cancel";
	//获取问答列表
	String KEY_QUERY_LIST = "api/question/list";
	//删除帖子
	String KEY_DELETE= "api/question/delete";
	//添加分享问答
	String KEY_QUESTION_ADD = "api/question/store";
	//获取我的帖子列表
	String KEY_MY_QUERY = "api/question/myList";
	//获取问答详情
	String KEY_QUERY_DETAIL = "api/question/detail";
	//获取问答评论列表
	String KEY_QUERY_COMMENT_LIST = "api/questioncomment/list";
	//举报
	String KEY_REPORT = "api/questionreport/store";
	//添加问答评论
	String KEY_ADD_COMMENT = "api/questioncomment/store";
	//采纳回复
	String KEY_ACCEPT = "api/question/accept";
	//KEY_广告栏获取
	String KEY_AD = "api/ad/list";
	//	获取轮播图
	String KEY_BANNER_IMAGE = "api/ad/seniorBanner";
	//	海岛游学
	String KEY_STUDY = "api/study/list";
	//	报名
	String KEY_APPLY = "api/studyapply/store";
	//	商城
	String KEY_STORE_LIST = "api/goods/list";
	//	游学详情
	String KEY_APPLY_DETAIL = "api/study/applyDetail";
	//	游学攻略
	String KEY_GONGLUE_TABLE = "api/guide/list";
	//	游学攻略详情
	String KEY_GONGLUE_DETAIL_TABLE = "api/guide/detail";
	//	游学攻略评论列表
	String KEY_GONGLUE_COMMENT_TABLE = "api/guidecomment/list";
	//	游学攻略评论
	String KEY_SEND_GONGLUE_COMMENT = "api/guidecomment/store";
	//	游学攻略点赞
	String KEY_PRAISE = "api/praiseguide/store";
	//	微信支付
	String KEY_WECHAT = "api/order/unified";
	//	支付宝
	String KEY_RECHARGE_ALIPAY = "api/order/alipay";
	//	充值
	String KEY_RECHARGE = "api/order/store";
	//	app弹出广告轮播
	String KEY_APP_LOGO = "api/ad/popList";
	//	在线客服聊天
	String KEY_GROUP_USER = "api/groupuser/list";
	//	常见问题-添加
	String KEY_FANG_AN = "api/programme/store";
	//	常见问题-列表
	String KEY_FANG_AN_DETAIL = "api/programme/detail";
	//	消息通知 - 系统通知列表
	String KEY_NOTIFICATION = "api/usermessage/system";
	//	消息通知 - 系统通知详情
	String KEY_NOTIFICTION_DETAIL = "api/usermessage/systemDetail";
	//	攻略草稿箱 - 列表
	String KEY_ROUTE_TABLE = "api/guide/myList";
	//	攻略草稿箱 - 添加
	String KEY_ROUTE_ADD = "api/guide/store";
	//	攻略草稿箱 - 删除
	String KEY_ROUTE_DELETE = "api/guide/delete";
	//	攻略草稿箱 - 任务列表
	String KEY_MAKEMONEY = "api/task/list";
	//	攻略草稿箱 - 攻略获取
	String KEY_GONGLUE_SON = "api/user/seniorList";
	//	积分签到
	String KEY_PAY_DEPOSIT = "api/user/deposit";
	//	用户任务领取积分
	String KEY_TAKEMONEY = "api/usertask/getCoin";
	//	关注和粉丝列表
	String KEY_FOLLOW_TABLE = "api/follow/list";
	//	关注
	String KEY_FOLLOW= "api/follow/store";
	//	批量意见反馈
	String KEY_FEEDBACK = "api/feedback/store";
	//	上传用户图片
	String KEY_UPLOAD_IMAGE_NEW = "api/uploadBase64";
	//	消息通知
	String KEY_COMMENT_LIST = "api/usermessage/message";
	//	设置消息为阅读状态
	String KEY_READ_STATUS = "api/usermessage/update";
	//	注销
	String KEY_LOG_OFF_ACCOUNT = "api/user/delete";
	//	统计数量
	String KEY_COUNT = "api/count/index";
	//	心愿学院 文章
	String KEY_WRITE_LIST = "api/news/list";
	//	预约游学
	String KEY_APPLY_BARGAIN = "api/studyuserbargaining/store";
	//	商品删除
	String KEY_DETELE_GOOD = "api/goods/delete";
	//	商品添加
	String KEY_GOODS_ADD = "api/goods/store";
	//	商品详情
	String KEY_COMMODITY_DETIAL = "api/goods/detail";
	//	商品评论列表
	String KEY_COMMODITY_COMMENT_LIST = "api/goodscomment/list";
	//	商品发表评论
	String KEY_COMMODITY_SEND_COMMENT = "api/goodscomment/store";
	//	获取我发布的商品
	String KEY_GOOD_LIST = "api/goods/myList";
	//	物品详情
	String GOOD_DETAIL = "api/goods/detailTrade";
	//	创建订单
	String CREATE_ORDER = "api/trade/store";
	//	购买订单
	String BUY_ORDER_LIST = "api/trade/buyList";
	//	出售订单
	String SELL_ORDER_LIST = "api/trade/sellList";
	//	订单详情
	String ORDER_DETAIL = "api/trade/detail";
	//	订单删除
	String DELETE_ORDER_BUY = "api/trade/delete";
	//	交易取消
	String CANCEL_ORDER_BUY = "api/trade/cancel";
	//	确认收货
	String CONFIRM_BUY = "api/trade/receive";
	//	发货
	String KEY_TRADE_SEND = "api/trade/send";
	//	发起支付宝交易
	String KEY_ORDER_ALIPAY = "api/trade/alipay";
	//	发起微信支付
	String KEY_ORDER_WECHAT = "api/trade/unified";
	//	地址列表
	String KEY_ADDRESS_LIST = "api/useraddr/list";
	//	保存地址
	String KEY_ADD_ADDRESS = "api/useraddr/store";
	//	删除地址
	String KEY_DELETE_ADDRESS = "api/useraddr/delete";
	//	地址详情
	String KEY_ADDRESS_DETAIL = "api/useraddr/detail";
}
