/*
 * Declares each server call the app makes. Every method posts its request object as a JSON body to
 * the same relative path "api", and its return type only chooses which model Gson parses the
 * answer into. Callers receive a Call that does nothing until they enqueue or execute it.
 * MainActivity, BidHistoryActivity and ProfileDataHelper all enqueue theirs, so replies arrive
 * asynchronously.
 */
package com.calvolix.sara789.RetroFit;

import com.calvolix.sara789.Activity.GameHistory.TransRequest;
import com.calvolix.sara789.Model.BaseModel;
import com.calvolix.sara789.Model.BidHistoryModel.BidHistoryModel;
import com.calvolix.sara789.Model.DehliMarketModel.DehliMarketModel;
import com.calvolix.sara789.Model.MarketModel.MarketModel;
import com.calvolix.sara789.Model.MarketModel.MarketRequest;
import com.calvolix.sara789.Model.PlayGame.GameDataRequest;
import com.calvolix.sara789.Model.Profile.ProfileModel;
import com.calvolix.sara789.Model.Register.RegisterModel;
import com.calvolix.sara789.Model.Register.RegisterRequest;
import com.calvolix.sara789.Model.SettingsModel.SettingsRequest;
import com.calvolix.sara789.Model.SettingsModel.SttingsModel;
import com.calvolix.sara789.Model.SevenUpDownModel.SevenUpDownModel;
import com.calvolix.sara789.Model.SevenUpDownModel.SevenUpDownRequest;
import com.calvolix.sara789.Model.TransModel.TransModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every request names its action, so all calls post to the one endpoint of the game server.
 */
public interface ApiInterface {

    @POST("api")
    Call<SttingsModel> getSettings(@Body SettingsRequest request);

    @POST("api")
    Call<RegisterModel> registerUser(@Body RegisterRequest request);

    /**
     * TransRequest serves three calls here; only the action string inside it tells them apart.
     */
    @POST("api")
    Call<TransModel> getTrans(@Body TransRequest request);

    @POST("api")
    Call<SevenUpDownModel> getSevenupDown(@Body SevenUpDownRequest request);

    /**
     * A bet submission returns only a status and a message, with no data.
     */
    @POST("api")
    Call<BaseModel> saveGameData(@Body GameDataRequest request);

    @POST("api")
    Call<MarketModel> getMarkets(@Body MarketRequest request);

    /**
     * Same request type as getMarkets; only the action value selects the Delhi list.
     */
    @POST("api")
    Call<DehliMarketModel> getDehliMarkets(@Body MarketRequest request);

    @POST("api")
    Call<ProfileModel> getProfile(@Body TransRequest request);

    @POST("api")
    Call<BidHistoryModel> getBidHistory(@Body TransRequest request);
}
