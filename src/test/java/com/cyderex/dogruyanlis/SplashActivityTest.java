/*
 * Checks the launcher screen against the virtual clock. The sound must play at once, nothing may
 * start before 2.9 s from the build, MainActivity must start by 3.4 s, and the splash must finish.
 * A splash torn down early must start nothing.
 */
package com.cyderex.dogruyanlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends ScreenTest {
    @Test
    public void launcherPlaysSoundThenOpensMainActivityAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        long opened = SystemClock.uptimeMillis();
        // Showing the window lets the host's clock run on through frames of the shake.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.splashsound.isPlaying());
        // The wait is measured from the opened time, so clock that setup used is subtracted. For
        // example, if setup used 400 ms, this idles 2500 ms, landing 2.9 s after opening.
        idle(opened + 2900 - SystemClock.uptimeMillis());
        assertNull(next());
        idle(500);
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leftEarlyOpensNothing() {
        // The screen is paused, stopped and destroyed before any idle. Four seconds later nothing
        // may be queued, so the pending start must not survive teardown.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        idle(4000);
        assertNull(next());
    }
}
