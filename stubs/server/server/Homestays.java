// Stand-in for the app's backend: homestays and student apartments. One table "homestays": type "homestay" are
// those users publish (api/homestay/store, after the 600-coin deposit of Coins), type "apartment" the student
// apartments the data file holds. Paged and filtered lists, detail, comments (each one also leaves a message
// for the publisher, Mine's "messages"), and the region tree of the data file's "regions" rows
// ({regionId, regionName, parentId}) the region pickers read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static server.Coins.num;
import static server.Mine.brief;
import static server.Mine.id;
import static server.Mine.isEmpty;
import static server.Mine.newestFirst;
import static server.Mine.text;
import static server.StandInServer.fail;
import static server.StandInServer.json;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Homestays {
    /** What api/homestay/store keeps from the JSON body (FacilityActivity). */
    private static final String[] FIELDS = {"title", "feature", "location", "transportation", "country_id", "province_id",
            "city_id", "address", "rent_type_id", "house_type", "bed_rool_num", "parlour_num", "bath_room_num", "part_num",
            "rent_money", "rent_start", "school", "contacts", "mobile", "wechat", "email", "facilities", "pricetype"};

    static void routes(final StandInServer s) {
        s.route("api/homestay/list", false, r -> ok(page(search(s, r, "homestay"), r)));
        s.route("api/homestay/sealist", false, r -> ok(page(search(s, r, "apartment"), r)));
        s.route("api/homestay/detail", false, r -> {
            JsonObject h = s.find("homestays", "id", r.str("id"));
            if (h == null) return fail(404, "房源不存在");
            JsonObject o = h.deepCopy();
            if (h.has("user_id")) o.add("user", brief(s.find("users", "id", h.get("user_id").getAsString())));
            return ok(o);
        });
        s.route("api/homestaycomment/list", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(s.where("homestay_comments", "home_stay_id", r.str("home_stay_id")))) {
                rows.add(obj("id", id(c), "content", text(c, "content"), "created_at", text(c, "created_at"),
                        "user", brief(s.find("users", "id", c.get("user_id").getAsString()))));
            }
            return ok(page(rows, r));
        });
        s.route("api/homestaycomment/store", true, r -> {
            JsonObject h = s.find("homestays", "id", r.str("home_stay_id"));
            if (h == null) return fail(404, "房源不存在");
            if (isEmpty(r.str("content"))) return fail(400, "请输入留言内容");
            s.insert("homestay_comments", obj("home_stay_id", id(h), "user_id", id(r.me), "content", r.str("content")));
            if (h.has("user_id") && h.get("user_id").getAsInt() != id(r.me)) {
                Mine.message(s, h.get("user_id").getAsInt(), r.me, "3", String.valueOf(id(h)), text(h, "title"), r.str("content"));
            }
            return ok("留言成功", null);
        });

        s.route("api/homestay/store", true, r -> { // net.Request JSON body; 18030 = the deposit is not paid yet
            if (num(r.me, "deposit") < Coins.DEPOSIT) { // paid through api/user/deposit (Coins)
                return json(obj("success", false, "is_success", false, "code", 18030,
                        "message", "发布房屋需要缴纳保证金", "model", obj("coin_num", num(r.me, "coin_num"))));
            }
            if (isEmpty(r.str("title"))) return fail(400, "请输入标题");
            JsonObject h = new JsonObject();
            for (String k : FIELDS) {
                if (r.el(k) != null) h.add(k, r.el(k));
            }
            JsonArray galleries = new JsonArray();
            if (r.el("galleries") != null && r.el("galleries").isJsonArray()) {
                for (JsonElement g : r.el("galleries").getAsJsonArray()) {
                    if (!g.getAsString().trim().isEmpty()) galleries.add(g.getAsString().trim());
                }
            }
            h.add("galleries", galleries);
            h.addProperty("img_url", galleries.size() == 0 ? "" : galleries.get(0).getAsString());
            if (text(h, "rent_start").matches("\\d{4}-\\d{2}-\\d{2}")) { // the detail reads seconds
                h.addProperty("rent_start", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(text(h, "rent_start")).getTime() / 1000));
            }
            h.addProperty("type", "homestay");
            h.addProperty("user_id", id(r.me));
            return ok("发布成功", obj("id", id(s.insert("homestays", h))));
        });
        // Retrofit: {"data":{"regionList":[{regionId, regionName, ischild}]}}, the children of parentId ("0" = countries)
        s.route("region/getRegionList", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : s.where("regions", "parentId", r.str("parentId"))) {
                list.add(obj("regionId", text(g, "regionId"), "regionName", text(g, "regionName"),
                        "ischild", s.count("regions", "parentId", text(g, "regionId")) > 0));
            }
            return json(obj("data", obj("regionList", list)));
        });
    }

    /** Rows of a type, newest first, kept by the filters sent (an empty filter keeps all). */
    private static List<JsonObject> search(StandInServer s, StandInServer.Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : newestFirst(s.where("homestays", "type", type))) {
            if (same(r, h, "rent_type_id") && same(r, h, "country_id") && same(r, h, "province_id") && same(r, h, "city_id")
                    && (isEmpty(r.str("school")) || text(h, "school").contains(r.str("school").trim()))
                    && (isEmpty(r.str("money_begin")) || money(h) >= Double.parseDouble(r.str("money_begin")))
                    && (isEmpty(r.str("money_end")) || money(h) <= Double.parseDouble(r.str("money_end")))) {
                out.add(h);
            }
        }
        return out;
    }

    private static boolean same(StandInServer.Req r, JsonObject h, String key) {
        return isEmpty(r.str(key)) || text(h, key).equals(r.str(key).trim());
    }

    private static double money(JsonObject h) {
        try {
            return Double.parseDouble(text(h, "rent_money"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Homestays() {
    }
}
