/*
 * Gives every screen test the same way to drive time and follow navigation. The app's callbacks
 * and the stub database's reads are all posted to the main looper, so the helpers advance its
 * virtual clock to let them run. Started activities are taken from the application's queue of
 * started intents, oldest first, each one removed as it is taken.
 */
package com.cyderex.dogruyanlis;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part that every screen test shares. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    @Before
    public void hostMedia() {
        // Runs before each test because the provider is static. Every sound is reported five
        // seconds long, unlike AppStart's fifth of a second, so a sound a screen starts is still
        // playing when a test checks it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    static void idle(long millis) {
        // Advances the virtual clock by millis and runs every task due by then. idle(0) runs only
        // what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Removes the intent it returns, so two calls see two different starts. null means nothing
        // was started since the last take.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If nothing was started, intent is null and the next call throws, failing the test.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen from the very intent that was started, so it gets the extras Done
        // reads.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        // android.R.id.message is the view where an AlertDialog puts its message text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand its snapshot back to this method.
        final DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener was posted, not called. Without this idle, read[0] would still be null on
        // return.
        idle(0);
        return read[0];
    }
}
