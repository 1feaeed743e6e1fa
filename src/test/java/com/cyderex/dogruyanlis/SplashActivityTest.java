package com.cyderex.dogruyanlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends ScreenTest {
    @Test
    public void launcherShowsSplashThenMainActivityAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        long opened = SystemClock.uptimeMillis();
        // Showing the window lets the host's clock run on through some frames of the shake.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        idle(opened + 2900 - SystemClock.uptimeMillis());
        assertNull(next());
        idle(500);
        assertEquals(MainActivity.class.getName(), next());
    }
}
