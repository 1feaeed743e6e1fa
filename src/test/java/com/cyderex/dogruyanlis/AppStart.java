/*
 * Each pass builds the activity named by the current intent and advances the main looper's virtual
 * clock by three seconds so that posted delays fire. It then prints the visible text views of the
 * window and takes the next intent that any screen started. getNextStartedActivity removes what it
 * returns, so screens are followed in the order they were started, one at a time. The loop ends
 * when the last screen started nothing.
 */
package com.cyderex.dogruyanlis;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start, with Robolectric as the Android host: runs the launcher activity that the
 * manifest names, lets its timers run, opens each activity that the app starts, and prints each
 * screen with its texts. Run it as the README says; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The host's media: every sound plays for a fifth of a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity. If it were null, the loop
        // would not run at all.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The class is loaded by the name in the intent's component, so any activity started
            // by an explicit Intent can be built and followed.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Virtual time, not real waiting: posted work due within three seconds runs before the
            // screen is printed.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // Buttons and EditTexts are TextViews too, so they print. isShown skips a view that is
        // hidden itself or under a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty text prints the hint in brackets instead. An empty field with no hint
            // prints "[null]", because string concatenation writes null that way.
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            // Recursion visits children in index order, so the output follows the order of the
            // layout tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
