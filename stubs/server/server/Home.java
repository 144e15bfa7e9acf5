// Stand-in for the app's backend: the home tab and what it opens. Banner and pop-up ads, the home
// statistics line, the writers' column (news), the shop's goods list and its search (keyword or category,
// region filter, price order), the study tours (list, detail, sign-up, bargaining link) and the update check
// at start. Ads, news, study tours and versions come from the data file (no screen creates them); goods are
// the ones Goods keeps.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static server.Coins.rows;
import static server.Mine.isEmpty;
import static server.Mine.newestFirst;
import static server.Mine.text;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Home {
    static void routes(final StandInServer s) {
        s.route("api/ad/list", false, r -> ok(obj("data", s.where("ads", "type", "banner"))));
        s.route("api/ad/popList", false, r -> ok(obj("data", s.where("ads", "type", "pop"))));
        s.route("api/count/index", false, r -> ok(obj("apartment", s.count("homestays", "type", "apartment"),
                "homestay", s.count("homestays", "type", "homestay"), "userCount", s.users().size(),
                "expertUser", s.count("users", "user_type", "1"), "seniorUser", s.count("users", "user_type", "2"))));
        s.route("api/news/list", false, r -> ok(page(s.table("news"), r)));

        // shop: StoreActivity pages the goods; SearchTabPagerFragment searches, filters and sorts them
        s.route("api/goods/list", false, r -> {
            String title = r.str("title");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : newestFirst(s.table("goods"))) {
                if ((isEmpty(title) || text(g, "title").contains(title.trim()))
                        && matches(g, r, "category_id", "country_id", "province_id", "city_id")) {
                    out.add(obj("goods_id", g.get("id"), "img_url", text(g, "img_url"), "title", text(g, "title"),
                            "goods_price", text(g, "goods_price"), "country", text(g, "country"),
                            "province", text(g, "province"), "city", text(g, "city")));
                }
            }
            if ("goods_price".equals(r.str("orderBy"))) {
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> Coins.num(o, "goods_price"));
                out.sort("desc".equals(r.str("sort")) ? byPrice.reversed() : byPrice);
            }
            return ok(page(out, r));
        });

        // study tours
        s.route("api/study/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.table("studies")) {
                out.add(obj("id", t.get("id"), "logo", text(t, "logo"), "title", text(t, "title"),
                        "sub_title", text(t, "sub_title"), "apply_num", String.valueOf(s.count("study_applies", "study_id", text(t, "id"))),
                        "bargaining_status", Coins.num(t, "bargaining_status"), "detailUrl", text(t, "detailUrl"),
                        "is_apply", r.me != null && !rows(s, "study_applies", "study_id", text(t, "id"), "user_id", text(r.me, "id")).isEmpty()));
            }
            return ok(page(out, r));
        });
        s.route("api/study/applyDetail", false, r -> {
            JsonObject t = s.find("studies", "id", r.str("id"));
            return t == null ? fail(404, "游学不存在") : ok(obj("study_fee", text(t, "study_fee"),
                    "apply_fee", text(t, "apply_fee"), "bg_logo", text(t, "bg_logo"), "sub_title", text(t, "sub_title")));
        });
        s.route("api/studyapply/store", true, r -> {
            JsonObject t = s.find("studies", "id", r.str("study_id"));
            if (t == null) return fail(404, "游学不存在");
            if (isEmpty(r.str("name")) || isEmpty(r.str("phone"))) return fail(400, "请输入姓名和手机号");
            if (!rows(s, "study_applies", "study_id", text(t, "id"), "user_id", text(r.me, "id")).isEmpty()) return fail(400, "您已报名");
            return ok("报名成功", s.insert("study_applies", obj("study_id", t.get("id"), "user_id", r.me.get("id"),
                    "name", r.str("name"), "phone", r.str("phone"))));
        });
        s.route("api/studyuserbargaining/store", true, r -> { // one bargaining link per user and tour
            JsonObject t = s.find("studies", "id", r.str("study_id"));
            if (t == null) return fail(404, "游学不存在");
            List<JsonObject> mine = rows(s, "study_bargains", "study_id", text(t, "id"), "user_id", text(r.me, "id"));
            JsonObject b = !mine.isEmpty() ? mine.get(0) : s.insert("study_bargains", obj("study_id", t.get("id"),
                    "user_id", r.me.get("id"), "url_code", UUID.randomUUID().toString().replace("-", "").substring(0, 16)));
            return ok(obj("bargaining_id", b.get("id"), "url_code", b.get("url_code")));
        });

        // update check (AppUpdateManager): the newest "versions" row's download url if it is newer than the app's
        s.route("version/index", false, r -> {
            List<JsonObject> versions = s.table("versions");
            JsonObject v = versions.isEmpty() ? null : versions.get(versions.size() - 1);
            return ok(v != null && newer(text(v, "version"), r.str("version")) ? obj("url", text(v, "url")) : null);
        });
    }

    // ---- helpers Questions and Guides use too ----

    /** True if the row equals every one of these params that the request sends non-empty. */
    static boolean matches(JsonObject row, StandInServer.Req r, String... fields) {
        for (String f : fields) {
            if (!isEmpty(r.str(f)) && !r.str(f).trim().equals(text(row, f))) return false;
        }
        return true;
    }

    /** A list field of a row, [] if absent. */
    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The author of a question, answer, guide or comment as the rows show it (Mine.brief). */
    static JsonObject author(StandInServer s, String userId) {
        JsonObject b = Mine.brief(s.find("users", "id", userId));
        return b != null ? b : obj("id", Integer.parseInt(userId), "nick_name", "", "user_logo", "", "user_type", "0");
    }

    // ---- own helpers ----

    /** True if version a is above b, compared number by number ("1.10" is above "1.9"; a missing number is 0). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Home() {
    }
}
