/*
 * Shows the logo with a shake animation and a start sound, then after a 3-second timer opens
 * MainActivity and closes itself. The timer is created in AnimateLogo, which onCreate calls, and
 * onDestroy cancels it.
 */
package com.cyderex.dogruyanlis;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashActivity extends AppCompatActivity {

    final static long INTERVAL=1000;// 1 saniye
    final static long TIMEOUT=3000; // 3 saniye

    ImageView splashImg;



    CountDownTimer mCountDown;


    MediaPlayer splashsound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashImg = findViewById(R.id.splash_logo);

        AnimateLogo();
        this.splashsound=MediaPlayer.create(SplashActivity.this,R.raw.splashsound);
        this.splashsound.start();
        // The player releases itself when the sound ends.
        this.splashsound.setOnCompletionListener(MediaPlayer::release);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from opening MainActivity after this screen is gone, for
        // example when back is pressed during the splash.
        mCountDown.cancel();
    }

    public void AnimateLogo() {

        final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shakeanimation);
        splashImg.setAnimation(shake);

        mCountDown = new CountDownTimer(TIMEOUT, INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // The animation stops before leaving, and finish keeps the splash out of the back
                // stack.
                shake.cancel();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        };
        mCountDown.start();

    }

}
