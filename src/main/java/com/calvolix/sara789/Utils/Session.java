/*
 * Gives every screen the same preferences file, named "session", so a value that one screen
 * writes, such as the market name or content switch, is seen by any Session created later in
 * another screen. All access goes through put and get, and no method removes or clears a key.
 */
package com.calvolix.sara789.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session and the app settings, kept in SharedPreferences. Every getter gives "" when
 * nothing is stored.
 */
public class Session {
    /**
     * Many Session objects can exist at once, and they all see the same data because
     * getSharedPreferences returns one instance per file name.
     */
    private final SharedPreferences prefs;

    public Session(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after a put already sees the new value.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private String get(String key) {
        // put stores only strings, so getString never meets another type under these keys. A
        // missing key and a stored "" read the same.
        return prefs.getString(key, "");
    }

    /**
     * Stored keys differ from the method names in places, as here. Changing a key string leaves
     * any value saved under the old key unread.
     */
    public void setWhatsappNum(String value) {
        put("whtsap", value);
    }

    public void setCallingNum(String value) {
        put("clingnum", value);
    }

    public void setMinimumdeposit(String value) {
        put("minimumdeposit", value);
    }

    public void setMinimumwith(String value) {
        put("minimumwith", value);
    }

    public void setTeleGroup(String value) {
        put("telegroup", value);
    }

    public void setAppVersion(String value) {
        put("appversion", value);
    }

    public void setUpiid(String value) {
        put("upiid", value);
    }

    public void setPrivacyPolicy(String value) {
        put("privacypolicy", value);
    }

    public void setHowToPlay(String value) {
        put("howtoplay", value);
    }

    public void setGameRates(String value) {
        put("gamerates", value);
    }

    public String getGameRates() {
        return get("gamerates");
    }

    public void setAgentPolicy(String value) {
        put("agentpolicy", value);
    }

    public void setIsAgentAllowed(String value) {
        put("isagentallowed", value);
    }

    /**
     * Any getter added for this value must use "allowdelhigame", the key written here, not the
     * SettingsData spelling.
     */
    public void setAllowDelhiGame(String value) {
        put("allowdelhigame", value);
    }

    public void setAllowBombayGame(String value) {
        put("allowbombaygame", value);
    }

    public void setAllowStarline(String value) {
        put("allowstarline", value);
    }

    public void setAllowJackpot(String value) {
        put("allowjackpot", value);
    }

    public void setAllow7UpDown(String value) {
        put("allow7updown", value);
    }

    public void setAllowDragonTiger(String value) {
        put("allowdragontiger", value);
    }

    public void setYtblink(String value) {
        put("ytblink", value);
    }

    public String getYtblink() {
        return get("ytblink");
    }

    /**
     * No SettingsData field carries game rules, so this key is filled only through this setter.
     */
    public void setGamerules(String value) {
        put("gamerules", value);
    }

    public String getGamerules() {
        return get("gamerules");
    }

    public void setNotice(String value) {
        put("notice", value);
    }

    public void setHowitwork(String value) {
        put("hwitwork", value);
    }

    public String getHowitwork() {
        return get("hwitwork");
    }

    public void setRefallow(String value) {
        put("refallow", value);
    }

    public String getRefallow() {
        return get("refallow");
    }

    /**
     * BidHistoryActivity sends this id with its request; if sign-up never stored one, an empty id
     * is sent.
     */
    public void setUserId(String value) {
        put("userid", value);
    }

    public String getUserId() {
        return get("userid");
    }

    public void setIpadd(String value) {
        put("ipadd", value);
    }

    /**
     * LoginActivity goes on to MainActivity only when this holds "YES" (in any case), so sign-in
     * must store exactly that word.
     */
    public void setLoggedIn(String value) {
        put("lgn", value);
    }

    public String getLoggedIn() {
        return get("lgn");
    }

    public void setMid(String value) {
        put("mid", value);
    }

    public String getMid() {
        return get("mid");
    }

    public void setOpcl(String value) {
        put("opcl", value);
    }

    public String getOpcl() {
        return get("opcl");
    }

    /**
     * MainActivity writes a content key here just before opening WebViewComonFragment. The last
     * write wins, so only one content choice is remembered at a time.
     */
    public void setContentSwitch(String value) {
        put("contentswitch", value);
    }

    public String getContentSwitch() {
        return get("contentswitch");
    }

    /**
     * GameCategory shows this value as its title, so with nothing stored the title is empty.
     */
    public void setMarketName(String value) {
        put("marketname", value);
    }

    public String getMarketName() {
        return get("marketname");
    }
}
