/*
 * Runs one quiz game: questions come from Common.questionList at random indexes, each with two
 * answer buttons and an 11-second countdown, and the player has three lives and three one-use
 * jokers. A right answer adds 10 points and draws the next question. A wrong one costs a life, and
 * at zero lives a rewarded video, if one is loaded, can buy another question; otherwise the game
 * ends. onResume builds the timer and shows the first question, and showQuestion restarts the
 * timer for each question. Every ending goes through SkorKaydet, which adds the player's earlier
 * score from Question_Score, saves the sum and opens Done.
 */
package com.cyderex.dogruyanlis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cyderex.dogruyanlis.Common.Common;
import com.cyderex.dogruyanlis.Model.QuestionScore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Playing extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set in onResume from the size of the question list; any index at or above it makes
     * showQuestion end the game.
     */
    public static int totalQuestion;
    /**
     * Holds only this game's points, 10 per right answer. It is reset in onCreate, and the earlier
     * score is added to it only when saving.
     */
    public static int score;
    int number;

    /**
     * Loaded once in onCreate and offered through odulVideo when the lives run out.
     */
    private RewardedVideoAd mRewardedVideoAd;

    private static final String AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

    private static final String APP_ID = "YOUR_ADMOB_APP_ID";

    private AdView mAdView,mAdView1;
    private InterstitialAd mInterstitialAd;


    /**
     * Size of the audience share in the audience joker, from 60 to 80 out of 100.
     */
    int seyircisayisi;
    String cevap;
    MediaPlayer seyirci;

    /**
     * Clock sound of the current question. Each showQuestion releases the old player and starts a
     * new one, and answers and jokers pause it.
     */
    MediaPlayer suresesi;
    MediaPlayer gameover;
    MediaPlayer sinirsizsure,sorudegistirme;
    MediaPlayer yenidogru,yeniyanlis;

    TextView health;

    /**
     * Each joker works once per game: its flag turns false on use and its button gets the used
     * background.
     */
    Boolean sorudegishakki=true;
    Boolean sinirsizsurehakki=true;
    Boolean seyircileresorhakki=true;


    ProgressBar progressBar;
    ImageView question_image;

    /**
     * Each question gets TIMEOUT ms, with a tick every INTERVAL ms to update gerisayim; running
     * out ends the whole game, not just the question.
     */
    final static long INTERVAL=1000;// 1 saniye
    final static long TIMEOUT=11000; // 11 saniye
    int progressValue=0;

    /**
     * Created in onResume, started by showQuestion, and cancelled before every answer, by two of
     * the jokers, and at every game end.
     */
    CountDownTimer mCountDown;
    CountDownTimer mCountDown2;

    FirebaseDatabase database;
    DatabaseReference questions;
    DatabaseReference skorum;
    DatabaseReference question_score;
    DatabaseReference kazananlar;


    TextView txtScore,question_text,txtQuestionNum,gerisayim;
    Button btnA,btnB,btnC,btnD,btnSoruDegis,btnEkSure,btnLevel,btnSeyircilereSor;

    public static String dogrucevap;
    public static String soru;
    public static String soruvedogrucevap;
    /**
     * Score saved for this user and category before this game. It is read once in onCreate and is
     * 0 if there is no entry.
     */
    public static int oncekiSkor;


    /**
     * Count of right answers, passed to Done as CORRECT.
     */
    public static int  correctAnswer;

    int sayac=0;

    int i=0;

    //İzlendi yanlış videoları izlediğinde olacak true oluyor.
    boolean izlendi = false;

    Dialog odulluVideo;

    List<Integer> cikanSorular=new ArrayList<>();

    /**
     * Lives. A wrong answer takes one, and the game-over branch runs at 0 or below.
     */
    int healthcount=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);

        // Admob
        MobileAds.initialize(this, APP_ID);

        // The video is requested early so it may be ready by the time the lives run out; it is
        // offered only if isLoaded() is true at that moment.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();

        odulluVideo = new Dialog(this);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        AdView adView= new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner12));

        mAdView1 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();

        mAdView1.loadAd(adRequest1);
        AdView adView1= new AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        adView1.setAdUnitId(getString(R.string.banner11));

        mInterstitialAd= new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.gecis3));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });

        //Firebase//

        database=FirebaseDatabase.getInstance();
        // skorum and question_score point at the same Question_Score node: one is read for the
        // earlier score and the other is written in SkorKaydet.
        questions=database.getReference("Questions");
        skorum=database.getReference("Question_Score");
        question_score=database.getReference("Question_Score");
        kazananlar=database.getReference("Winner_User");


        //Views//
        txtScore=findViewById(R.id.txtScore);
        gerisayim=findViewById(R.id.txtGeriSayim);
        health=findViewById(R.id.txtHealth);
        question_text=findViewById(R.id.question_text);
        btnSoruDegis=findViewById(R.id.btnJoker);
        btnEkSure=findViewById(R.id.btnJoker3);
        btnSeyircilereSor=findViewById(R.id.btnJoker4);
        btnA=findViewById(R.id.btnAnswerA);
        btnB=findViewById(R.id.btnAnswerB);


        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);

        btnSoruDegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Change-question joker: it draws a fresh random index and shows that question,
                // and showQuestion restarts the clock for it.
                if (sorudegishakki) {
                    if(suresesi!=null) suresesi.pause();
                    Random rand = new Random();
                    sorudegistirme=MediaPlayer.create(Playing.this,R.raw.sorudegistirme);
                    sorudegistirme.start();
                    // nextInt(201) gives 0 to 200, as at every draw below. If the list holds fewer
                    // questions, a draw at or past its size makes showQuestion end the game.
                    index = rand.nextInt(200 + 1);
                    showQuestion(index);
                    sorudegishakki = false;
                    btnSoruDegis.setBackgroundResource(R.drawable.changeuse);
                }
            }
        });

        btnEkSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlimited-time joker: it only cancels the clock, so the current question has no
                // limit until the next showQuestion starts a new clock.
                if (sinirsizsurehakki) {
                    mCountDown.cancel();
                    if(suresesi!=null) suresesi.pause();
                    sinirsizsure=MediaPlayer.create(Playing.this,R.raw.sinirsizsure);
                    sinirsizsure.start();
                    sinirsizsurehakki = false;
                    btnEkSure.setBackgroundResource(R.drawable.addtimeuse);
                }
            }
        });

        btnSeyircilereSor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audience joker: it also stops the clock for this question, then shows the right
                // answer as the pick of a random share of 100 viewers.
                if (seyircileresorhakki) {
                    mCountDown.cancel();
                    if(suresesi!=null) suresesi.pause();
                    seyirci=MediaPlayer.create(Playing.this,R.raw.seyircijoker);
                    seyirci.start();
                    cevap = Common.questionList.get(index).getCorrectAnswer().toUpperCase();
                    Random rand = new Random();
                    // nextInt(21) + 60 gives 60 to 80; for example, a draw of 13 shows 73 of 100.
                    seyircisayisi = rand.nextInt(20 + 1) + 60;

                    seyircileresorhakki = false;
                    btnSeyircilereSor.setBackgroundResource(R.drawable.specuse);
                    Toast.makeText(getApplicationContext(), "100 seyirciden " + seyircisayisi + " tanesi bu soruya " + cevap + " cevabını verdi.", Toast.LENGTH_LONG).show();

                }
            }
        });

        //Ödüllü video için
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing the ad always removes the offer dialog. If no reward came, izlendi is
                // still false (the video button set it so), and the game ends with the score
                // saved.
                odulluVideo.dismiss();
                if (!izlendi) {
                    SkorKaydet();
                }

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                // The reward gives one more question and restarts the clock. healthcount stays at
                // 0, so the next wrong answer makes it negative and ends the game again.
                Random rand = new Random();
                index = rand.nextInt(200 + 1);
                showQuestion(index);
                mCountDown.start();
                izlendi = true;

                // Reward the user.
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

        // This reads every Question_Score entry once: the user's entry in this category gives the
        // earlier score, or 0 if there is none.
        skorum.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Reset before the loop so that no matching entry leaves 0; if several entries
                // match, the last one read wins.
                oncekiSkor=0;
                for(DataSnapshot ds:dataSnapshot.getChildren()){
                    if(ds.child("user").getValue().equals(Common.currentUser.getUserName())
                        && Common.categoryId.equals(ds.child("categoryId").getValue())){
                        oncekiSkor=Integer.parseInt(ds.child("score").getValue().toString());
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Only this game's points reset here. The earlier score is kept apart in oncekiSkor and
        // added when saving.
        score=0;
    }


    /**
     * Handles both answer buttons. The clock stops first, then the button text is compared with
     * the correct answer of the question at index.
     */
    @Override
    public void onClick(View view) {
        Random rand = new Random();
        mCountDown.cancel();
        // If index is past the list, nothing more happens, though the clock has already stopped.
        if(index<totalQuestion)
        {
            Button clickedButton=(Button)view;
            if(clickedButton.getText().equals(Common.questionList.get(index).getCorrectAnswer()))
            {
                yenidogru=MediaPlayer.create(Playing.this,R.raw.yenidogru);
                if(suresesi!=null) suresesi.pause();
                yenidogru.start();
                // For example, a score of 20 becomes 30, and the next random question starts a
                // fresh clock.
                score+=10;
                correctAnswer++;
                index = rand.nextInt(200 + 1);
                showQuestion(index);
                sayac++;


            }
            else
            {
                healthcount--;
                if(suresesi!=null) suresesi.pause();
                yeniyanlis=MediaPlayer.create(Playing.this,R.raw.wrong);
                yeniyanlis.start();
                // The missed question and its right answer are kept in static fields before index
                // moves on.
                dogrucevap=String.valueOf(Common.questionList.get(index).getCorrectAnswer());
                soru=String.valueOf(Common.questionList.get(index).getQuestion());
                soruvedogrucevap=soru + " " + dogrucevap;
                index = rand.nextInt(200 + 1);
                // The next question is shown before the lives check, so on game over the clock it
                // started is cancelled again in the branch below.
                showQuestion(index);

                if(healthcount<=0)
                {
                    gameover=MediaPlayer.create(Playing.this,R.raw.gameover);
                    if(suresesi!=null) suresesi.pause();
                    gameover.start();
                    // Without a loaded video the game ends at once: tamsayfa requests an
                    // interstitial, which onAdLoaded shows when ready, and SkorKaydet saves and
                    // opens Done.
                    if (mRewardedVideoAd.isLoaded()) {
                        // The clock waits for the offer; a reward starts it again.
                        mCountDown.cancel();
                        odulVideo();
                    }
                    else {
                        // Skoru kaydeder
                        tamsayfa();
                        mCountDown.cancel();
                        SkorKaydet();
                    }
                }
            }
            // The lives and score labels update after either branch.
            health.setText(String.format("%d", healthcount));
            txtScore.setText(String.format("%d", score));

        }

    }

    /**
     * Rebuilds the offer dialog each time it is shown. Closing it saves the score and ends the
     * game. The video button plays the ad and sets izlendi to false, so closing the ad without a
     * reward also ends the game.
     */
    public void odulVideo(){
        odulluVideo.setContentView(R.layout.odullu_video);
        final TextView kapat = odulluVideo.findViewById(R.id.kapat);
        final Button videobuton = odulluVideo.findViewById(R.id.videobuton);
        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odulluVideo.dismiss();
                SkorKaydet();
            }
        });
        videobuton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRewardedVideoAd.show();
                odulluVideo.dismiss();
                izlendi = false;
            }
        });
        odulluVideo.show();
    }


    /**
     * Ends the game. The score stored and passed to Done is this game's points plus oncekiSkor;
     * for example, 40 earlier and 30 now gives 70. The entry key is the user name and category id
     * joined by an underscore, so each user has one entry per category, and setValue replaces it
     * every game.
     */
    public void SkorKaydet()
    {
        // The clock stops with the game, or its end would open Done a second time.
        mCountDown.cancel();
        Intent intent = new Intent(Playing.this,Done.class);

        Bundle dataSend=new Bundle();
        dataSend.putInt("SCORE",score+oncekiSkor);
        dataSend.putInt("TOTAL",totalQuestion);
        dataSend.putInt("CORRECT",correctAnswer);
        intent.putExtras(dataSend);

        question_score.child(String.format("%s_%s",Common.currentUser.getUserName(),
                Common.categoryId))
                .setValue(new QuestionScore(String.format("%s_%s",Common.currentUser.getUserName(),
                        Common.categoryId),
                        Common.currentUser.getUserName(),
                        String.valueOf(score+oncekiSkor),
                        Common.categoryId,
                        Common.categoryName));



        startActivity(intent);
        finish();

    }

    /**
     * index is the question on screen, shared by the answer handler and the audience joker;
     * thisQuestion counts the questions shown.
     */
    int index=0,thisQuestion=0;




    /**
     * When offline, only a warning dialog appears. The question does not change and the clock is
     * not started, so play waits until showQuestion is called again.
     */
    private void showQuestion(int index) {

        if (!networkConnection())
        {
            AlertDialog.Builder mesaj = new AlertDialog.Builder(this);
            AlertDialog kontrol = mesaj.create();
            kontrol.setTitle("UYARI");
            kontrol.setMessage("İnternet bağlantınız bulunmamaktadır. Lütfen bağlantınızı kontrol ediniz !");
            kontrol.show();
        }
        else {
            if (index < totalQuestion) {
                thisQuestion++;
                // Text is set only when getIsImage is the string "false"; otherwise question_text
                // keeps whatever it showed before.
                if (Common.questionList.get(index).getIsImage().equals("false")) {
                    question_text.setText(Common.questionList.get(index).getQuestion());
                    question_text.setVisibility(View.VISIBLE);
                }

                btnA.setText(Common.questionList.get(index).getAnswerA());
                btnB.setText(Common.questionList.get(index).getAnswerB());

                // Starting the clock here gives each new question a full TIMEOUT; callers cancel
                // the running clock first.
                mCountDown.start();
                // The previous clock sound is released before a new player is made, so each
                // question has one clock-sound player.
                if(suresesi!=null) suresesi.release();
                this.suresesi=MediaPlayer.create(Playing.this,R.raw.suresesi);
                this.suresesi.start();


            } else {
                SkorKaydet();

            }
        }

    }

    /**
     * Runs at first start and on every return to the screen. It reads the list size, builds a new
     * timer and shows the question at the current index again with a full clock.
     */
    @Override
    protected void onResume() {
        super.onResume();
        totalQuestion= Common.questionList.size();
        // The timer of an earlier showing is stopped, or its end would close this game.
        if(mCountDown!=null) mCountDown.cancel();

        mCountDown=new CountDownTimer(TIMEOUT,INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example, 7400 ms shows 7.
                gerisayim.setText(""+millisUntilFinished/1000);

            }

            @Override
            public void onFinish() {
                // Running out of time ends the game whatever lives are left.
                mCountDown.cancel();
                //10 SANİYE BİTTİĞİNDE SORULAR BİTMİŞ OLUCAK
                gameover=MediaPlayer.create(Playing.this,R.raw.gameover);
                gameover.start();
                SkorKaydet();
            }

        };
        showQuestion(index);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR_MR1, the back key is sent to onBackPressed here; later versions call it
        // themselves. Either way it reaches the empty method below.
        if (Build.VERSION.SDK_INT
                < Build.VERSION_CODES.ECLAIR_MR1
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Left empty, so back does nothing during a game.
     */
    @Override
    public void onBackPressed() {


    }
    /**
     * True only when an active network exists and is both available and connected; a null active
     * network gives false.
     */
    public boolean networkConnection()
    {
        ConnectivityManager  conMgr =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        return (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected());
    }

    // Sayfalar arası reklamı yükler; yüklenince gösterilir
    private void tamsayfa(){
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest1);
    }

    /**
     * Requests an ad only if none is loaded. It is called only from onCreate, so at most one
     * request is made per game screen.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(AD_UNIT_ID,
                    new AdRequest.Builder().build());
        }
    }
    /**
     * The clock sound is stopped, not paused; showQuestion in onResume releases it and makes a new
     * one. The timer is not cancelled here, and onResume replaces it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(suresesi!=null) suresesi.stop();
    }
}
