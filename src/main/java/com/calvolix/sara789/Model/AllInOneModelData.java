/*
 * Holds one bid that the All In One game builds before sending. All values are set once in the
 * constructor and only read afterwards, through getters.
 */
package com.calvolix.sara789.Model;

/**
 * One bid of the All In One game. Its field names are the JSON names that GameEntry reads back.
 */
public class AllInOneModelData {
    private String serialNumber;
    private String digits;
    /**
     * points is an int, unlike the text amounts in the reply models, so Gson writes it as a JSON
     * number rather than a string.
     */
    private int points;
    private String gameType;
    private String openClose;

    public AllInOneModelData(String serialNumber, String digits, int points, String gameType, String openClose) {
        this.serialNumber = serialNumber;
        this.digits = digits;
        this.points = points;
        this.gameType = gameType;
        this.openClose = openClose;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDigits() {
        return digits;
    }

    public int getPoints() {
        return points;
    }

    public String getGameType() {
        return gameType;
    }

    public String getOpenClose() {
        return openClose;
    }
}
