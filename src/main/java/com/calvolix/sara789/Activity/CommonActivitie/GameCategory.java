/*
 * Shows the market name that an earlier screen saved in Session as this screen's title, and opens
 * AllInOneGame when the all-in-one entry is tapped. The name arrives through shared preferences
 * rather than through Intent extras, so the title is whatever setMarketName stored last, or empty
 * if nothing was stored.
 */
package com.calvolix.sara789.Activity.CommonActivitie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.sara789.Activity.kalyanGames.AllInOneGame;
import com.calvolix.sara789.R;
import com.calvolix.sara789.Utils.Session;

/**
 * The games of the market stored in the session.
 */
public class GameCategory extends AppCompatActivity {

    Session session;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_category);
        session = new Session(this);
        title = findViewById(R.id.title);
        title.setText(session.getMarketName());
        findViewById(R.id.all_in_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, AllInOneGame.class));
            }
        });
    }
}
