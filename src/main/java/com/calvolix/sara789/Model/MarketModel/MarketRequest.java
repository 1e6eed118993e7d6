/*
 * Body for both market list calls; MainActivity sends it with mid set to null.
 */
package com.calvolix.sara789.Model.MarketModel;

public class MarketRequest {
    private String action;
    private String key;
    private String mid;

    public MarketRequest(String action, String key, String mid) {
        this.action = action;
        this.key = key;
        this.mid = mid;
    }
}
