/*
 * Only the coin field is mapped; Gson ignores any other profile keys in the JSON.
 */
package com.calvolix.sara789.Model.Profile;

/**
 * The user's profile; coin is the balance as text.
 */
public class ProfileData {
    private String coin;

    public String getCoin() {
        return coin;
    }
}
