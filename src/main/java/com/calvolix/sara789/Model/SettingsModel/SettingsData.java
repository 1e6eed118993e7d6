/*
 * Holds one set of app settings. Every value is text, flags included, so each reader decides how
 * to compare them. Field names must match the JSON keys exactly, because renaming a field makes it
 * silently stay null. Several getters rename their field, for example getCallingNum for
 * callingnum. Session has a setter for each value.
 */
package com.calvolix.sara789.Model.SettingsModel;

/**
 * App-wide settings from get_app_controller_data; each field is its JSON name.
 */
public class SettingsData {
    private String whatnum;
    private String callingnum;
    /**
     * Minimum amounts stay text; nothing here parses or checks them.
     */
    private String minimumdeposit;
    private String minimumwith;
    private String telegroup;
    private String appversion;
    private String upiid;
    private String privacypolicy;
    private String howtoplay;
    private String gamerates;
    private String agentpolicy;
    private String isagentallowed;
    /**
     * The JSON spelling here is allowdehligame, while Session stores the value under
     * "allowdelhigame", so the two names differ.
     */
    private String allowdehligame;
    private String allowbombaygame;
    private String allowstarline;
    private String allowjackpot;
    private String allow7updown;
    private String allowdragontiger;
    private String ytblink;
    private String howitwork;
    private String notice;
    /**
     * Keeps the underscore of its JSON key; Session keeps the value under "refallow".
     */
    private String is_allow_reffral;

    public String getWhatsappNum() {
        return whatnum;
    }

    public String getCallingNum() {
        return callingnum;
    }

    public String getMinimumdeposit() {
        return minimumdeposit;
    }

    public String getMinimumwith() {
        return minimumwith;
    }

    public String getTeleGroup() {
        return telegroup;
    }

    public String getAppVersion() {
        return appversion;
    }

    public String getUpiid() {
        return upiid;
    }

    public String getPrivacyPolicy() {
        return privacypolicy;
    }

    public String getHowToPlay() {
        return howtoplay;
    }

    public String getGameRates() {
        return gamerates;
    }

    public String getAgentPolicy() {
        return agentpolicy;
    }

    public String getIsAgentallowed() {
        return isagentallowed;
    }

    public String getAllowdehligame() {
        return allowdehligame;
    }

    public String getAllowbombaygame() {
        return allowbombaygame;
    }

    public String getAllowstarline() {
        return allowstarline;
    }

    public String getAllowjackpot() {
        return allowjackpot;
    }

    public String getAllow7updown() {
        return allow7updown;
    }

    public String getAllowdragontiger() {
        return allowdragontiger;
    }

    public String getYtblink() {
        return ytblink;
    }

    public String getHowitwork() {
        return howitwork;
    }

    public String getNotice() {
        return notice;
    }

    public String getIs_allow_reffral() {
        return is_allow_reffral;
    }
}
