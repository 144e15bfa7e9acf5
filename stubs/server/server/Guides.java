// Stand-in for the app's backend: the guides tab. Guides (feed, detail, publishing, the author's own
// list and delete), their comments and praises, following a user, the seniors list with its banner,
// the answerers' ranking and a user's photo gallery (Retrofit, {"data":...}).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Coins.rows;
import static server.Home.author;
import static server.Home.list;
import static server.Mine.isEmpty;
import static server.Mine.newestFirst;
import static server.Mine.text;
import static server.StandInServer.data;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Guides {
    static void routes(final StandInServer s) {
        s.route("api/guide/list", false, r -> ok(page(guides(s, s.table("guides"), r.me), r)));
        s.route("api/guide/myList", true, r -> ok(page(guides(s, s.where("guides", "user_id", text(r.me, "id")), r.me), r)));
        s.route("api/guide/detail", false, r -> {
            JsonObject g = s.find("guides", "id", r.str("id"));
            return g == null ? fail(404, "攻略不存在") : ok(guide(s, g, r.me));
        });
        s.route("api/guide/store", true, r -> { // JSON {content, images}
            if (isEmpty(r.str("content"))) return fail(400, "攻略内容不能为空");
            JsonObject g = s.insert("guides", obj("user_id", r.me.get("id"), "content", r.str("content"), "images", r.el("images")));
            return ok("发布成功", guide(s, g, r.me));
        });
        s.route("api/guide/delete", true, r -> {
            JsonObject g = s.find("guides", "id", r.str("id"));
            if (g == null || !text(g, "user_id").equals(text(r.me, "id"))) return fail(404, "攻略不存在");
            s.table("guides").remove(g);
            s.table("guide_comments").removeAll(s.where("guide_comments", "guide_id", text(g, "id")));
            s.table("guide_praises").removeAll(s.where("guide_praises", "guide_id", text(g, "id")));
            return ok("删除成功", null);
        });

        s.route("api/guidecomment/list", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.where("guide_comments", "guide_id", r.str("guide_id"))) {
                rows.add(obj("id", c.get("id"), "content", text(c, "content"), "created_at", text(c, "created_at"),
                        "user", author(s, text(c, "user_id"))));
            }
            return ok(page(rows, r));
        });
        s.route("api/guidecomment/store", true, r -> {
            JsonObject g = s.find("guides", "id", r.str("guide_id"));
            if (g == null) return fail(404, "攻略不存在");
            if (isEmpty(r.str("content"))) return fail(400, "请输入内容");
            return ok("评论成功", s.insert("guide_comments", obj("guide_id", g.get("id"), "user_id", r.me.get("id"), "content", r.str("content"))));
        });
        s.route("api/praiseguide/store", true, r -> { // once per user: the screens count +1 on success
            JsonObject g = s.find("guides", "id", r.str("guide_id"));
            if (g == null) return fail(404, "攻略不存在");
            if (!rows(s, "guide_praises", "guide_id", text(g, "id"), "user_id", text(r.me, "id")).isEmpty()) return fail(400, "您已点过赞");
            s.insert("guide_praises", obj("guide_id", g.get("id"), "user_id", r.me.get("id")));
            return ok("点赞成功", null);
        });
        s.route("api/follow/store", true, r -> { // toggles following follow_user_id (Mine lists "follows")
            JsonObject other = s.find("users", "id", r.str("follow_user_id"));
            if (other == null) return fail(404, "用户不存在");
            if (other == r.me) return fail(400, "不能关注自己");
            List<JsonObject> f = rows(s, "follows", "user_id", text(r.me, "id"), "follow_user_id", text(other, "id"));
            if (!f.isEmpty()) {
                s.table("follows").removeAll(f);
                return ok("已取消关注", null);
            }
            s.insert("follows", obj("user_id", r.me.get("id"), "follow_user_id", other.get("id")));
            return ok("关注成功", null);
        });

        s.route("api/user/seniorList", false, r -> { // users with a badge: 1 行家, 2 前辈
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.users()) {
                String type = text(u, "user_type");
                if (!type.equals("1") && !type.equals("2")) continue;
                JsonObject o = author(s, text(u, "id"));
                o.addProperty("introduce", text(u, "introduce"));
                rows.add(o);
            }
            return ok(page(rows, r));
        });
        s.route("api/ad/seniorBanner", false, r -> {
            JsonObject ad = s.find("ads", "type", "senior");
            return ad == null ? fail(404, "暂无广告") : ok(obj("path", text(ad, "path")));
        });
        s.route("api/user/topList", false, r -> { // answerers ranked by accepted answers, then answers
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.users()) {
                List<JsonObject> answers = s.where("question_comments", "user_id", text(u, "id"));
                if (answers.isEmpty()) continue;
                int accepted = 0;
                for (JsonObject c : answers) if ("1".equals(text(c, "accept"))) accepted++;
                JsonObject o = author(s, text(u, "id"));
                o.addProperty("accept_num", String.valueOf(accepted));
                o.addProperty("comment_num", String.valueOf(answers.size()));
                rows.add(o);
            }
            rows.sort((a, b) -> a.get("accept_num").getAsInt() != b.get("accept_num").getAsInt()
                    ? b.get("accept_num").getAsInt() - a.get("accept_num").getAsInt()
                    : b.get("comment_num").getAsInt() - a.get("comment_num").getAsInt());
            return ok(obj("data", rows));
        });
        s.route("user/myGallery", false, r -> { // MessageActivity (Retrofit): a user's photos
            JsonObject u = s.find("users", "id", r.str("userId"));
            return data(u == null ? null : list(u, "user_gallery"));
        });
    }

    private static List<JsonObject> guides(StandInServer s, List<JsonObject> rows, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : newestFirst(rows)) out.add(guide(s, g, me));
        return out;
    }

    /** A guide as the feed, the detail and the own list read it, with the viewer's follow/praise state. */
    private static JsonObject guide(StandInServer s, JsonObject g, JsonObject me) {
        String id = text(g, "id");
        String userId = text(g, "user_id");
        String meId = me == null ? "" : text(me, "id");
        return obj("id", g.get("id"), "user_id", userId, "content", text(g, "content"), "images", list(g, "images"),
                "comment_num", String.valueOf(s.count("guide_comments", "guide_id", id)),
                "praise_num", String.valueOf(s.count("guide_praises", "guide_id", id)),
                "is_follow", !rows(s, "follows", "user_id", meId, "follow_user_id", userId).isEmpty(),
                "is_praise", !rows(s, "guide_praises", "guide_id", id, "user_id", meId).isEmpty(),
                "created_at", text(g, "created_at"), "user", author(s, userId));
    }

    private Guides() {
    }
}
