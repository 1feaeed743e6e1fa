/*
 * Reads its numbers from the extras of the intent that started it and its missed-question text
 * from the static Playing.soruvedogrucevap. It then waits for the button that reopens Start.
 */
package com.cyderex.dogruyanlis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Result screen: the score, the right answers out of the questions, and the last missed question
 * with its answer.
 */
public class Done extends AppCompatActivity {
    TextView txtTotalScore, txtTotalQuestion, txtMissed;
    Button btnTryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);

        txtTotalScore = findViewById(R.id.txtTotalScore);
        txtTotalQuestion = findViewById(R.id.txtTotalQuestion);
        txtMissed = findViewById(R.id.txtMissed);
        btnTryAgain = findViewById(R.id.btnTryAgain);

        // Every value comes from this bundle. A key that is absent reads as 0 from getInt, so a
        // missing CORRECT shows "DOĞRU : 0 / …".
        Bundle extra = getIntent().getExtras();
        txtTotalScore.setText(String.format("SKOR : %d", extra.getInt("SCORE")));
        // For example, CORRECT 12 and TOTAL 201 give "DOĞRU : 12 / 201". PlayingTest checks only
        // the "/ 201" end.
        txtTotalQuestion.setText(String.format("DOĞRU : %d / %d", extra.getInt("CORRECT"), extra.getInt("TOTAL")));
        txtMissed.setText(Playing.soruvedogrucevap);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Done.this, Start.class));
                // finish() removes the result screen, so Back from the new Start does not return
                // to an old score.
                finish();
            }
        });
    }
}
