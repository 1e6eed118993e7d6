/*
 * Gson target for a round result; the total is kept as a string, not a number.
 */
package com.calvolix.sara789.Model.SevenUpDownModel;

/**
 * The dice total of one Seven Up Down round, as text.
 */
public class SevenUpDownData {
    private String result;

    public String getResult() {
        return result;
    }
}
