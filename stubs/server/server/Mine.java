// Stand-in for the app's backend: the "mine" tab. Follows (list; the toggle is in Guides), collected lessons
// (toggle, paged list), the user's messages (comments on their goods/homestays, paged) and system notices (categories from
// the data file "notice_types", notices from "messages"), read marks, the invite code, feedback, the study-plan
// request, the senior/expert applications and deleting the account.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static server.Coins.rows;
import static server.StandInServer.fail;
import static server.StandInServer.json;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Mine {
    static void routes(final StandInServer s) {
        s.route("api/follow/list", true, r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject f : newestFirst(s.where("follows", "user_id", id(r.me)))) {
                JsonObject u = s.find("users", "id", f.get("follow_user_id").getAsString());
                if (u != null) rows.add(obj("follow_user_id", f.get("follow_user_id").getAsString(), "user", brief(u)));
            }
            return ok(obj("total", rows.size(), "data", rows));
        });
        // api/follow/store (the toggle on "follows") is served by Guides

        s.route("api/collectlesson/myList", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(s.where("collections", "user_id", id(r.me)))) {
                JsonObject lesson = s.find("lessons", "id", c.get("lesson_id").getAsString());
                if (lesson == null) continue;
                JsonElement owner = lesson.get("user_id");
                rows.add(obj("lesson_id", c.get("lesson_id").getAsString(), "add_time", c.get("add_time").getAsString(),
                        "lesson", obj("title", text(lesson, "title"), "logo_img", text(lesson, "logo_img"),
                                "user", owner == null ? null : brief(s.find("users", "id", owner.getAsString())))));
            }
            return ok(page(rows, r));
        });
        s.route("api/collectlesson/store", true, r -> { // toggle
            String lessonId = r.str("lesson_id");
            JsonObject c = first(rows(s, "collections", "user_id", id(r.me), "lesson_id", lessonId));
            if (c != null) {
                s.table("collections").remove(c);
                return ok("取消收藏成功", null);
            }
            if (s.find("lessons", "id", lessonId) == null) return fail(404, "课程不存在");
            s.insert("collections", obj("user_id", id(r.me), "lesson_id", Integer.parseInt(lessonId),
                    "add_time", String.valueOf(System.currentTimeMillis() / 1000)));
            return ok("收藏成功", null);
        });

        // messages: comments on my goods/homestays, and system notices
        s.route("api/usermessage/message", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : newestFirst(s.where("messages", "user_id", id(r.me)))) {
                if (isComment(text(m, "type"))) rows.add(messageJson(s, m, r.me));
            }
            return ok(page(rows, r));
        });
        s.route("api/usermessage/system", true, r -> { // one row per category, with its newest notice
            JsonArray rows = new JsonArray();
            for (JsonObject t : s.table("notice_types")) {
                List<JsonObject> notices = notices(s, r.me, text(t, "type"));
                JsonObject latest = notices.isEmpty() ? null : messageJson(s, notices.get(0), r.me);
                rows.add(obj("type", text(t, "type"), "title", text(t, "title"),
                        "message_id", latest == null ? 0 : latest.get("message_id").getAsInt(),
                        "message_content", latest == null ? "" : text(latest, "message_content"),
                        "created_at", latest == null ? "" : text(latest, "created_at"),
                        "is_read", latest == null ? "1" : text(latest, "is_read")));
            }
            return ok(rows);
        });
        s.route("api/usermessage/systemDetail", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : notices(s, r.me, r.str("type"))) rows.add(messageJson(s, m, r.me));
            return ok(page(rows, r));
        });
        s.route("api/usermessage/update", true, r -> {
            JsonObject m = s.find("messages", "id", r.str("message_id"));
            if (m == null || !visible(m, r.me)) return fail(404, "消息不存在");
            if (!isRead(s, m, r.me)) s.insert("message_reads", obj("user_id", id(r.me), "message_id", id(m)));
            return ok("已读", null);
        });

        s.route("invite/getInviteUrl", false, r -> { // answers in top-level "data", not "model"
            JsonObject u = s.find("users", "id", r.str("userId"));
            if (u == null) return fail(404, "用户不存在");
            if (!u.has("invite_code")) u.addProperty("invite_code", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
            return json(obj("success", true, "is_success", true, "code", 0, "message", "ok",
                    "data", obj("inviteCode", u.get("invite_code").getAsString())));
        });
        s.route("api/feedback/store", true, r -> {
            if (isEmpty(r.str("feedback"))) return fail(400, "请输入反馈内容");
            s.insert("feedbacks", obj("user_id", id(r.me), "feedback", r.str("feedback")));
            return ok("提交成功", null);
        });
        s.route("api/programme/store", false, r -> { // study-plan request, logged in or not
            if (isEmpty(r.str("name")) || isEmpty(r.str("mobile"))) return fail(400, "请输入姓名和手机号");
            JsonObject row = form(r, "name", "mobile", "intentional", "education", "major", "region", "study", "record",
                    "academy", "current", "gpa");
            if (r.me != null) row.addProperty("user_id", id(r.me));
            s.insert("programmes", row);
            return ok("提交成功", null);
        });
        s.route("api/user/applySenior", true, r -> apply(s, r, "senior", form(r, "name", "mobile", "email",
                "country_name", "location", "field", "remark", "id_image", "card_image", "certificate_image")));
        s.route("api/user/applyExpert", true, r -> apply(s, r, "expert", form(r, "name", "mobile", "email",
                "study_country", "school", "location", "field", "study_method", "education", "passport_image",
                "visa_image", "note_image", "remark")));

        s.route("api/user/delete", true, r -> {
            int me = id(r.me);
            s.table("users").remove(r.me);
            s.tokens.values().removeIf(v -> v == me);
            s.table("follows").removeIf(f -> f.get("user_id").getAsInt() == me || f.get("follow_user_id").getAsInt() == me);
            s.table("collections").removeAll(s.where("collections", "user_id", me));
            return ok("注销成功", null);
        });
    }

    // ---- helpers other path groups may use ----

    /** Leaves a message for a user (type "2" goods / "3" homestay comment; "7".."13" a system notice). */
    static JsonObject message(StandInServer s, int toUserId, JsonObject from, String type, String itemId, String title,
                              String content) {
        return s.insert("messages", obj("user_id", toUserId, "send_user_id", from == null ? null : id(from), "type", type,
                "item_id", itemId, "title", title, "message_content", content));
    }

    /** The user as list rows show a publisher or commenter (null for none). */
    static JsonObject brief(JsonObject u) {
        if (u == null) return null;
        return obj("id", id(u), "nick_name", text(u, "nick_name"), "user_logo", text(u, "user_logo"),
                "user_type", text(u, "user_type"), "study_country", text(u, "user_country"), "school", text(u, "school"),
                "field", text(u, "profession"));
    }

    static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        return out;
    }

    static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }

    // ---- own helpers ----

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** System notices of a type for the user, newest first: those addressed to the user and those to everyone. */
    private static List<JsonObject> notices(StandInServer s, JsonObject me, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newestFirst(s.where("messages", "type", type))) {
            if (!isComment(type) && visible(m, me)) out.add(m);
        }
        return out;
    }

    /** Comments left on a user's goods ("2") or homestays ("3"); system notices are "7".."13". */
    private static boolean isComment(String type) {
        return "2".equals(type) || "3".equals(type);
    }

    private static boolean visible(JsonObject m, JsonObject me) {
        return !m.has("user_id") || m.get("user_id").getAsInt() == id(me);
    }

    private static boolean isRead(StandInServer s, JsonObject m, JsonObject me) {
        return !rows(s, "message_reads", "user_id", id(me), "message_id", id(m)).isEmpty();
    }

    private static JsonObject messageJson(StandInServer s, JsonObject m, JsonObject me) {
        JsonObject o = m.deepCopy();
        o.addProperty("message_id", id(m));
        o.addProperty("is_read", isRead(s, m, me) ? "1" : "0");
        JsonObject from = m.has("send_user_id") ? brief(s.find("users", "id", m.get("send_user_id").getAsString())) : null;
        o.add("send_user", from != null ? from : obj("nick_name", "", "user_logo", ""));
        // a news ("9") or study tour ("10") notice carries its item's page, as the news/study rows do
        String table = "9".equals(text(m, "type")) ? "news" : "10".equals(text(m, "type")) ? "studies" : null;
        JsonObject item = table == null || m.has("detailUrl") ? null : s.find(table, "id", text(m, "item_id"));
        if (item != null) o.addProperty("detailUrl", text(item, "detailUrl"));
        return o;
    }

    private static JsonObject form(StandInServer.Req r, String... keys) {
        JsonObject row = new JsonObject();
        for (String k : keys) {
            if (r.str(k) != null) row.addProperty(k, r.str(k));
        }
        return row;
    }

    /** Keeps an application to become a senior or an expert; it waits for review (status "0"). */
    private static StandInServer.Reply apply(StandInServer s, StandInServer.Req r, String kind, JsonObject row) {
        if (isEmpty(text(row, "name")) || isEmpty(text(row, "mobile"))) return fail(400, "请填写完整信息");
        row.addProperty("user_id", id(r.me));
        row.addProperty("kind", kind);
        row.addProperty("status", "0");
        s.insert("applies", row);
        return ok("升级申请已发出，请等待审核", null);
    }

    private Mine() {
    }
}
