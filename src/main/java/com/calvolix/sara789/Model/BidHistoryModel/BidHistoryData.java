/*
 * Gson fills these fields from JSON keys that match their names exactly. With no setters, a row
 * cannot be changed once it is parsed.
 */
package com.calvolix.sara789.Model.BidHistoryModel;

/**
 * One bid the user placed; the server sends its date already formatted.
 */
public class BidHistoryData {
    private String marketName;
    private String openClose;
    private String gameNumber;
    private String gameType;
    /**
     * Amounts arrive as text and are not parsed here; any arithmetic or formatting happens in the
     * code that displays them.
     */
    private String betAmount;
    private String winValue;
    private String formattedDate;
    private String gameTime;

    public String getMarketName() {
        return marketName;
    }

    public String getOpenClose() {
        return openClose;
    }

    public String getGameNumber() {
        return gameNumber;
    }

    public String getGameType() {
        return gameType;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public String getWinValue() {
        return winValue;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public String getGameTime() {
        return gameTime;
    }
}
