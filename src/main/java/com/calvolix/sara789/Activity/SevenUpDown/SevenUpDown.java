/*
 * Runs a repeating loop on the main thread's Handler that, once a minute, asks the server for a
 * seven-up-down result, splits the returned total into two die faces and spins both dice before
 * showing the faces and their sum. Control goes from gameRunnable to fetchGameResult, then through
 * the async callback to rollDice and animateDiceRoll, whose end listener updates the views.
 * onCreate must create gameHandler before startGameLoop posts the runnable, and onDestroy removes
 * it so the loop stops with the screen.
 */
package com.calvolix.sara789.Activity.SevenUpDown;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.sara789.Model.SevenUpDownModel.SevenUpDownModel;
import com.calvolix.sara789.Model.SevenUpDownModel.SevenUpDownRequest;
import com.calvolix.sara789.R;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;
import com.calvolix.sara789.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SevenUpDown extends AppCompatActivity {
    private ImageView diceOne, diceTwo;
    private TextView txtResult;
    private Session session;
    private Handler gameHandler;

    // Runnable to call API every 1 minute
    private final Runnable gameRunnable = new Runnable() {
        @Override
        public void run() {
            fetchGameResult();
            gameHandler.postDelayed(this, 60000);  // 1-minute loop
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_up_down);

        session = new Session(this);
        diceOne = findViewById(R.id.diceOne);
        diceTwo = findViewById(R.id.diceTwo);
        txtResult = findViewById(R.id.txtResult);

        // Created on the main thread, so the posted runnable and the view updates it leads to run
        // on the UI thread.
        gameHandler = new Handler();

        // Start automatic game loop
        startGameLoop();
    }

    /**
     * Start API loop every 1 minute
     */
    private void startGameLoop() {
        gameHandler.post(gameRunnable);
    }

    /**
     * Fetch Game Result From API
     */
    private void fetchGameResult() {
        SevenUpDownRequest request = new SevenUpDownRequest(
                "sevenupdown",
                "YOUR_API_KEY",
                session.getUserId(),
                "game09884"
        );

        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);

        api.getSevenupDown(request).enqueue(new Callback<SevenUpDownModel>() {
            @Override
            public void onResponse(Call<SevenUpDownModel> call, Response<SevenUpDownModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        SevenUpDownModel model = response.body();
                        // The result string must be a decimal integer; Integer.parseInt throws
                        // NumberFormatException for anything else.
                        int diceTotal = Integer.parseInt(model.getData().getResult());

                        rollDice(diceTotal);

                    } else {
                        showError("Invalid game data");
                    }
                } else {
                    showError("Response not successful");
                }
            }

            @Override
            public void onFailure(Call<SevenUpDownModel> call, Throwable t) {
                showError("Failed to fetch market data: " + t.getMessage());
            }
        });
    }

    /**
     * Split the total into two dice values
     */
    private void rollDice(int totalDice) {
        // Picks the smallest first face i in 1..6 whose complement totalDice - i is also in 1..6.
        // For 9: i=1 leaves 8, i=2 leaves 7, i=3 leaves 6, giving 3 + 6; for 7 it gives 1 + 6. A
        // total outside 2..12 matches nothing, so both faces stay 1 and the screen shows 1 + 1 =
        // 2.
        int dice1 = 1, dice2 = 1;

        for (int i = 1; i <= 6; i++) {
            int remaining = totalDice - i;
            if (remaining > 0 && remaining <= 6) {
                dice1 = i;
                dice2 = remaining;
                break;
            }
        }

        animateDiceRoll(dice1, dice2);
    }

    /**
     * Animate dice and show final result
     */
    private void animateDiceRoll(final int dice1Result, final int dice2Result) {

        final int[] blueDiceImages = {R.drawable.dice_blue_one, R.drawable.dice_blue_two, R.drawable.dice_blue_three, R.drawable.dice_blue_four,
                R.drawable.dice_blue_five, R.drawable.dice_blue_six};

        // Both dice make one full turn in 1000 ms, and the set below plays them at the same time.
        ObjectAnimator roll1 = ObjectAnimator.ofFloat(diceOne, "rotation", 0f, 360f);
        roll1.setDuration(1000);

        ObjectAnimator roll2 = ObjectAnimator.ofFloat(diceTwo, "rotation", 0f, 360f);
        roll2.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(roll1, roll2);
        animatorSet.start();

        // Faces are swapped in only when the spin ends. Index value - 1 maps faces 1..6 onto the
        // six drawables, and rollDice keeps the values in that range.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                diceOne.setImageResource(blueDiceImages[dice1Result - 1]);
                diceTwo.setImageResource(blueDiceImages[dice2Result - 1]);

                txtResult.setText("Result: " + dice1Result + " + " + dice2Result + " = " + (dice1Result + dice2Result));
            }
        });
    }

    private void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the self-reposting runnable would keep fetching after the activity is
        // destroyed.
        gameHandler.removeCallbacks(gameRunnable);  // Stop the game loop
    }
}
