/*
 * Sign-up body. All seven values are sent as strings exactly as passed, and with the default Gson
 * converter a null refcode is left out of the JSON.
 */
package com.calvolix.sara789.Model.Register;

public class RegisterRequest {
    private String action;
    private String key;
    private String name;
    private String mobile;
    private String password;
    private String refcode;
    private String mpin;

    public RegisterRequest(String action, String key, String name, String mobile, String password, String refcode, String mpin) {
        this.action = action;
        this.key = key;
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.refcode = refcode;
        this.mpin = mpin;
    }
}
