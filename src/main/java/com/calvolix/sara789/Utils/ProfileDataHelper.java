/*
 * Wraps the get_profile call. It builds a TransRequest with no type, enqueues it, and turns each
 * outcome into exactly one call on the caller's callback.
 */
package com.calvolix.sara789.Utils;

import android.content.Context;

import com.calvolix.sara789.Activity.GameHistory.TransRequest;
import com.calvolix.sara789.Model.Profile.ProfileData;
import com.calvolix.sara789.Model.Profile.ProfileModel;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the user's profile and hands it to the callback on the main thread.
 */
public class ProfileDataHelper {

    /**
     * onSuccess receives the parsed data object, which can be null if the reply held none;
     * onFailure receives text that can go straight into a toast.
     */
    public interface MarketDataCallback {
        void onSuccess(ProfileData profileData);

        void onFailure(String message);
    }

    /**
     * Returns before the reply arrives; the callback runs later, once per call.
     */
    public static void getProfileData(Context context, String userId, MarketDataCallback callback) {
        TransRequest request = new TransRequest("get_profile", "YOUR_API_KEY", userId);
        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        api.getProfile(request).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                // Three outcomes reach onFailure: an HTTP error or empty body, a status other than
                // "success" (which passes on the server's message), and a network or parse
                // failure.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getMessage());
                    }
                } else {
                    callback.onFailure("Response not successful");
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                // Prefixes the exception text; a null message still yields a string that ends in
                // "null".
                callback.onFailure("Failed to fetch profile data: " + t.getMessage());
            }
        });
    }
}
