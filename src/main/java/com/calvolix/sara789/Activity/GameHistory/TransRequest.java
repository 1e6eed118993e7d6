/*
 * Request body shared by the per-user calls (bid history, transactions and profile), each of which
 * names its own action.
 */
package com.calvolix.sara789.Activity.GameHistory;

/**
 * A request about one user's rows. The optional type narrows them: "2" withdrawals of
 * getTransaction, "1" won bids of the bid history.
 */
public class TransRequest {
    private String action;
    private String key;
    private String userId;
    private String type;

    public TransRequest(String action, String key, String userId) {
        this.action = action;
        this.key = key;
        this.userId = userId;
    }

    /**
     * Chains to the three-argument form. Without a type, the field stays null and the default Gson
     * converter omits it from the body.
     */
    public TransRequest(String action, String key, String userId, String type) {
        this(action, key, userId);
        this.type = type;
    }
}
