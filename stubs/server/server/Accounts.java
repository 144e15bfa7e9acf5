// Stand-in for the app's backend: accounts. SMS codes (kept per mobile and printed to the log, there is no
// SMS gateway), register, password and code login, password reset and change, logout, the phone area
// codes (table "countries": regionName, areaCode), the user's profile and its
// updates, sign-in through the WeChat/QQ stand-in (user found or created by openid), binding a mobile,
// and image uploads (kept in memory, served by the same server under files/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import static server.StandInServer.data;
import static server.StandInServer.fail;
import static server.StandInServer.json;
import static server.StandInServer.obj;
import static server.StandInServer.ok;

class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Profile fields api/user/update may set (form or JSON keys = the user's JSON keys). */
    private static final String[] PROFILE = {"nick_name", "sex", "user_area", "education", "school",
            "leave_time", "user_country", "profession", "user_logo"};

    static void routes(final StandInServer s) {
        // SMS codes: HttpManager screens (api/auth/sendCode, user/sendCode) and BindPhone's Retrofit call
        s.route("api/auth/sendCode", false, r -> sendCode(s, r.str("mobile")) ? ok("验证码发送成功", null) : fail(400, "请输入手机号"));
        s.route("user/sendCode", false, r -> sendCode(s, r.str("mobile")) ? ok("验证码发送成功", null) : fail(400, "请输入手机号"));
        s.route("user/sendinviteCode", false, r -> sendCode(s, r.str("user"))
                ? json(obj("status", 1, "message", "发送成功")) : json(obj("status", 0, "message", "请输入手机号")));

        s.route("api/auth/register", false, r -> {
            String mobile = r.str("mobile");
            if (isEmpty(mobile) || isEmpty(r.str("password"))) return fail(400, "请输入手机号和密码");
            if (!checkCode(s, mobile, r.str("code"))) return fail(400, "验证码错误");
            if (s.userByMobile(mobile) != null) return fail(400, "该手机号已注册");
            JsonObject u = newUser(s, mobile, md5(r.str("password")));
            u.addProperty("area_code", isEmpty(r.str("areaCode")) ? "86" : r.str("areaCode"));
            return ok("注册成功", login(s, u));
        });
        s.route("user/register", false, r -> { // login/RequestApiData: password already MD5
            String mobile = r.str("user");
            if (isEmpty(mobile) || isEmpty(r.str("password"))) return fail(400, "请输入手机号和密码");
            if (s.userByMobile(mobile) != null) return fail(400, "该手机号已注册");
            return ok("注册成功", login(s, newUser(s, mobile, r.str("password").toLowerCase())));
        });
        s.route("api/auth/login", false, r -> {
            JsonObject u = s.userByMobile(r.str("mobile"));
            if (u == null || r.str("password") == null || !md5(r.str("password")).equals(u.get("password").getAsString())) {
                return fail(400, "手机号或密码错误");
            }
            return ok("登录成功", login(s, u));
        });
        s.route("api/auth/codeLogin", false, r -> { // a mobile seen for the first time gets an account
            String mobile = r.str("mobile");
            if (isEmpty(mobile) || !checkCode(s, mobile, r.str("code"))) return fail(400, "验证码错误");
            JsonObject u = s.userByMobile(mobile);
            return ok("登录成功", login(s, u != null ? u : newUser(s, mobile, "")));
        });
        s.route("api/auth/forget", false, r -> {
            String mobile = r.str("mobile");
            JsonObject u = s.userByMobile(mobile);
            if (isEmpty(r.str("password"))) return fail(400, "请输入新密码");
            if (!checkCode(s, mobile, r.str("code"))) return fail(400, "验证码错误");
            // the account is the mobile under its area code (users made without one count as 86)
            String area = u == null || !u.has("area_code") ? "86" : u.get("area_code").getAsString();
            if (u == null || r.str("areaCode") != null && !r.str("areaCode").equals(area)) return fail(404, "该手机号未注册");
            u.addProperty("password", md5(r.str("password")));
            return ok("密码修改成功", "密码修改成功");
        });
        s.route("api/auth/logout", true, r -> {
            s.tokens.remove(r.token());
            return ok("退出成功", null);
        });
        s.route("api/user/modifyPassword", true, r -> { // ChangePasswordActivity: old "password", "newPassword"
            if (isEmpty(r.str("newPassword"))) return fail(400, "请输入新密码");
            if (r.str("password") == null || !md5(r.str("password")).equals(r.me.get("password").getAsString())) {
                return fail(400, "原密码错误");
            }
            r.me.addProperty("password", md5(r.str("newPassword")));
            return ok("密码修改成功", null);
        });
        s.route("api/auth/me", true, r -> ok(userJson(s, r.me)));
        s.route("api/user/detail", false, r -> {
            JsonObject u = s.find("users", "id", r.str("id"));
            return u == null ? fail(404, "用户不存在") : ok(userJson(s, u));
        });
        s.route("api/user/update", true, r -> {
            for (String k : PROFILE) {
                if (r.str(k) != null) r.me.addProperty(k, r.str(k));
            }
            if (r.str("path") != null) r.me.addProperty("user_logo", r.str("path")); // avatar URL
            JsonElement shown = r.el("user_gallery"); // JSON list of image URLs, the whole gallery
            if (shown != null && shown.isJsonArray()) {
                JsonArray gallery = new JsonArray();
                for (JsonElement url : shown.getAsJsonArray()) gallery.add(obj("image", url.getAsString()));
                r.me.add("user_gallery", gallery);
            }
            return ok("修改成功", userJson(s, r.me));
        });

        // sign-in through the WeChat (Retrofit, {"data":...}) and QQ (HttpManager) stand-ins
        s.route("api/user/loginAndRegister", false, r -> {
            JsonObject u = social(s, "wx_openid", r.str("openid"), r.str("nickname"), r.str("headimgurl"), r.str("sex"));
            return u == null ? data(null) : data(socialAnswer(s, u));
        });
        s.route("api/user/qqloginAndRegister", false, r -> {
            JsonObject u = social(s, "qq_openid", r.str("openid"), r.str("nickname"), r.str("figureurl_qq_2"), r.str("sex"));
            return u == null ? fail(400, "缺少openid") : ok("登录成功", socialAnswer(s, u));
        });
        s.route("user/bindMobile", false, r -> { // password already MD5; BindMobile (change phone) sends none
            String mobile = r.str("mobile");
            JsonObject u = s.find("users", "id", r.str("userId"));
            if (u == null) return fail(404, "用户不存在");
            if (isEmpty(mobile) || isEmpty(r.str("password")) && isEmpty(u.get("mobile").getAsString())) return fail(400, "请输入手机号和密码");
            if (!checkCode(s, mobile, r.str("validateCode"))) return fail(400, "验证码错误");
            JsonObject other = s.userByMobile(mobile);
            if (other != null && other != u) return fail(400, "该手机号已绑定其他账号");
            u.addProperty("mobile", mobile);
            if (!isEmpty(r.str("password"))) u.addProperty("password", r.str("password").toLowerCase());
            return ok("绑定成功", null);
        });

        // Retrofit {"data":{"regionList":[{regionName, areaCode}]}}: the phone area codes, rows of "countries"
        s.route("region/getAllCountry", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.table("countries")) {
                list.add(obj("regionName", c.get("regionName").getAsString(), "areaCode", c.get("areaCode").getAsString()));
            }
            return data(obj("regionList", list));
        });

        // uploads
        s.route("api/uploadBase64", true, r -> {
            if (isEmpty(r.str("file_base64"))) return fail(400, "没有文件");
            return ok("上传成功", obj("url", saveFile(s, r.str("folder"), r.str("file_base64"))));
        });
        s.route("api/user/uploadAvatar", false, r -> { // RegisterActivity (loopj): userId + bare base64 PNG
            JsonObject u = s.find("users", "id", r.str("userId"));
            if (u == null) return fail(404, "用户不存在");
            if (isEmpty(r.str("avatar"))) return fail(400, "没有文件");
            u.addProperty("user_logo", saveFile(s, "avatar", r.str("avatar")));
            return ok("上传成功", obj("url", u.get("user_logo").getAsString()));
        });
    }

    // ---- helpers other path groups may use ----

    /** The user as the screens read it: stored fields (no password or openids) plus computed counts. */
    static JsonObject userJson(StandInServer s, JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("wx_openid");
        o.remove("qq_openid");
        int id = u.get("id").getAsInt();
        // counts over the tables the other path groups fill (rename the fields here if those groups name them otherwise)
        o.addProperty("follow_num", String.valueOf(s.count("follows", "user_id", id)));
        o.addProperty("collect_num", String.valueOf(s.count("collections", "user_id", id)));
        o.addProperty("buy_count", s.count("trades", "buyer_id", id));
        return o;
    }

    static JsonObject newUser(StandInServer s, String mobile, String passwordMd5) {
        return s.insert("users", obj("mobile", mobile, "password", passwordMd5, "nick_name", "", "user_logo", "",
                "sex", "0", "user_area", "", "education", "", "school", "", "leave_time", "", "user_country", "",
                "profession", "", "user_type", "0", "coin_num", 0, "user_gallery", new JsonArray()));
    }

    static String issueToken(StandInServer s, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.get("id").getAsInt());
        return token;
    }

    /** What login, code login and register answer in "model". */
    static JsonObject login(StandInServer s, JsonObject u) {
        return obj("access_token", issueToken(s, u), "token_type", "Bearer", "userId", u.get("id").getAsInt());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps a new 6-digit code for the mobile and prints it (false without a mobile). */
    private static boolean sendCode(StandInServer s, String mobile) {
        if (isEmpty(mobile)) return false;
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.codes.put(mobile, code);
        System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
        return true;
    }

    /** True if the code is the last one sent to the mobile; a matching code is used up. */
    private static boolean checkCode(StandInServer s, String mobile, String code) {
        if (mobile == null || code == null || !code.trim().equals(s.codes.get(mobile))) return false;
        s.codes.remove(mobile);
        return true;
    }

    private static JsonObject social(StandInServer s, String key, String openid, String nickname, String logo, String sex) {
        if (isEmpty(openid)) return null;
        JsonObject u = s.find("users", key, openid);
        if (u == null) {
            u = newUser(s, "", "");
            u.addProperty(key, openid);
            if (nickname != null) u.addProperty("nick_name", nickname);
            if (logo != null) u.addProperty("user_logo", logo);
            if (sex != null) u.addProperty("sex", sex);
        }
        return u;
    }

    private static JsonObject socialAnswer(StandInServer s, JsonObject u) {
        JsonObject o = login(s, u);
        o.addProperty("isBindMobile", isEmpty(u.get("mobile").getAsString()) ? 0 : 1);
        o.addProperty("mobile", u.get("mobile").getAsString());
        return o;
    }

    /** Decodes a data URI or bare base64 (PNG), keeps the bytes and answers their URL on this server. */
    static String saveFile(StandInServer s, String folder, String base64) {
        String ext = base64.startsWith("data:image/jpeg") || base64.startsWith("data:image/jpg") ? "jpg"
                : base64.startsWith("data:image/gif") ? "gif" : "png";
        byte[] bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        String dir = folder == null ? "" : folder.replaceAll("[^A-Za-z0-9_]", "");
        if (dir.isEmpty()) dir = "file";
        String name = dir + "/" + (s.files.size() + 1) + "." + ext;
        s.files.put(name, bytes);
        return s.url() + "files/" + name;
    }

    private static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private Accounts() {
    }
}
