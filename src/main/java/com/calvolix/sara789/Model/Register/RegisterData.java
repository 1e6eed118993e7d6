/*
 * User record returned by sign-up. Its userId and ipadd have matching setters in Session.
 */
package com.calvolix.sara789.Model.Register;

public class RegisterData {
    private String userId;
    private String name;
    private String ipadd;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getIpadd() {
        return ipadd;
    }
}
