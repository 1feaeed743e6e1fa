/*
 * Fills all five fields, sends once, and checks through direct reads that exactly one entry was
 * added with the typed values. It then sends the form, now empty, and checks that nothing more is
 * added and a warning shows. Finally it presses Back.
 */
package com.cyderex.dogruyanlis;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SendQuestionTest extends ScreenTest {
    @Test
    public void filledFormIsSentOnceThenWarnsAndBackOpensStart() {
        SendQuestion form = Robolectric.buildActivity(SendQuestion.class).setup().get();
        int[] fields = {R.id.question, R.id.correctAnswer, R.id.false1, R.id.false2, R.id.false3};
        for (int field : fields) {
            ((EditText) form.findViewById(field)).setText("x" + field);
        }
        int before = count(read("SendsQuestion"));
        form.findViewById(R.id.sendQuestion).performClick();

        DataSnapshot last = null;
        // The last child in key order is taken as the new entry. That holds while new keys sort
        // after older ones, as the stub's push keys do.
        for (DataSnapshot sent : read("SendsQuestion").getChildren()) {
            last = sent;
        }
        assertEquals(before + 1, count(read("SendsQuestion")));
        assertEquals("x" + R.id.question, last.child("question").getValue());
        assertEquals("x" + R.id.false3, last.child("false3").getValue());
        // The form clears its fields after a send, so the second click below meets an empty form.
        assertEquals("", text(form, R.id.false3));
        assertEquals("Sorunuz başarıyla gönderildi !", dialogMessage());

        form.findViewById(R.id.sendQuestion).performClick();
        assertEquals(before + 1, count(read("SendsQuestion")));
        assertEquals("Lütfen eksiksiz doldurunuz. !", dialogMessage());

        form.onBackPressed();
        assertEquals(Start.class.getName(), next());
    }

    /**
     * getChildren gives only an Iterable, so the count walks it.
     */
    private static int count(DataSnapshot snapshot) {
        int count = 0;
        for (DataSnapshot child : snapshot.getChildren()) {
            count++;
        }
        return count;
    }
}
