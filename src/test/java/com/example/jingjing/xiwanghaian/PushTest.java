/*
 * Checks the push receiver by sending the broadcast that a tapped notification produces and seeing
 * which activity the application starts. The first test seeds a lesson and a study tour, then
 * follows types "1", "2" and "3" to the lesson, article and tour screens. It checks that each
 * screen shows the lesson or loads the given page. The second test shows that a received but
 * untapped notification, an unknown type, and extra text that is not JSON each start nothing.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.activity.LearnDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** A tapped push notification (JPush broadcast to service.MyRecriver) opens what it names. */
public class PushTest extends AppTest {

    /** The broadcast JPush sends when the user taps a notification whose extra is json; the screen it started, or null. */
    private static Intent tapped(String action, String json) {
        // The broadcast is limited to the app's own package. idle lets the receiver run before the
        // next started activity is read, which is null if none was started.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, json));
        idle();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheLessonArticleOrStudyTourItNames() throws Exception {
        // The lesson needs a teacher user, and its title is what the detail screen must show.
        JsonObject teacher = server.addUser("13800000001", "secret1");
        JsonObject lesson = LessonsTest.lesson(server, teacher, "文书怎么写", 2, 0);
        // A study-tour row is seeded for the type "3" case.
        server.insert("studies", obj("title", "英国游学", "study_fee", "9800", "apply_fee", "500", "sub_title", "两周", "bg_logo", ""));
        String page = server.url() + "pages/";

        // Type "1" carries only the lesson id, and the detail screen opened with that intent must
        // come to show the lesson's title.
        Intent opened = tapped(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"" + lesson.get("id").getAsString() + "\",\"type\":\"1\"}");
        ClassDetailActivity detail = open(ClassDetailActivity.class, opened);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "讲文书怎么写"));

        // Types "2" and "3" also carry detailUrl, and the opened screen must load it unchanged in
        // its WebView.
        opened = tapped(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"7\",\"type\":\"2\",\"detailUrl\":\"" + page + "article7.html\"}");
        DetailActivity article = open(DetailActivity.class, opened);
        assertEquals(page + "article7.html", Shadows.shadowOf((WebView) article.findViewById(R.id.detail_webView)).getLastLoadedUrl());

        opened = tapped(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"1\",\"type\":\"3\",\"detailUrl\":\"" + page + "study1.html\"}");
        LearnDetailActivity tour = open(LearnDetailActivity.class, opened);
        assertEquals(page + "study1.html", Shadows.shadowOf((WebView) tour.findViewById(R.id.learn_webView)).getLastLoadedUrl());
        // The tour screen shows its fixed title as well as the page.
        assertTrue(shows(tour.getWindow().getDecorView(), "游学详情页"));
    }

    @Test
    public void onlyATappedNotificationWithAKnownTypeOpensAScreen() {
        // Each case must start nothing: a received rather than opened action, type "9", and a body
        // that is not JSON.
        assertNull(tapped(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"id\":\"1\",\"type\":\"1\"}"));
        assertNull(tapped(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"1\",\"type\":\"9\"}"));
        assertNull(tapped(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json"));
    }
}
