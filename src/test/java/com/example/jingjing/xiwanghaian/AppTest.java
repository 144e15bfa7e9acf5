package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Base of the job tests: the backend stand-in on a free port, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected StandInServer server;
    private int uploads;

    @Before
    public void startServer() throws Exception {
        // a fresh app process: the search history singleton still holds the database of the test before
        java.lang.reflect.Field history = db.SearchHistory.class.getDeclaredField("instance");
        history.setAccessible(true);
        history.set(null, null);
        server = StandInServer.start(null);
        PreferenceUtils.saveString("currentBaseUrl", server.url());
    }

    @After
    public void stopServer() throws Exception {
        waitRequests(); // answers still on their way are handled here, not at the next test's start
        server.stop();
    }

    /** A user with a phone and password, logged in as the app keeps a session (AppToken). */
    protected JsonObject logIn(String mobile, String password) {
        JsonObject user = server.addUser(mobile, password);
        PreferenceUtils.saveString("AppToken", server.tokenFor(user));
        return user;
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The app opened by the logged-in user on its "我的" tab, once the profile has loaded (MainActivity and
     *  MineFragment store "userId" and the coin balance "wealth", which later screens read). */
    protected MainActivity openMine() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        waitFor(() -> UserPreference.read("userId", null) != null && UserPreference.read("wealth", null) != null);
        while (started(main) != null) ; // its permission requests
        return main;
    }

    /** Taps a view and opens the screen the tap started, with the Intent the app built. */
    protected <T extends Activity> T tapOpen(Activity from, View view, Class<T> cls) {
        view.performClick();
        idle();
        Intent next = started(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** A tap, then the main looper runs (ButterKnife's debounced clicks take the next tap only after that). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Whether a shown view under root has this text (or contains it). */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The text of the last toast shown: a plain one, or the app's own toast view (layout_toast). */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(R.id.tv_content) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_content)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper's clock run on by ms (the screens' delayed refresh and load-more). */
    protected static void later(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs a view's scroll animation to its end as drawn frames would (a ViewPager's page, a DrawerLayout's drawer). */
    protected static void settle(View view) {
        for (int frame = 0; frame < 40; frame++) {
            later(16);
            view.computeScroll();
        }
    }

    /** A finger pulling a list down from its top (a ListView is first scrolled back up) and letting go (pull to refresh). */
    protected static void pull(View list) {
        for (int i = 0; list instanceof ListView && i < 10; i++) ((ListView) list).scrollListBy(-1000);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 150; y <= 550; y += 100) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 550, 0));
        idle();
    }

    /**
     * Pulls a SwipeRefreshLayout down and lets its spinner settle. On a device the frame that ends the
     * spinner's move calls its onAnimationEnd, which starts the refresh; no frames are drawn here.
     */
    protected static void pullToRefresh(View swipe) {
        pull(swipe);
        later(1000);
        ViewGroup layout = (ViewGroup) swipe;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(layout.getChildAt(i), "onAnimationEnd");
            }
        }
        idle();
    }

    /** Clicks the first shown view under root whose text contains text; false if there is none. */
    protected static boolean tap(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root.performClick();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (tap(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Adds images through a screen's picker grid as a person would: the grid's add cell, "从相册中选择",
     * then the picker screen hands back the chosen files (small PNGs written here).
     */
    protected static void pickImages(Activity activity, RecyclerView grid, String... names) throws Exception {
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        idle();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) sheet.getChildAt(0)).performItemClick(null, 1, 1);
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getFilesDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        Shadows.shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        idle();
    }

    protected interface Step<T> {
        void on(T screen) throws Exception;
    }

    /** A tap that opens a screen for its result: what the person does there, then its answer handed back as Android would. */
    protected <T extends Activity> void forResult(Activity from, Runnable tap, Class<T> cls, Step<T> there) throws Exception {
        tap.run();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        T screen = open(cls, request.intent);
        there.on(screen);
        waitFor(screen::isFinishing);
        Shadows.shadowOf(from).receiveResult(request.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        idle();
    }

    /** What an album app hands back for a picked photo: a content Uri the device's resolver answers (row and PNG bytes). */
    protected static Intent albumPhoto(Activity activity, String name) {
        android.net.Uri uri = android.net.Uri.parse("content://gallery/images/" + name);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        org.robolectric.shadows.ShadowContentResolver resolver = Shadows.shadowOf(activity.getContentResolver());
        resolver.registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        resolver.setCursor(uri, new org.robolectric.fakes.BaseCursor() {
            @Override public int getCount() { return 1; }
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return "/sdcard/DCIM/" + name + ".png"; }
            @Override public void registerContentObserver(android.database.ContentObserver observer) { }
            @Override public void close() { }
        });
        return new Intent().setData(uri);
    }

    /** The rows a list shows (its adapter without the list's own header and footer). */
    protected static int rows(XListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Scrolls to the end of the list and taps its "查看更多" footer, which loads after 2 s. */
    protected static void more(XListView list) {
        for (int i = 0; i < 10; i++) list.scrollListBy(1000);
        idle();
        assertTrue(tap(list, "查看更多"));
        later(2000);
    }

    /**
     * After a pick on a screen that uploads to the folder "question" (asking, publishing a guide): waits until
     * the stand-in holds the uploads of the whole selection (each pick uploads it all again) and the app has
     * taken in their answers.
     */
    protected void waitUploads(int selected) throws Exception {
        uploads += selected;
        final URL last = new URL(server.url() + "files/question/" + uploads + ".png");
        waitFor(() -> ((HttpURLConnection) last.openConnection()).getResponseCode() == 200);
        waitRequests();
    }

    /** Until no request of HttpManager's is on its way, its answers handled. */
    protected static void waitRequests() throws Exception {
        Field client = HttpManager.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        waitFor(() -> ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** The screen opened and left (back, then destroyed) before its answers come; they arrive afterwards. */
    protected <T extends Activity> void leftBeforeItLoads(Class<T> cls, Intent intent) throws Exception {
        synchronized (server) { // the stand-in answers once this is let go
            org.robolectric.android.controller.ActivityController<T> left = Robolectric.buildActivity(cls, intent).setup();
            left.get().finish();
            left.pause().stop().destroy();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** The screen comes back to the front once the screen it opened has finished. */
    protected static void backTo(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        idle();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The screen the activity started, which must be of the given class. */
    protected static Intent startedOnly(Activity a, Class<?> cls) {
        Intent next = started(a);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
