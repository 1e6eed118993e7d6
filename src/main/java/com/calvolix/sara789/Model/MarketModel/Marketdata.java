/*
 * Plain Gson target for one market row. Every value, including status and times, stays text, so
 * comparisons and time parsing are left to callers.
 */
package com.calvolix.sara789.Model.MarketModel;

/**
 * One market; mstatus "1" running, "2" holiday, else closed; times as "HH:mm".
 */
public class Marketdata {
    private String marketid;
    private String mname;
    private String mstarttime;
    private String mclosetime;
    private String result;
    private String mstatus;
    /**
     * Keeps the JSON key's underscore, because the default Gson matches field names exactly, with
     * no naming policy.
     */
    private String is_op_cl;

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

    public String getResult() {
        return result;
    }

    public String getMstatus() {
        return mstatus;
    }

    public String getIs_op_cl() {
        return is_op_cl;
    }
}
