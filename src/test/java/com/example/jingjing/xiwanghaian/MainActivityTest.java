package com.example.jingjing.xiwanghaian;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.fargment.GonglueFragment;
import com.example.jingjing.xiwanghaian.fargment.HomeFragment;
import com.example.jingjing.xiwanghaian.fargment.MineFragment;
import com.example.jingjing.xiwanghaian.fargment.QueryFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensHomeAndEachTabShowsItsFragment() throws Exception {
        server.addUser("13800000001", "secret1");
        server.addUser("13800000002", "secret2");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        final MainActivity main = open(MainActivity.class, launch);
        // the home tab's statistics line is the stand-in's count of users
        waitFor(() -> shows(main.getWindow().getDecorView(), "累计用户2人"));

        RadioGroup tabs = main.findViewById(R.id.rg_main);
        Class<?>[] expected = {HomeFragment.class, QueryFragment.class, GonglueFragment.class, MineFragment.class};
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            idle();
            assertTrue(expected[i].getSimpleName(), visible(main, expected[i]));
        }
    }

    private static boolean visible(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.isVisible();
        }
        return false;
    }
}
