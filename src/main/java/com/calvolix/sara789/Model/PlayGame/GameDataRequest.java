/*
 * Body of one bet submission. It sends the market, the user, the total coins as text and the list
 * of GameEntry bids together in a single save request.
 */
package com.calvolix.sara789.Model.PlayGame;

import java.util.List;

public class GameDataRequest {
    private String key;
    private String mid;
    private String marketName;
    private String action;
    private String totalCoins;
    private String userId;
    private List<GameEntry> games;

    public GameDataRequest(String key, String mid, String marketName, String action, String totalCoins, String userId, List<GameEntry> games) {
        this.key = key;
        this.mid = mid;
        this.marketName = marketName;
        this.action = action;
        this.totalCoins = totalCoins;
        this.userId = userId;
        this.games = games;
    }
}
