package com.calvolix.sara789.Model.DehliMarketModel;

/**
 * One Delhi market; times as "HH:mm".
 */
public class DehliMarketData {
    private String marketid;
    private String mname;
    private String mstarttime;
    private String mclosetime;
    private String resultTime;
    private String result;
    private String yesresult;
    private String playStatus;
    private String mstatus;

    public String getMarketid() {
        return marketid;
    }

    public String getMname() {
        return mname;
    }

    public String getMstarttime() {
        return mstarttime;
    }

    public String getMclosetime() {
        return mclosetime;
    }

    public String getResultTime() {
        return resultTime;
    }

    public String getResult() {
        return result;
    }

    public String getYesresult() {
        return yesresult;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getMstatus() {
        return mstatus;
    }
}
