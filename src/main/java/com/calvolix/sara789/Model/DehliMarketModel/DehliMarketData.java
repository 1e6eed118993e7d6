/*
 * Extends Marketdata, so Gson fills both the inherited market fields and these three from the same
 * JSON object.
 */
package com.calvolix.sara789.Model.DehliMarketModel;

import com.calvolix.sara789.Model.MarketModel.Marketdata;

/**
 * One Delhi market: a market with its result time, yesterday's result and a play status.
 */
public class DehliMarketData extends Marketdata {
    private String resultTime;
    private String yesresult;
    private String playStatus;

    public String getResultTime() {
        return resultTime;
    }

    public String getYesresult() {
        return yesresult;
    }

    public String getPlayStatus() {
        return playStatus;
    }
}
