/*
 * Keeps the logged-in session, shop details and per-feature permission flags in PreferenceUtils
 * keys instead of fields, so any LoginHelper instance sees the same values. saveLoginInfo takes
 * the login response, reads its strings and its authFunctionMap object, and writes token, ids,
 * contact data and thirteen permission flags. isLogin and the getters read those keys back:
 * strings default to "" and permission flags default to true. logOut removes only the session
 * keys, and saveShopInfo stores shop address data separately.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class LoginHelper {

    /**
     * Private keys hold session and identity strings; SHOP_NAME and the auth keys below are public
     * preference keys.
     */
    private static final String TOKEN = "loginToken";
    private static final String SHOPID = "loginShopId";
    private static final String COMPANY_ID = "companyId";
    private static final String PHONE_NUM = "phoneNum";
    private static final String NAME = "name";
    public static final String SHOP_NAME = "shopName";
    /**
     * Each auth flag is read from the server map under the constant's own name, e.g. "APP_REFUND",
     * and saved under its value, e.g. "authRefund".
     */
    public static final String APP_REFUND = "authRefund"; // -- 月结退款详情
    public static final String APP_ORDER_FEE_ADJUST = "authAdjustOrderFee"; // -- 订单额外费用调整
    public static final String APP_ORDER_POINT_EXCHANGE = "authOrderExchange"; // -- 订单积分兑换
    public static final String APP_RECEIVE = "authReceive"; // -- 撤销接单 + 一键接单 + 订单管理
    public static final String APP_ORDER_COUNT = "authStatistic"; // -- 统计信息
    public static final String APP_ORDER_DISCOUNT = "authDiscount"; // -- 手动打折 + 手动减免
    public static final String APP_ORDER_RECHARGE = "authOrderRecharge"; // -- 订单充值
    public static final String APP_MEMBER_POINT_EXCHANGE = "authMemberExchange"; // -- 会员积分兑换
    public static final String APP_CHECK = "authCheck"; // -- 盘点功能
    public static final String APP_MEMBER_RECHARGE = "authMemberRecharge"; // -- 会员充值
    public static final String APP_PRINTER_SETTING = "authPrinter"; // -- 打印设置
    public static final String APP_ORDER_BASE = "order"; // -- 订单管理模块
    public static final String APP_USER_BASE = "member"; // -- 会员管理模块

    public void saveLoginInfo(JSONObject data) {
        // optString gives "" for a missing key, so a response without token or shopId saves "" and
        // isLogin then reports false.
        String token = data.optString("token");
        String shopId = data.optString("shopId");
        String mobile = data.optString("mobile");
        String companyId = data.optString("companyId");
        String name = data.optString("name");
        String shopName = data.optString("shopName");

        // 服务端返回的权限键名与本地保存的键名不同
        JSONObject authFunctionMap = data.optJSONObject("authFunctionMap");
        // optBoolean gives false when a key is absent, so a flag the server omits is saved as
        // false rather than keeping the getters' default of true.
        Boolean authRefund = authFunctionMap.optBoolean("APP_REFUND");
        Boolean authAdjustOrderFee = authFunctionMap.optBoolean("APP_ORDER_FEE_ADJUST");
        Boolean authOrderExchange = authFunctionMap.optBoolean("APP_ORDER_POINT_EXCHANGE");
        Boolean authReceive = authFunctionMap.optBoolean("APP_RECEIVE");
        Boolean authStatic = authFunctionMap.optBoolean("APP_ORDER_COUNT");
        Boolean authDiscount = authFunctionMap.optBoolean("APP_ORDER_DISCOUNT");
        Boolean authOrderRecharge = authFunctionMap.optBoolean("APP_ORDER_RECHARGE");
        Boolean authMemberExchange = authFunctionMap.optBoolean("APP_MEMBER_POINT_EXCHANGE");
        Boolean authCheck = authFunctionMap.optBoolean("APP_CHECK");
        Boolean authMemberRecharge = authFunctionMap.optBoolean("APP_MEMBER_RECHARGE");
        Boolean authPrinter = authFunctionMap.optBoolean("APP_PRINTER_SETTING");
        Boolean authOrder = authFunctionMap.optBoolean("APP_ORDER_BASE");
        Boolean authMember = authFunctionMap.optBoolean("APP_USER_BASE");

        // 保存数据
        PreferenceUtils.saveString(TOKEN, token);
        PreferenceUtils.saveString(SHOPID, shopId);
        PreferenceUtils.saveString(PHONE_NUM, mobile);
        PreferenceUtils.saveString(COMPANY_ID, companyId);

        PreferenceUtils.saveString(NAME, name);
        PreferenceUtils.saveString(SHOP_NAME, shopName);

        PreferenceUtils.saveBoolean(APP_REFUND, authRefund);
        PreferenceUtils.saveBoolean(APP_ORDER_FEE_ADJUST, authAdjustOrderFee);
        PreferenceUtils.saveBoolean(APP_ORDER_POINT_EXCHANGE, authOrderExchange);
        PreferenceUtils.saveBoolean(APP_RECEIVE, authReceive);
        PreferenceUtils.saveBoolean(APP_ORDER_COUNT, authStatic);
        PreferenceUtils.saveBoolean(APP_ORDER_DISCOUNT, authDiscount);
        PreferenceUtils.saveBoolean(APP_ORDER_RECHARGE, authOrderRecharge);
        PreferenceUtils.saveBoolean(APP_MEMBER_POINT_EXCHANGE, authMemberExchange);
        PreferenceUtils.saveBoolean(APP_CHECK, authCheck);
        PreferenceUtils.saveBoolean(APP_MEMBER_RECHARGE, authMemberRecharge);
        PreferenceUtils.saveBoolean(APP_PRINTER_SETTING, authPrinter);
        PreferenceUtils.saveBoolean(APP_ORDER_BASE, authOrder);
        PreferenceUtils.saveBoolean(APP_USER_BASE, authMember);
    }

    /**
     * These literal keys are repeated in the getters below; renaming one side without the other
     * makes the getter return "".
     */
    public void saveShopInfo(String province, String city, String address, String shopPhone, String personLiable) {
        PreferenceUtils.saveString("shopProvince", province);
        PreferenceUtils.saveString("shopCity", city);
        PreferenceUtils.saveString("shopAddr", address);
        PreferenceUtils.saveString("shopPhone", shopPhone);
        PreferenceUtils.saveString("personLiable", personLiable);
    }

    public String getShopAddr() {
        return PreferenceUtils.getString("shopAddr", "");
    }

    public String getShopPhone() {
        return PreferenceUtils.getString("shopPhone", "");
    }

    public String getPersonLiable() {
        return PreferenceUtils.getString("personLiable", "");
    }
    /**
     * When no city is stored, the province is returned instead; city "" with province "P" gives
     * "P".
     */
    public String getShopCity() {
        String shopCity = PreferenceUtils.getString("shopCity", "");
        if (TextUtils.isEmpty(shopCity)) {
            return PreferenceUtils.getString("shopProvince", "");
        }
        return shopCity;
    }

    /**
     * Clears the session token "AppToken" (see MyApplication.getToken), token, shop id and company
     * id. Name, phone, shop name, shop info and permission flags remain. isLogin turns false because
     * token and shop id are gone.
     */
    public void logOut() {
        PreferenceUtils.remove("AppToken");
        PreferenceUtils.remove(TOKEN);
        PreferenceUtils.remove(SHOPID);
        PreferenceUtils.remove(COMPANY_ID);
    }

    public boolean isLogin() {

        // Both values are read with "" as the default, so keys that logOut removed count as empty.
        String token = PreferenceUtils.getString(TOKEN, "");
        String shopId = PreferenceUtils.getString(SHOPID, "");

        // Logged in only when both token and shop id are non-empty; token "abc" with shop id ""
        // gives false.
        return !(TextUtils.isEmpty(token) || TextUtils.isEmpty(shopId));
    }

    public String getToken() {
        return PreferenceUtils.getString(TOKEN, "");
    }

    public String getCompanyId() {
        return PreferenceUtils.getString(COMPANY_ID, "");
    }

    public String getPhoneNum() {
        return PreferenceUtils.getString(PHONE_NUM, "");
    }

    public String getShopid() {
        return PreferenceUtils.getString(SHOPID, "");
    }

    /**
     * Reads PHONE_NUM, so it returns the same value as getPhoneNum, not the stored NAME.
     */
    public String getUserName() {
        return PreferenceUtils.getString(PHONE_NUM, "");
    }

    public String getName() {
        return PreferenceUtils.getString(NAME, "");
    }

    public String getShopName() {
        return PreferenceUtils.getString(SHOP_NAME, "");
    }

    // 退款权限
    public boolean getAuthRefund() {
        // The default true applies only before saveLoginInfo has ever stored the flag, so a fresh
        // install reports every permission granted; once saved, the server's value wins.
        return PreferenceUtils.getBoolean(APP_REFUND, true);
    }

    // 额外的订单费用权限
    public boolean getAuthAdjustOrderFee() {
        return PreferenceUtils.getBoolean(APP_ORDER_FEE_ADJUST, true);
    }

    // 订单积分兑换权限
    public boolean getAuthOrderExchange() {
        return PreferenceUtils.getBoolean(APP_ORDER_POINT_EXCHANGE, true);
    }

    /**
     * The single "authReceive" flag gates all the receiving features listed on its constant.
     */
    public boolean getAuthReceive() {
        return PreferenceUtils.getBoolean(APP_RECEIVE, true);
    }

    public boolean getAuthStatistic() {
        return PreferenceUtils.getBoolean(APP_ORDER_COUNT, true);
    }

    public boolean getAuthDiscount() {
        return PreferenceUtils.getBoolean(APP_ORDER_DISCOUNT, true);
    }

    public boolean getAuthOrderRecharge() {
        return PreferenceUtils.getBoolean(APP_ORDER_RECHARGE, true);
    }

    public boolean getAuthMemberExchange() {
        return PreferenceUtils.getBoolean(APP_MEMBER_POINT_EXCHANGE, true);
    }

    public boolean getAuthCheck() {
        return PreferenceUtils.getBoolean(APP_CHECK, true);
    }

    public boolean getAuthMemberRecharge() {
        return PreferenceUtils.getBoolean(APP_MEMBER_RECHARGE, true);
    }

    public boolean getAuthPrinter() {
        return PreferenceUtils.getBoolean(APP_PRINTER_SETTING, true);
    }

    /**
     * getAuthOrder and getAuthMember read the module-level flags stored under the keys "order" and
     * "member".
     */
    public boolean getAuthOrder() {
        return PreferenceUtils.getBoolean(APP_ORDER_BASE, true);
    }

    public boolean getAuthMember() {
        return PreferenceUtils.getBoolean(APP_USER_BASE, true);
    }
}
