/*
 * Lets a user submit a question of their own: the question, its correct answer and three wrong
 * answers are read from five text fields. When all five are filled, they are written as a
 * SubmittedQuestion under a new key in SendsQuestion; otherwise a warning dialog appears. Two
 * banner ads load on open, and back returns to Start.
 */
package com.cyderex.dogruyanlis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cyderex.dogruyanlis.Model.SubmittedQuestion;

public class SendQuestion extends AppCompatActivity {
    private AdView mAdView,mAdView1;

    ImageView image;
    EditText question,answerCorrect,false1,false2,false3;
    Button sendQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_question);

        // Root reference, final so the click listener can use it.
        final DatabaseReference df = FirebaseDatabase.getInstance().getReference();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        AdView adView= new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner15));

        mAdView1 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();

        mAdView1.loadAd(adRequest1);
        AdView adView1= new AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        adView1.setAdUnitId(getString(R.string.banner16));

        image = findViewById(R.id.image);
        question = findViewById(R.id.question);
        answerCorrect = findViewById(R.id.correctAnswer);
        false1 = findViewById(R.id.false1);
        false2 = findViewById(R.id.false2);
        false3 = findViewById(R.id.false3);

        sendQuestion = findViewById(R.id.sendQuestion);

        sendQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String soru = question.getText().toString();
                String dogruCvp = answerCorrect.getText().toString();
                String yanlis1 = false1.getText().toString();
                String yanlis2 = false2.getText().toString();
                String yanlis3 = false3.getText().toString();

                // All five fields must be non-empty. A single space counts as filled, since the
                // text is not trimmed.
                if(!soru.isEmpty() && !dogruCvp.isEmpty() && !yanlis1.isEmpty() && !yanlis2.isEmpty() && !yanlis3.isEmpty()){

                    SubmittedQuestion su = new SubmittedQuestion(soru,dogruCvp,yanlis1,yanlis2,yanlis3);
                    // push().getKey() makes a new unique key at the root, and that key is used
                    // under SendsQuestion, so each submission adds an entry rather than replacing
                    // one.
                    String key = df.push().getKey();
                    df.child("SendsQuestion").child(key).setValue(su);

                    if (soru.isEmpty() && dogruCvp.isEmpty() && yanlis1.isEmpty() && yanlis2.isEmpty() && yanlis3.isEmpty()){

                    }else {
                        // The fields are cleared after the write call, so tapping send again
                        // without new text only shows the warning.
                        question.setText("");
                        answerCorrect.setText("");
                        false1.setText("");
                        false2.setText("");
                        false3.setText("");

                        // The success dialog appears right after setValue is called; it does not
                        // wait for the write to reach the database.
                        AlertDialog.Builder mesaj = new AlertDialog.Builder(SendQuestion.this);
                        AlertDialog kontrol = mesaj.create();
                        kontrol.setTitle("BAŞARILI");
                        kontrol.setMessage("Sorunuz başarıyla gönderildi !");
                        kontrol.show();
                    }

                }else {
                    AlertDialog.Builder mesaj = new AlertDialog.Builder(SendQuestion.this);
                    AlertDialog kontrol = mesaj.create();
                    kontrol.setTitle("UYARI");
                    kontrol.setMessage("Lütfen eksiksiz doldurunuz. !");
                    kontrol.show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * super finishes this screen, and Start is opened as a new screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,Start.class));
        finish();
    }
}
