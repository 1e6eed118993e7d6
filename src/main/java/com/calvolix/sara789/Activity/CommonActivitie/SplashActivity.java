/*
 * Startup screen that, when a network is available, fetches the app controller settings once and
 * copies the first settings record into Session. After a two-second delay it opens LoginActivity
 * and closes itself. Other screens read these values from Session: RegisterActivity uses refallow
 * to decide whether to show the referral field, and WebViewComonFragment shows the game rates, the
 * how-it-works text and the video link. With no connection, or on any error or non-success status,
 * a toast appears and the app stays on this screen with no retry.
 */
package com.calvolix.sara789.Activity.CommonActivitie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.calvolix.sara789.Model.SettingsModel.SettingsRequest;
import com.calvolix.sara789.Model.SettingsModel.SttingsModel;
import com.calvolix.sara789.R;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;
import com.calvolix.sara789.Utils.NetworkUtil;
import com.calvolix.sara789.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    // Splash screen timer
    private final int SPLASH_DISPLAY_LENGTH = 2000; // 2000ms = 2 seconds
    /**
     * Session is created in onCreate before loadSettings runs, so the response callback can write
     * into it.
     */
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        session = new Session(this);

        // The network is checked only once, here. When there is no connection, no request is made
        // and the screen never moves on to login.
        if (NetworkUtil.isInternetAvailable(this)) {
            loadSettings();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void loadSettings() {
        SettingsRequest settingsRequest = new SettingsRequest("get_app_controller_data", "API_KEY_PLACEHOLDER");

        // Get the ApiInterface instance
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        // Use Retrofit to make the request
        Call<SttingsModel> call = apiInterface.getSettings(settingsRequest);
        call.enqueue(new Callback<SttingsModel>() {
            @Override
            public void onResponse(Call<SttingsModel> call, Response<SttingsModel> response) {
                // The data list is logged as JSON whenever a body exists, even if the status check
                // below then fails.
                if (response.body() != null) {
                    Log.d("TAG", "loadSettings: " + new Gson().toJson(response.body().getData()));
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Every value comes from index 0 of the data list, so the list must hold
                        // at least one entry; an empty list makes get(0) throw.
                        session.setWhatsappNum(response.body().getData().get(0).getWhatsappNum());
                        session.setCallingNum(response.body().getData().get(0).getCallingNum());
                        session.setMinimumdeposit(response.body().getData().get(0).getMinimumdeposit());
                        session.setMinimumwith(response.body().getData().get(0).getMinimumwith());
                        session.setTeleGroup(response.body().getData().get(0).getTeleGroup());
                        session.setAppVersion(response.body().getData().get(0).getAppVersion());
                        session.setUpiid(response.body().getData().get(0).getUpiid());
                        session.setPrivacyPolicy(response.body().getData().get(0).getPrivacyPolicy());
                        session.setHowToPlay(response.body().getData().get(0).getHowToPlay());
                        session.setGameRates(response.body().getData().get(0).getGameRates());
                        session.setAgentPolicy(response.body().getData().get(0).getAgentPolicy());
                        session.setIsAgentAllowed(response.body().getData().get(0).getIsAgentallowed());
                        session.setAllowDelhiGame(response.body().getData().get(0).getAllowdehligame());
                        session.setAllowBombayGame(response.body().getData().get(0).getAllowbombaygame());
                        session.setAllowStarline(response.body().getData().get(0).getAllowstarline());
                        session.setAllowJackpot(response.body().getData().get(0).getAllowjackpot());
                        session.setAllow7UpDown(response.body().getData().get(0).getAllow7updown());
                        session.setAllowDragonTiger(response.body().getData().get(0).getAllowdragontiger());
                        session.setYtblink(response.body().getData().get(0).getYtblink());
                        session.setGamerules(response.body().getData().get(0).getHowitwork());
                        session.setNotice(response.body().getData().get(0).getNotice());
                        session.setHowitwork(response.body().getData().get(0).getHowitwork());
                        session.setRefallow(response.body().getData().get(0).getIs_allow_reffral());
                        // The delay starts only after Session is filled, so the settings are
                        // already stored when LoginActivity opens. Calling finish keeps the splash
                        // screen off the back stack.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent welIntent = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(welIntent);
                                finish();
                            }
                        }, SPLASH_DISPLAY_LENGTH);
                    } else {
                        // A non-success status shows the server's message, and the app stays on the
                        // splash screen.
                        Toast.makeText(SplashActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Reached on an HTTP error code or an empty body; like the other error paths,
                    // it leaves the user on the splash screen.
                    Toast.makeText(SplashActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SttingsModel> call, Throwable t) {
                // Called for network or parsing failures. If t.getMessage() returns null, string
                // concatenation prints it as null.
                Toast.makeText(SplashActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
