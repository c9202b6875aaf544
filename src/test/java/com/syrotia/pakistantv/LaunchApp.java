/*
 * Resets the database, resolves the package's launch intent and checks that it targets
 * SplashActivity. It then builds that activity from the same intent. It prints a description of
 * the decor view tree and asserts that the Watch Now button is visible with that label.
 */
package com.syrotia.pakistantv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syrotia.pakistantv.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, from the manifest's launcher activity, and prints what the
 * screen shows. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launcherOpensSplashWithWatchNow() throws Exception {
        // A fresh database keeps state from earlier runs from changing what the splash shows.
        TestSupport.freshDatabase();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // One second of idle time lets the splash's posted work run before the screen is read.
        TestSupport.idleFor(1000);
        System.out.println(TestSupport.describe(splash.getWindow().getDecorView()));

        Button watchNow = splash.findViewById(R.id.btnWatchNow);
        assertEquals("Watch Now", watchNow.getText().toString());
        assertEquals(View.VISIBLE, watchNow.getVisibility());
    }
}
