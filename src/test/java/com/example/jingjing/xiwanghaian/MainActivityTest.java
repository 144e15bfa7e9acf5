/*
 * Checks how MainActivity starts up. The package's launch intent resolves to it. On the first
 * start a ProtocalDialog asks for consent: Back does not close it, and disagreeing opens a
 * ProtocalDialog2 notice on top. After agreement the home tab shows the user count from the
 * server, each bottom tab shows its own fragment, and a later start asks for consent no more. The
 * second test seeds the "versions" table and expects an update alert only once a version above the
 * installed 1.0 is listed.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.example.jingjing.xiwanghaian.CustomView.ProtocalDialog;
import com.example.jingjing.xiwanghaian.CustomView.ProtocalDialog2;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.fargment.GonglueFragment;
import com.example.jingjing.xiwanghaian.fargment.HomeFragment;
import com.example.jingjing.xiwanghaian.fargment.MineFragment;
import com.example.jingjing.xiwanghaian.fargment.QueryFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensHomeAndEachTabShowsItsFragment() throws Exception {
        // Two accounts give the home tab its expected line "累计用户2人".
        server.addUser("13800000001", "secret1");
        server.addUser("13800000002", "secret2");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Guards that the package's launch entry is MainActivity, so the test exercises the real
        // start path.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        final MainActivity main = open(MainActivity.class, launch);
        // the first start asks for consent (the home pop-up ad comes after it); Back does not close it,
        // disagreeing shows the notice over it
        Dialog consent = ShadowDialog.getShownDialogs().get(0);
        assertTrue(consent instanceof ProtocalDialog);
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // "tv_disAagree" is the id as the layout spells it; tapping it stacks the notice over the
        // consent dialog instead of closing it.
        click(consent.findViewById(R.id.tv_disAagree));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ProtocalDialog2 && consent.isShowing());
        click(notice.findViewById(R.id.tv_know));
        click(consent.findViewById(R.id.tv_agree));
        assertFalse(notice.isShowing() || consent.isShowing());
        // the home tab's statistics line is the stand-in's count of users
        waitFor(() -> shows(main.getWindow().getDecorView(), "累计用户2人"));

        // Child i of this group and expected[i] must line up: 0 is home, 3 is the "我的" tab.
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        Class<?>[] expected = {HomeFragment.class, QueryFragment.class, GonglueFragment.class, MineFragment.class};
        // Walking from last to first means the home tab is checked after switching back to it, not
        // only in its start-up state; for example, i = 1 clicks the second button and expects
        // QueryFragment to be visible.
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            idle();
            assertTrue(expected[i].getSimpleName(), visible(main, expected[i]));
        }

        // once agreed, a later start does not ask again
        open(MainActivity.class, launch);
        // Any ProtocalDialog in the shown list must be the one from the first start, so the second
        // open added no consent dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d == consent || !(d instanceof ProtocalDialog));
    }

    @Test
    public void startOffersTheNewestVersionOnlyWhenNewer() throws Exception {
        // This entry equals the installed version, so no alert may appear.
        server.insert("versions", obj("version", "1.0", "url", server.url() + "files/app-1.0.apk"));
        open(MainActivity.class, null);
        // The absence of an alert is only checked after the pending requests are waited out, so a
        // reply that has not arrived yet cannot pass as "no update".
        waitRequests();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the installed 1.0 is the newest

        // 1.0.1 is newer than the installed 1.0, so the next start must prompt with "是否下载新版本".
        server.insert("versions", obj("version", "1.0.1", "url", server.url() + "files/app-1.0.1.apk"));
        open(MainActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "是否下载新版本"));
    }

    /**
     * Returns the visibility of the first attached fragment of the given class, or false when no
     * such fragment has been added.
     */
    private static boolean visible(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.isVisible();
        }
        return false;
    }
}
