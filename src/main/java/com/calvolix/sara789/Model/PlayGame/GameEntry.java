/*
 * Fields only, with no constructor or getters, so its values can be set only by Gson or through
 * reflection.
 */
package com.calvolix.sara789.Model.PlayGame;

/**
 * One bid as sent with save_game; the JSON names are those of AllInOneModelData.
 */
public class GameEntry {
    private String serialNumber;
    private String digits;
    private int points;
    private String gameType;
    private String openClose;
}
