/*
 * Body for get_app_controller_data, which needs only an action and a key.
 */
package com.calvolix.sara789.Model.SettingsModel;

public class SettingsRequest {
    private String action;
    private String key;

    public SettingsRequest(String action, String key) {
        this.action = action;
        this.key = key;
    }
}
