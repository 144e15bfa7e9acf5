/*
 * Receives JPush broadcasts and branches on the intent action. Registration, custom messages,
 * notification arrival, rich-push callbacks and connection changes are only logged, while a tapped
 * notification is parsed and routed to a detail screen. For a tap, the id, type and detailUrl from
 * the extra JSON are stored in fields, and type chooses ClassDetailActivity, DetailActivity or
 * LearnDetailActivity, each started as a new task.
 */
package com.example.jingjing.xiwanghaian.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.activity.LearnDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRecriver extends BroadcastReceiver {
    private String id;
    private String type;
    private String detailUrl;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read once; the branches that call methods on bundle need the broadcast to
        // carry extras.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("GifHeaderParser", "[MyReceiver] 接收Registration Id : " + regId);
            Log.i("GifHeaderParser", "接收到了消息********************1 ");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("GifHeaderParser", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Log.i("GifHeaderParser", "接收到了消息********************2 ");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("GifHeaderParser", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("GifHeaderParser", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            Log.i("GifHeaderParser", "title: "+bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            Log.i("GifHeaderParser", "message: "+bundle.getString(JPushInterface.EXTRA_ALERT));
            Log.i("GifHeaderParser", "extra: "+bundle.getString(JPushInterface.EXTRA_EXTRA));




        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i("GifHeaderParser", "[MyReceiver] 用户点击打开了通知");
            String jsonStr = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            //json解析字段
            //id,type
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);//json字符串
                // The keys are read one after another, so if a later key is missing the earlier
                // fields keep their new values and the rest keep what they held before; e.g. JSON
                // with id and type but no detailUrl still opens a screen.
                id = jsonObject.getString("id");
                Log.i("TAG", "id------------>"+id);
                type = jsonObject.getString("type");
                Log.i("TAG", "type------------>"+type);
                detailUrl = jsonObject.getString("detailUrl");

            } catch (JSONException e) {
                // The failure is only logged, and the routing below still runs with whatever the
                // fields now hold.
                Log.e("GifHeaderParser", "[MyReceiver] 解析通知extra失败: " + jsonStr, e);
            }
            //打开自定义的Activity
            Bundle bundle1 = new Bundle();
            // Type is compared as a string: "1" passes id as lessonId, "2" passes id, detailUrl
            // and a fixed type of writer, "3" passes id and detailUrl, and any other value,
            // including null, opens nothing.
            if ("1".equals(type)){
                bundle1.putString("lessonId", id);
                Intent i = new Intent(context, ClassDetailActivity.class);
                i.putExtras(bundle1);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver's context rather than from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            }else if("2".equals(type)){
                bundle1.putString("id", id);
                bundle1.putString("type", "writer");
                bundle1.putString("detailUrl", detailUrl);
                Intent i = new Intent(context, DetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtras(bundle1);
                context.startActivity(i);
            }else if("3".equals(type)){
                bundle1.putString("id", id);
                bundle1.putString("detailUrl", detailUrl);
                Intent i = new Intent(context, LearnDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtras(bundle1);
                context.startActivity(i);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("GifHeaderParser", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the broadcast has no connection-state extra.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("GifHeaderParser", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("GifHeaderParser", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
