/*
 * All work happens in the button's listener, which runs on each tap. The name is not trimmed, so a
 * name made only of spaces is not empty and signs in.
 */
package com.cyderex.dogruyanlis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyderex.dogruyanlis.Common.Common;
import com.cyderex.dogruyanlis.Model.User;

/**
 * Sign-in: the typed user name becomes Common.currentUser and Start opens. An empty name only
 * shows a warning.
 */
public class MainActivity extends AppCompatActivity {
    EditText edtUserName;
    Button btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        edtUserName = findViewById(R.id.edtUserName);
        btnSignIn = findViewById(R.id.btnSignIn);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kullanici = edtUserName.getText().toString();
                // isEmpty is true only for zero characters. In that branch the screen stays open,
                // no activity starts and Common.currentUser keeps its old value, as
                // MainActivityTest expects.
                if (kullanici.isEmpty()) {
                    AlertDialog.Builder mesaj = new AlertDialog.Builder(MainActivity.this);
                    // The dialog is created from the bare builder, and only then are its title and
                    // message set. It has no buttons.
                    AlertDialog kontrol = mesaj.create();
                    kontrol.setTitle("UYARI");
                    kontrol.setMessage("Lütfen kullanıcı adınızı giriniz !");
                    kontrol.show();
                } else {
                    Common.currentUser = new User(kullanici);
                    startActivity(new Intent(MainActivity.this, Start.class));
                    // finish() drops the sign-in screen, so Back from Start leaves the app instead
                    // of asking for the name again.
                    finish();
                }
            }
        });
    }
}
