/*
 * Routes the user at launch: a Session logged-in flag of "YES" opens MainActivity and closes this
 * screen, while any other value shows the login layout, whose register entry opens
 * RegisterActivity.
 */
package com.calvolix.sara789.Activity.CommonActivitie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.sara789.R;
import com.calvolix.sara789.Utils.Session;

/**
 * A logged-in session goes straight on to the main screen; otherwise this screen leads to sign-up.
 */
public class LoginActivity extends AppCompatActivity {

    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Session(this);
        // An empty or unset flag falls through to the login layout, because Session's getter
        // yields text here and never null.
        if (session.getLoggedIn().equalsIgnoreCase("YES")) {
            startActivity(new Intent(this, MainActivity.class));
            // finish and return come before setContentView, so this screen neither stays on the
            // back stack nor inflates its layout.
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }
}
