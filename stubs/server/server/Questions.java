// Stand-in for the app's backend: the Q&A tab. Questions (newest and reward lists, detail, asking with an
// optional reward paid from the asker's coins, the asker's own list and delete), answers (list, answer,
// accept: the accepted answerer gets the reward) and reports.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Home.author;
import static server.Home.list;
import static server.Mine.isEmpty;
import static server.Mine.newestFirst;
import static server.Mine.text;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Questions {
    static void routes(final StandInServer s) {
        s.route("api/question/list", false, r -> { // is_reward "0" newest, "1" with a reward
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : newestFirst(s.table("questions"))) {
                if (Home.matches(q, r, "is_reward")) out.add(question(s, q));
            }
            return ok(page(out, r));
        });
        s.route("api/question/myList", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : newestFirst(s.where("questions", "user_id", text(r.me, "id")))) out.add(question(s, q));
            return ok(page(out, r));
        });
        s.route("api/question/detail", false, r -> {
            JsonObject q = s.find("questions", "id", r.str("id"));
            return q == null ? fail(404, "问题不存在") : ok(question(s, q));
        });
        s.route("api/question/store", true, r -> { // JSON {content, amount, images?, labels?}
            if (isEmpty(r.str("content"))) return fail(400, "提问内容不能为空");
            int amount = r.num("amount", 0);
            if (amount > Coins.num(r.me, "coin_num")) return fail(100002, "海岸币不足");
            if (amount > 0) Coins.add(s, r.me, -amount, "悬赏提问");
            JsonObject q = s.insert("questions", obj("user_id", r.me.get("id"), "content", r.str("content"),
                    "amount", String.valueOf(amount), "is_reward", amount > 0 ? "1" : "0", "status", "0",
                    "images", r.el("images"), "labels", r.el("labels")));
            return ok("发布成功", question(s, q));
        });
        s.route("api/question/delete", true, r -> {
            JsonObject q = s.find("questions", "id", r.str("id"));
            if (q == null || !text(q, "user_id").equals(text(r.me, "id"))) return fail(404, "问题不存在");
            s.table("questions").remove(q);
            s.table("question_comments").removeAll(s.where("question_comments", "question_id", text(q, "id")));
            return ok("删除成功", null);
        });

        s.route("api/questioncomment/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("question_comments", "question_id", r.str("question_id"))) {
                out.add(obj("comment_id", c.get("id"), "question_id", c.get("question_id"), "accept", text(c, "accept"),
                        "content", text(c, "content"), "created_at", text(c, "created_at"), "user", author(s, text(c, "user_id"))));
            }
            return ok(page(out, r));
        });
        s.route("api/questioncomment/store", true, r -> {
            JsonObject q = s.find("questions", "id", r.str("question_id"));
            if (q == null) return fail(404, "问题不存在");
            if (isEmpty(r.str("content"))) return fail(400, "请输入内容");
            return ok("评论成功", s.insert("question_comments", obj("question_id", q.get("id"), "user_id", r.me.get("id"),
                    "content", r.str("content"), "accept", "0")));
        });
        s.route("api/question/accept", true, r -> { // the asker accepts one answer; its author gets the reward
            JsonObject c = s.find("question_comments", "id", r.str("comment_id"));
            JsonObject q = c == null ? null : s.find("questions", "id", text(c, "question_id"));
            if (q == null) return fail(404, "回答不存在");
            if (!text(q, "user_id").equals(text(r.me, "id"))) return fail(403, "只有提问者可以采纳");
            if ("1".equals(text(q, "status"))) return fail(400, "该问题已采纳回答");
            c.addProperty("accept", "1");
            q.addProperty("status", "1");
            JsonObject answerer = s.find("users", "id", text(c, "user_id"));
            int amount = Coins.num(q, "amount");
            if (answerer != null && amount > 0) Coins.add(s, answerer, amount, "回答被采纳");
            return ok("采纳成功", null);
        });
        s.route("api/questionreport/store", false, r -> {
            if (s.find("questions", "id", r.str("question_id")) == null) return fail(404, "问题不存在");
            s.insert("question_reports", obj("question_id", r.str("question_id"), "report_type", r.str("report_type"),
                    "user_id", r.me == null ? null : r.me.get("id")));
            return ok("举报成功", null);
        });
    }

    /** A question as the lists and the detail read it: its row plus answer count and asker. */
    private static JsonObject question(StandInServer s, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.add("images", list(q, "images"));
        o.add("labels", list(q, "labels"));
        o.addProperty("comment_num", String.valueOf(s.count("question_comments", "question_id", text(q, "id"))));
        o.add("user", author(s, text(q, "user_id")));
        return o;
    }

    private Questions() {
    }
}
