/*
 * Each test signs in a user and seeds a category of 201 questions whose right answer is always "A"
 * into the in-memory database. It picks that category in Start and follows the intent into
 * Playing. It then clicks answer and joker buttons and advances the main looper's virtual clock to
 * check health, score, countdown, the rewarded-video offer and the final Done screen. All timing
 * is virtual, so idle(n) stands for n milliseconds of play.
 */
package com.cyderex.dogruyanlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.cyderex.dogruyanlis.Common.Common;
import com.cyderex.dogruyanlis.Model.User;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayingTest extends ScreenTest {
    /**
     * Signs in as the user and picks a category of 201 questions, each answered by "A", so that
     * every random index that Playing draws (0 to 200) stands in the list.
     */
    private static Playing play(String user) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The stub tree keeps keys sorted, so "99" is the last row as long as no other category
        // key sorts after it. The click at getCount() - 1 relies on that.
        database.getReference("Category/99").setValue(Map.of("Name", "Deneme"));
        // i runs from 0 to 200 inclusive: 201 questions, keyed T0 to T200.
        for (int i = 0; i <= 200; i++) {
            database.getReference("Questions/T" + i).setValue(Map.of("question", "Soru " + i, "answerA", "A",
                    "answerB", "B", "correctAnswer", "A", "isImage", "false", "categoryId", "99"));
        }
        Common.currentUser = new User(user);
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        ListView list = start.findViewById(R.id.listCategory);
        // A null view is accepted, and the item listener still fires, starting loadQuestions.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        // Runs the posted Questions read, which fills the list and queues Playing before follow
        // takes it.
        idle(0);
        return follow(Playing.class);
    }

    private static void click(Playing playing, int id, int times) {
        for (int i = 0; i < times; i++) {
            playing.findViewById(id).performClick();
        }
    }

    @Test
    public void answersThenTimeOutSaveScoreAndShowDone() {
        // Seeds an earlier 50 in category 99 and a 70 in another category. The checks below expect
        // 60 for zeynep_99, the 50 plus the 10 earned in play.
        FirebaseDatabase.getInstance().getReference("Question_Score/zeynep_99")
                .setValue(Map.of("user", "zeynep", "score", "50", "categoryId", "99"));
        FirebaseDatabase.getInstance().getReference("Question_Score/zeynep_A1")
                .setValue(Map.of("user", "zeynep", "score", "70", "categoryId", "A1"));
        Playing playing = play("zeynep");
        // Every right answer is "A", so the expected missed text is the first question's text
        // followed by " A".
        String missed = text(playing, R.id.question_text) + " A";
        click(playing, R.id.btnAnswerB, 1);
        assertEquals("2", text(playing, R.id.txtHealth));
        click(playing, R.id.btnAnswerA, 1);
        assertEquals("10", text(playing, R.id.txtScore));
        assertEquals("2", text(playing, R.id.txtHealth));

        // The clock runs 6 s, then the screen pauses and resumes, then 10 more seconds pass. No
        // start may appear in that span, and Done must be queued within the following second.
        idle(6000);
        playing.onPause();
        playing.onResume();
        idle(10000);
        assertNull(next());
        idle(1000);
        // read() drains its own posted read, so this sees what Playing has stored by now.
        assertEquals("60", read("Question_Score/zeynep_99").child("score").getValue());
        Done done = follow(Done.class);
        assertEquals("SKOR : 60", text(done, R.id.txtTotalScore));
        // Only the total is fixed: the 201 seeded questions.
        assertTrue(text(done, R.id.txtTotalQuestion).endsWith("/ 201"));
        assertEquals(missed, text(done, R.id.txtMissed));
        done.findViewById(R.id.btnTryAgain).performClick();
        assertEquals(Start.class.getName(), next());
    }

    /** Plays until the lives run out, once the rewarded video has had a second to load. */
    private static Playing videoOffer(String user) {
        Playing playing = play(user);
        // One second matches the stub video's LOAD_MILLIS, so the video is loaded before the lives
        // run out.
        idle(1000);
        click(playing, R.id.btnAnswerB, 3);
        // The offer is a dialog. getLatestDialog returns the last one shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return playing;
    }

    @Test
    public void closingVideoOfferEndsGameOnce() {
        videoOffer("mehmet");
        // Closing the offer must queue Done exactly once. The 12 s that follow must start nothing
        // more.
        ShadowDialog.getLatestDialog().findViewById(R.id.kapat).performClick();
        follow(Done.class);
        idle(12000);
        assertNull(next());
    }

    @Test
    public void watchedVideoRewardsAndGameGoesOn() {
        Playing playing = videoOffer("ayse");
        Dialog offer = ShadowDialog.getLatestDialog();
        // While the offer stays open, 12 s pass and no screen may start.
        idle(12000);
        assertNull(next());
        // The stub video runs all its callbacks on the next main-loop turn, and idle(0) runs them,
        // after which the offer must be closed.
        offer.findViewById(R.id.videobuton).performClick();
        idle(0);
        assertFalse(offer.isShowing());
        assertNull(next());
        // After 10 s the countdown reads "0", yet nothing has started. One more wrong answer then
        // queues Done.
        idle(10000);
        assertEquals("0", text(playing, R.id.txtGeriSayim));
        click(playing, R.id.btnAnswerB, 1);
        assertEquals(Done.class.getName(), next());
    }

    @Test
    public void outOfLivesWithNoVideoLoadedEndsGame() {
        // No idle follows play here, so the stub video's one-second load has not run and it is not
        // loaded. Three wrong answers then go straight to Done.
        click(play("can"), R.id.btnAnswerB, 3);
        follow(Done.class);
    }

    @Test
    public void jokersWorkOnceEach() {
        Playing playing = play("elif");
        // After btnJoker3 is clicked, 12 s pass with no start queued.
        click(playing, R.id.btnJoker3, 1);
        assertUsed(playing, R.id.btnJoker3, R.drawable.addtimeuse);
        idle(12000);
        assertNull(next());

        // Two clicks but one toast: the second click must do nothing.
        click(playing, R.id.btnJoker4, 2);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("bu soruya A cevabını verdi."));
        assertUsed(playing, R.id.btnJoker4, R.drawable.specuse);

        // After btnJoker, 11 s of idle must queue Done.
        click(playing, R.id.btnJoker, 1);
        assertUsed(playing, R.id.btnJoker, R.drawable.changeuse);
        idle(11000);
        assertEquals(Done.class.getName(), next());
    }

    /**
     * Compares constant states because two loads of one drawable resource are separate objects
     * that share a state.
     */
    private static void assertUsed(Playing playing, int button, int background) {
        assertEquals(playing.getDrawable(background).getConstantState(),
                playing.findViewById(button).getBackground().getConstantState());
    }

    @Test
    public void noNetworkWarnsAndQuestionStays() {
        // With no active network, an answer or a joker must only warn, leave the question as it
        // was, and let 12 s pass without Done.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        Playing playing = play("deniz");
        String shown = text(playing, R.id.question_text);
        click(playing, R.id.btnAnswerA, 1);
        click(playing, R.id.btnJoker3, 1);
        assertTrue(dialogMessage().startsWith("İnternet bağlantınız bulunmamaktadır."));
        assertEquals(shown, text(playing, R.id.question_text));
        idle(12000);
        assertNull(next());
    }
}
