/*
 * Clicks the sign-in button twice on one activity. The first click, with an empty field, must only
 * show the warning. The second, after a name is typed, must store the user and queue Start.
 */
package com.cyderex.dogruyanlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.cyderex.dogruyanlis.Common.Common;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ScreenTest {
    @Test
    public void emptyNameWarnsAndTypedNameSignsIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Lütfen kullanıcı adınızı giriniz !", dialogMessage());
        // next() also removes what it finds, so the later check sees only the second click's
        // start.
        assertNull(next());

        ((EditText) main.findViewById(R.id.edtUserName)).setText("ali");
        main.findViewById(R.id.btnSignIn).performClick();
        assertEquals("ali", Common.currentUser.getUserName());
        assertEquals(Start.class.getName(), next());
    }
}
