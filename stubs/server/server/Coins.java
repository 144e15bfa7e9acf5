// Stand-in for the app's backend: coins. The balance is the user's coin_num; every change goes through
// add(), which also writes the money-detail row. The 600-coin deposit (publishing lessons and goods needs
// it), withdrawals (kept waiting for review), the Alipay account, recharge orders (created unpaid: there is
// no payment server, so the payment paths only answer the order's payment parameters), the task centre
// (tasks from the data file, done when the user has a matching row) and the daily sign-in.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static server.Mine.id;
import static server.Mine.isEmpty;
import static server.Mine.newestFirst;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class Coins {
    static final int DEPOSIT = 600;

    static void routes(final StandInServer s) {
        s.route("api/user/deposit", true, r -> {
            if (r.num("deposit_num", 0) != DEPOSIT) return fail(13011, "保证金为600海岸币");
            if (num(r.me, "deposit") >= DEPOSIT) return fail(400, "已缴纳保证金");
            if (num(r.me, "coin_num") < DEPOSIT) return fail(100002, "海岸币不足,请充值");
            add(s, r.me, -DEPOSIT, "缴纳保证金");
            r.me.addProperty("deposit", DEPOSIT);
            return ok("缴纳成功", null);
        });
        s.route("user/withdraw", true, r -> {
            int n = r.num("withdrawCoinNum", 0);
            if (n < 100) return fail(400, "满100海岸币可以提现一次");
            if (isEmpty(r.str("accountNumber"))) return fail(400, "请绑定支付宝账号");
            if (num(r.me, "coin_num") < n) return fail(100002, "海岸币不足");
            add(s, r.me, -n, "提现（审核中）");
            s.insert("withdrawals", obj("user_id", id(r.me), "account_number", r.str("accountNumber"), "coin_num", n, "status", "WAIT"));
            return ok("提现成功，等待审核", null);
        });
        s.route("api/user/alipay", true, r -> {
            JsonObject a = s.find("alipay_accounts", "user_id", id(r.me));
            return a == null ? fail(100001, "未绑定支付宝账号") : ok(a);
        });
        s.route("api/user/updateAlipay", true, r -> {
            if (isEmpty(r.str("real_name")) || isEmpty(r.str("alipay_account"))) return fail(400, "请输入姓名和支付宝账号");
            JsonObject a = s.find("alipay_accounts", "user_id", id(r.me));
            if (a == null) a = s.insert("alipay_accounts", obj("user_id", id(r.me)));
            a.addProperty("real_name", r.str("real_name"));
            a.addProperty("alipay_account", r.str("alipay_account"));
            return ok("提交成功", a);
        });
        s.route("api/user/accountList", true, r -> ok(page(newestFirst(s.where("account_logs", "user_id", id(r.me))), r)));

        // recharge: 1 yuan buys 2 coins, credited when the order is paid (never, here)
        s.route("api/order/store", true, r -> {
            int amount = r.num("amount", 0);
            if (amount <= 0) return fail(400, "请选择充值金额");
            JsonObject o = s.insert("orders", obj("user_id", id(r.me), "amount", String.valueOf(amount),
                    "coin_num", amount * 2, "source", r.str("source"), "status", "WAIT"));
            o.addProperty("order_sn", serial(o));
            return ok(o);
        });
        s.route("api/order/alipay", true, r -> {
            JsonObject o = unpaid(s, "orders", "order_sn", r.str("order_sn"), r.me);
            return o == null ? fail(404, "订单不存在或已支付") : ok(alipay(o.get("order_sn").getAsString(), o.get("amount").getAsString(), "海岸币充值"));
        });
        s.route("api/order/unified", true, r -> {
            JsonObject o = unpaid(s, "orders", "order_sn", r.str("order_sn"), r.me);
            return o == null ? fail(404, "订单不存在或已支付") : ok(wechat(o.get("order_sn").getAsString()));
        });

        // task centre: ids in descending order (the screen reverses the list and uses id = position)
        s.route("api/task/list", true, r -> {
            List<JsonObject> tasks = new ArrayList<>(s.table("tasks"));
            tasks.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : tasks) {
                JsonObject o = obj("id", t.get("id").getAsInt(), "title", t.get("title"), "coin_num", t.get("coin_num"), "task_status", "TODO");
                JsonObject ut = userTask(s, r.me, t);
                if (ut == null && done(s, r.me, t)) {
                    ut = s.insert("user_tasks", obj("user_id", id(r.me), "task_id", t.get("id").getAsInt(), "day", day(t), "status", "WAIT"));
                }
                if (ut != null) {
                    o.addProperty("task_status", ut.get("status").getAsString());
                    o.addProperty("user_task_id", ut.get("id").getAsString());
                }
                out.add(o);
            }
            return ok(out);
        });
        s.route("api/usertask/getCoin", true, r -> {
            JsonObject ut = s.find("user_tasks", "id", r.str("user_task_id"));
            if (ut == null || ut.get("user_id").getAsInt() != id(r.me) || !"WAIT".equals(ut.get("status").getAsString())) {
                return fail(400, "任务未完成或已领取");
            }
            JsonObject t = s.find("tasks", "id", ut.get("task_id").getAsInt());
            int coins = num(t, "coin_num");
            ut.addProperty("status", "FINISH");
            add(s, r.me, coins, "完成任务：" + t.get("title").getAsString());
            return ok("领取成功", obj("coin_num", coins));
        });
        s.route("api/user/signIn", true, r -> {
            if (!rows(s, "signins", "user_id", id(r.me), "day", today()).isEmpty()) return fail(400, "今天已经签到过了");
            s.insert("signins", obj("user_id", id(r.me), "day", today()));
            add(s, r.me, 1, "每日签到");
            return ok("签到成功", null);
        });
    }

    // ---- helpers the lesson and goods paths use too ----

    /** Changes the user's balance and writes the money-detail row ("message" says what and how much). */
    static void add(StandInServer s, JsonObject u, int coins, String what) {
        u.addProperty("coin_num", num(u, "coin_num") + coins);
        s.insert("account_logs", obj("user_id", id(u), "amount", coins,
                "message", what + " " + (coins >= 0 ? "+" : "") + coins + "海岸币"));
    }

    /** A numeric field read leniently (absent or not a number = 0). */
    static int num(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Rows of a table matching every field/value pair (compared as text). */
    static List<JsonObject> rows(StandInServer s, String table, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.where(table, (String) kv[0], kv[1])) {
            boolean all = true;
            for (int i = 2; i + 1 < kv.length; i += 2) {
                JsonElement e = row.get((String) kv[i]);
                all &= e != null && e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(kv[i + 1]));
            }
            if (all) out.add(row);
        }
        return out;
    }

    /** An order number: the row's date and time followed by its id. */
    static String serial(JsonObject row) {
        return row.get("created_at").getAsString().replaceAll("\\D", "") + String.format("%04d", id(row));
    }

    /** The user's own row of a table, found by its number field, while still unpaid (status WAIT). */
    static JsonObject unpaid(StandInServer s, String table, String field, String no, JsonObject me) {
        JsonObject o = no == null ? null : s.find(table, field, no);
        String owner = "trades".equals(table) ? "buyer_id" : "user_id";
        return o == null || o.get(owner).getAsInt() != id(me) || !"WAIT".equals(o.get("status").getAsString()) ? null : o;
    }

    /** The Alipay app-payment order string of an order (unsigned: there is no merchant key here). */
    static String alipay(String no, String amount, String subject) throws Exception {
        String biz = obj("out_trade_no", no, "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY").toString();
        return "biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
    }

    /** The WeChat app-payment parameters of an order (no merchant account here, so no app or partner id). */
    static JsonObject wechat(String no) {
        JsonObject o = obj("appid", "", "partnerid", "", "prepayid", "wx" + no,
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        o.addProperty("sign", Accounts.md5(o.toString()).toUpperCase());
        return o;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- tasks: {id, title, coin_num, daily, table, field[, filled]} ----

    private static String day(JsonObject task) {
        return task.has("daily") && task.get("daily").getAsBoolean() ? today() : "";
    }

    private static JsonObject userTask(StandInServer s, JsonObject me, JsonObject task) {
        List<JsonObject> found = rows(s, "user_tasks", "user_id", id(me), "task_id", task.get("id").getAsInt(), "day", day(task));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Done when the task's table holds a row whose field is the user's id (made today, for a daily
     *  task), and whose "filled" field, if the task names one, is not empty. */
    private static boolean done(StandInServer s, JsonObject me, JsonObject task) {
        if (!task.has("table")) return false;
        for (JsonObject row : s.where(task.get("table").getAsString(), task.get("field").getAsString(), id(me))) {
            if (!day(task).isEmpty() && !row.get("created_at").getAsString().startsWith(today())) continue;
            if (task.has("filled") && (!row.has(task.get("filled").getAsString())
                    || isEmpty(row.get(task.get("filled").getAsString()).getAsString()))) continue;
            return true;
        }
        return false;
    }

    private Coins() {
    }
}
