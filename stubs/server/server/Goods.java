// Stand-in for the app's backend: second-hand goods and their orders. Publishing goods (needs the
// 600-coin deposit), my goods, detail, comments, delivery addresses, and orders (table "trades"): created
// unpaid (WAIT); there is no payment server, so the payment paths only answer the order's payment
// parameters and an order stays unpaid. Then the buyer cancels (WAIT) or confirms receipt (SEND -> DONE),
// the seller ships (PAY -> SEND), and either side hides a finished order from its own list.
// Region names come from the data file's "regions" rows ({regionId, regionName}).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Coins.num;
import static server.Coins.rows;
import static server.Lessons.user;
import static server.Mine.id;
import static server.Mine.isEmpty;
import static server.Mine.newestFirst;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Goods {
    private static final String[] GOODS = {"title", "desc", "address", "goods_price", "category_id", "contacts", "mobile",
            "wechat", "email", "pricetype", "country_id", "province_id", "city_id"};
    private static final String[] ADDRESS = {"receiver", "mobile", "country_code", "country_id", "province_id", "city_id", "address", "is_default"};
    private static final String[] SHOWN = {"img_url", "title", "goods_price", "country", "province"};

    static void routes(final StandInServer s) {
        // goods/store comes through net.Request as JSON; the screen reads success and code (18020 = deposit needed)
        s.route("api/goods/store", true, r -> {
            JsonElement galleries = r.el("galleries");
            if (isEmpty(r.str("title")) || galleries == null || !galleries.isJsonArray() || galleries.getAsJsonArray().size() == 0) {
                return fail(400, "请填写商品标题并上传图片");
            }
            if (num(r.me, "deposit") < Coins.DEPOSIT) return fail(18020, "发布商品需要缴纳保证金");
            JsonObject g = obj("user_id", id(r.me), "galleries", galleries, "img_url", galleries.getAsJsonArray().get(0));
            for (String k : GOODS) g.addProperty(k, r.str(k) == null ? "" : r.str(k));
            regionNames(s, g);
            return ok("提交成功", s.insert("goods", g));
        });
        s.route("api/goods/myList", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : newestFirst(s.where("goods", "user_id", id(r.me)))) out.add(goods(s, g));
            return ok(page(out, r));
        });
        s.route("api/goods/delete", true, r -> {
            JsonObject g = s.find("goods", "id", r.str("goods_id"));
            if (g == null || g.get("user_id").getAsInt() != id(r.me)) return fail(404, "商品不存在");
            s.table("goods").remove(g);
            return ok("删除成功", null);
        });
        s.route("api/goods/detail", false, r -> {
            JsonObject g = s.find("goods", "id", r.str("goods_id"));
            return g == null ? fail(404, "商品不存在") : ok(goods(s, g));
        });
        s.route("api/goodscomment/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(s.where("goods_comments", "goods_id", r.str("goods_id")))) {
                JsonObject o = c.deepCopy();
                o.add("user", user(s, c.get("user_id"), "nick_name", "user_logo"));
                out.add(o);
            }
            return ok(page(out, r));
        });
        s.route("api/goodscomment/store", true, r -> {
            JsonObject g = s.find("goods", "id", r.str("goods_id"));
            if (g == null) return fail(404, "商品不存在");
            if (isEmpty(r.str("content"))) return fail(400, "请输入评论内容");
            if (g.get("user_id").getAsInt() != id(r.me)) { // the seller is told (Mine's messages, type "2")
                Mine.message(s, g.get("user_id").getAsInt(), r.me, "2", String.valueOf(id(g)), g.get("title").getAsString(), r.str("content"));
            }
            return ok("评论成功", s.insert("goods_comments", obj("goods_id", id(g), "user_id", id(r.me), "content", r.str("content"))));
        });

        // addresses
        s.route("api/useraddr/list", true, r -> ok(s.where("useraddrs", "user_id", id(r.me))));
        s.route("api/useraddr/detail", true, r -> {
            JsonObject a = address(s, r);
            return a == null ? fail(404, "地址不存在") : ok(a);
        });
        s.route("api/useraddr/store", true, r -> {
            if (isEmpty(r.str("receiver")) || isEmpty(r.str("mobile")) || isEmpty(r.str("address"))) return fail(400, "请填写完整的收货地址");
            JsonObject a = r.str("id") == null ? s.insert("useraddrs", obj("user_id", id(r.me))) : address(s, r);
            if (a == null) return fail(404, "地址不存在");
            for (String k : ADDRESS) {
                if (r.str(k) != null) a.addProperty(k, r.str(k));
            }
            regionNames(s, a);
            if ("Y".equals(r.str("is_default"))) {
                for (JsonObject other : s.where("useraddrs", "user_id", id(r.me))) {
                    if (other != a) other.addProperty("is_default", "N");
                }
            }
            return ok("保存成功", a);
        });
        s.route("api/useraddr/delete", true, r -> {
            JsonObject a = address(s, r);
            if (a == null) return fail(404, "地址不存在");
            s.table("useraddrs").remove(a);
            return ok("删除成功", null);
        });

        // orders
        s.route("api/goods/detailTrade", true, r -> {
            JsonObject g = s.find("goods", "id", r.str("goods_id"));
            if (g == null) return fail(404, "商品不存在");
            JsonObject o = goods(s, g);
            List<JsonObject> def = rows(s, "useraddrs", "user_id", id(r.me), "is_default", "Y");
            if (!def.isEmpty()) o.add("default_addr", def.get(0));
            return ok(o);
        });
        s.route("api/trade/store", true, r -> {
            JsonObject g = s.find("goods", "id", r.str("goods_id"));
            if (g == null) return fail(404, "商品不存在");
            if (g.get("user_id").getAsInt() == id(r.me)) return fail(400, "不能购买自己的商品");
            if (isEmpty(r.str("receiver")) || isEmpty(r.str("mobile")) || isEmpty(r.str("address"))) return fail(400, "请选择收货地址");
            JsonObject goods = new JsonObject(); // as it was when bought
            for (String k : SHOWN) goods.add(k, g.get(k));
            JsonObject t = s.insert("trades", obj("goods_id", id(g), "buyer_id", id(r.me), "seller_id", g.get("user_id").getAsInt(),
                    "status", "WAIT", "pay_type", r.str("pay_type"), "pay_id", "", "total_fee", g.get("goods_price").getAsString(),
                    "name", r.str("name") == null ? "" : r.str("name"), "id_card", r.str("id_card") == null ? "" : r.str("id_card"),
                    "goods", goods, "address", obj("receiver", r.str("receiver"), "mobile", r.str("mobile"), "country_code", r.str("country_code"),
                            "country", r.str("country"), "province", r.str("province"), "city", r.str("city"), "address", r.str("address"))));
            t.addProperty("trade_no", Coins.serial(t));
            return ok("下单成功", obj("trade_no", t.get("trade_no"), "id", id(t)));
        });
        s.route("api/trade/alipay", true, r -> {
            JsonObject t = Coins.unpaid(s, "trades", "trade_no", r.str("trade_no"), r.me);
            return t == null ? fail(404, "订单不存在或已支付")
                    : ok(Coins.alipay(t.get("trade_no").getAsString(), t.get("total_fee").getAsString(), t.getAsJsonObject("goods").get("title").getAsString()));
        });
        s.route("api/trade/unified", true, r -> {
            JsonObject t = Coins.unpaid(s, "trades", "trade_no", r.str("trade_no"), r.me);
            return t == null ? fail(404, "订单不存在或已支付") : ok(Coins.wechat(t.get("trade_no").getAsString()));
        });
        s.route("api/trade/buyList", true, r -> ok(page(trades(s, "buyer", r.me), r)));
        s.route("api/trade/sellList", true, r -> ok(page(trades(s, "seller", r.me), r)));
        s.route("api/trade/detail", true, r -> {
            JsonObject t = trade(s, r);
            return t == null ? fail(404, "订单不存在") : ok(tradeJson(s, t));
        });
        s.route("api/trade/cancel", true, r -> step(trade(s, r), "buyer_id", r.me, "WAIT", "CANCEL", "订单已取消"));
        s.route("api/trade/receive", true, r -> step(trade(s, r), "buyer_id", r.me, "SEND", "DONE", "已确认收货"));
        s.route("api/trade/send", true, r -> {
            if (isEmpty(r.str("logistics_name")) || isEmpty(r.str("logistics_no"))) return fail(400, "请填写物流公司和物流单号");
            JsonObject t = trade(s, r);
            StandInServer.Reply reply = step(t, "seller_id", r.me, "PAY", "SEND", "发货成功");
            if (t != null && "SEND".equals(t.get("status").getAsString())) {
                t.add("logistics", obj("logistics_name", r.str("logistics_name"), "logistics_no", r.str("logistics_no")));
            }
            return reply;
        });
        s.route("api/trade/delete", true, r -> { // each side hides a finished order from its own list
            JsonObject t = trade(s, r);
            if (t == null) return fail(404, "订单不存在");
            String st = t.get("status").getAsString();
            if (!"DONE".equals(st) && !"CANCEL".equals(st)) return fail(400, "订单未完成，不能删除");
            t.addProperty(t.get("buyer_id").getAsInt() == id(r.me) ? "buyer_deleted" : "seller_deleted", true);
            return ok("删除成功", null);
        });
    }

    /** Goods as the screens read them: stored fields, goods_id, and the seller. */
    private static JsonObject goods(StandInServer s, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("goods_id", id(g));
        o.add("user", user(s, g.get("user_id"), "nick_name", "user_logo", "user_type"));
        return o;
    }

    /** Sets country/province/city names from the ids. */
    private static void regionNames(StandInServer s, JsonObject row) {
        String[][] pairs = {{"country_id", "country"}, {"province_id", "province"}, {"city_id", "city"}};
        for (String[] p : pairs) {
            JsonObject region = row.has(p[0]) ? s.find("regions", "regionId", row.get(p[0]).getAsString()) : null;
            row.addProperty(p[1], region == null ? "" : region.get("regionName").getAsString());
        }
    }

    /** The user's own address named by the "id" param, or null. */
    private static JsonObject address(StandInServer s, StandInServer.Req r) {
        JsonObject a = r.str("id") == null ? null : s.find("useraddrs", "id", r.str("id"));
        return a == null || a.get("user_id").getAsInt() != id(r.me) ? null : a;
    }

    /** The order named by the "id" param when the user is its buyer or seller, or null. */
    private static JsonObject trade(StandInServer s, StandInServer.Req r) {
        JsonObject t = r.str("id") == null ? null : s.find("trades", "id", r.str("id"));
        return t == null || (t.get("buyer_id").getAsInt() != id(r.me) && t.get("seller_id").getAsInt() != id(r.me)) ? null : t;
    }

    private static List<JsonObject> trades(StandInServer s, String side, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : newestFirst(s.where("trades", side + "_id", id(me)))) {
            if (!t.has(side + "_deleted")) out.add(tradeJson(s, t));
        }
        return out;
    }

    private static JsonObject tradeJson(StandInServer s, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.add("buyer", user(s, t.get("buyer_id"), "nick_name", "user_logo", "mobile"));
        o.add("seller", user(s, t.get("seller_id"), "nick_name", "user_logo", "mobile"));
        return o;
    }

    /** Moves an order from one status to the next, for the side allowed to. */
    private static StandInServer.Reply step(JsonObject t, String side, JsonObject me, String from, String to, String done) {
        if (t == null || t.get(side).getAsInt() != id(me)) return fail(404, "订单不存在");
        if (!from.equals(t.get("status").getAsString())) return fail(400, "订单状态已变化");
        t.addProperty("status", to);
        return ok(done, null);
    }

    private Goods() {
    }
}
