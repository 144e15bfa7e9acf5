// Stand-in for the app's backend: open lessons. Publishing (needs the 600-coin deposit), the list by
// label (with the viewer's marks from Mine's "collections" and "follows"), detail, applying (the entry fee in coins
// goes from the applicant to the teacher) and cancelling up to 30 minutes before the start (refunded),
// the lesson's chat group (its members: teacher and applicants) and the "my lessons" lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static server.Coins.num;
import static server.Coins.rows;
import static server.Mine.id;
import static server.Mine.isEmpty;
import static server.Mine.newestFirst;
import static server.StandInServer.fail;
import static server.StandInServer.json;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Lessons {
    private static final String[] STORE = {"title", "entry_fee", "teaching_method", "max_num", "duration", "label_type", "desc", "logo_img", "start_time"};

    static void routes(final StandInServer s) {
        s.route("api/lesson/store", true, r -> {
            for (String k : STORE) {
                if (isEmpty(r.str(k))) return fail(400, "请填写完整的课程信息");
            }
            if (num(r.me, "deposit") < Coins.DEPOSIT) {
                return json(obj("success", false, "is_success", false, "code", 18020, "message", "发布课程需要缴纳保证金",
                        "model", obj("coin_num", num(r.me, "coin_num"))));
            }
            JsonObject l = obj("user_id", id(r.me));
            for (String k : STORE) l.addProperty(k, r.str(k));
            s.insert("lessons", l);
            l.addProperty("group_id", l.get("id").getAsString()); // the lesson's chat group
            return ok("提交成功", l);
        });
        s.route("api/lesson/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            // the home tab's carousel sends no label_type: every lesson
            List<JsonObject> all = isEmpty(r.str("label_type")) ? s.table("lessons") : s.where("lessons", "label_type", r.str("label_type"));
            for (JsonObject l : newestFirst(all)) out.add(lesson(s, l, r.me));
            return ok(page(out, r));
        });
        s.route("api/lesson/detail", false, r -> {
            JsonObject l = s.find("lessons", "id", r.str("id"));
            if (l == null) return fail(404, "课程不存在");
            JsonObject o = lesson(s, l, r.me);
            JsonArray applies = new JsonArray();
            for (JsonObject a : s.where("lesson_applies", "lesson_id", id(l))) {
                applies.add(obj("created_at", a.get("created_at"), "user", user(s, a.get("user_id"), "nick_name", "user_logo")));
            }
            o.add("apply_list", applies);
            o.addProperty("is_apply", r.me != null && applied(s, l, r.me) != null);
            o.addProperty("status", status(l));
            o.addProperty("start_time", fmt(l));
            // the chat account of the viewer: the teacher and applicants may join the group
            boolean member = r.me != null && (id(r.me) == l.get("user_id").getAsInt() || applied(s, l, r.me) != null);
            o.add("im_user", member ? obj("im_user", "u" + id(r.me), "im_passwd", Accounts.md5("im" + id(r.me) + r.me.get("password")))
                    : obj("im_user", "", "im_passwd", ""));
            return ok(o);
        });
        s.route("api/lessonapply/store", true, r -> {
            JsonObject l = s.find("lessons", "id", r.str("lesson_id"));
            if (l == null) return fail(404, "课程不存在");
            if (l.get("user_id").getAsInt() == id(r.me)) return fail(400, "不能报名自己的课程");
            if (status(l) == 2) return fail(400, "课程已结束");
            if (applied(s, l, r.me) != null) return fail(400, "已报名该课程");
            if (s.count("lesson_applies", "lesson_id", id(l)) >= num(l, "max_num")) return fail(400, "报名人数已满");
            int fee = num(l, "entry_fee");
            if (num(r.me, "coin_num") < fee) return fail(100002, "海岸币不足,请充值");
            s.insert("lesson_applies", obj("lesson_id", id(l), "user_id", id(r.me)));
            pay(s, r.me, teacher(s, l), fee, l);
            return ok("报名成功", null);
        });
        s.route("api/lessonapply/cancel", true, r -> {
            JsonObject l = s.find("lessons", "id", r.str("lesson_id"));
            JsonObject a = l == null ? null : applied(s, l, r.me);
            if (a == null) return fail(400, "未报名该课程");
            if (System.currentTimeMillis() / 1000 > num(l, "start_time") - 30 * 60) return fail(400, "开课前30分钟内不能取消报名");
            s.table("lesson_applies").remove(a);
            pay(s, teacher(s, l), r.me, num(l, "entry_fee"), l);
            return ok("取消报名成功", null);
        });
        s.route("api/lesson/myList", true, r -> ok(mine(s, s.where("lessons", "user_id", id(r.me)))));
        s.route("api/lessonapply/myList", true, r -> {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject a : s.where("lesson_applies", "user_id", id(r.me))) {
                JsonObject l = s.find("lessons", "id", a.get("lesson_id").getAsInt());
                if (l != null) lessons.add(l);
            }
            return ok(mine(s, lessons));
        });
        s.route("api/groupuser/list", true, r -> {
            JsonObject l = s.find("lessons", "group_id", r.str("group_id"));
            if (l == null) return fail(404, "群组不存在");
            JsonArray members = new JsonArray();
            members.add(obj("user", user(s, l.get("user_id"), "id", "nick_name", "user_logo")));
            for (JsonObject a : s.where("lesson_applies", "lesson_id", id(l))) {
                members.add(obj("user", user(s, a.get("user_id"), "id", "nick_name", "user_logo")));
            }
            return ok(members);
        });
    }

    /** Some fields of a user ("" for those not set), as the screens read a lesson's or a goods' owner. */
    static JsonObject user(StandInServer s, JsonElement userId, String... keys) {
        JsonObject u = s.find("users", "id", userId.getAsString());
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (u != null && u.has(k) && !u.get(k).isJsonNull()) o.add(k, u.get(k));
            else o.addProperty(k, "");
        }
        return o;
    }

    /** A lesson as the list shows it: its fields, applicants, the viewer's collect/follow marks, the teacher. */
    private static JsonObject lesson(StandInServer s, JsonObject l, JsonObject me) {
        JsonObject o = l.deepCopy();
        o.addProperty("apply_num", String.valueOf(s.count("lesson_applies", "lesson_id", id(l))));
        o.addProperty("is_collect", me != null && !rows(s, "collections", "user_id", id(me), "lesson_id", id(l)).isEmpty());
        o.addProperty("is_follow", me != null && !rows(s, "follows", "user_id", id(me), "follow_user_id", l.get("user_id").getAsInt()).isEmpty());
        o.add("user", Mine.brief(teacher(s, l)));
        return o;
    }

    private static JsonObject mine(StandInServer s, List<JsonObject> lessons) {
        JsonArray data = new JsonArray();
        for (JsonObject l : newestFirst(lessons)) {
            data.add(obj("id", id(l), "title", l.get("title"), "user", user(s, l.get("user_id"), "nick_name", "user_logo", "user_type")));
        }
        return obj("data", data);
    }

    private static JsonObject applied(StandInServer s, JsonObject l, JsonObject me) {
        List<JsonObject> a = rows(s, "lesson_applies", "lesson_id", id(l), "user_id", id(me));
        return a.isEmpty() ? null : a.get(0);
    }

    private static JsonObject teacher(StandInServer s, JsonObject l) {
        return s.find("users", "id", l.get("user_id").getAsInt());
    }

    private static void pay(StandInServer s, JsonObject from, JsonObject to, int fee, JsonObject l) {
        if (fee == 0) return;
        String title = "《" + l.get("title").getAsString() + "》";
        Coins.add(s, from, -fee, id(from) == l.get("user_id").getAsInt() ? "退还报名费" + title : "报名公开课" + title);
        Coins.add(s, to, fee, id(to) == l.get("user_id").getAsInt() ? "公开课报名费" + title : "取消报名退款" + title);
    }

    /** 0 not started, 1 in progress, 2 ended (start_time in seconds, duration in minutes). */
    private static int status(JsonObject l) {
        long now = System.currentTimeMillis() / 1000, start = num(l, "start_time");
        return now < start ? 0 : now < start + num(l, "duration") * 60L ? 1 : 2;
    }

    /** The start time as Beijing time text. */
    private static String fmt(JsonObject l) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(num(l, "start_time") * 1000L));
    }

    private Lessons() {
    }
}
