/*
 * Body for a Seven Up Down call: action and key plus the user and game ids, all sent as strings.
 */
package com.calvolix.sara789.Model.SevenUpDownModel;

public class SevenUpDownRequest {
    private String action;
    private String key;
    private String userId;
    private String gameId;

    public SevenUpDownRequest(String action, String key, String userId, String gameId) {
        this.action = action;
        this.key = key;
        this.userId = userId;
        this.gameId = gameId;
    }
}
