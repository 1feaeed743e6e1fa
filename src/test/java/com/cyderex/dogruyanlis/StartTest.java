/*
 * Expects list row 1 to be key "02", named "Tarih", with two questions. Picking it must fill
 * Common with only that category's questions and queue Playing. The send button must then queue
 * SendQuestion.
 */
package com.cyderex.dogruyanlis;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cyderex.dogruyanlis.Common.Common;
import com.cyderex.dogruyanlis.Model.Question;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ScreenTest {
    @Test
    public void pickingCategoryLoadsItsQuestionsAndOpensPlaying() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        ListView list = start.findViewById(R.id.listCategory);
        assertEquals("Tarih", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        // Runs the posted Questions read, which fills Common.questionList and starts Playing.
        idle(0);
        assertEquals("02", Common.categoryId);
        assertEquals("Tarih", Common.categoryName);
        assertEquals(2, Common.questionList.size());
        for (Question question : Common.questionList) {
            assertEquals("02", question.getCategoryId());
        }
        assertEquals(Playing.class.getName(), next());

        start.findViewById(R.id.btnSendQuestion).performClick();
        assertEquals(SendQuestion.class.getName(), next());
    }
}
