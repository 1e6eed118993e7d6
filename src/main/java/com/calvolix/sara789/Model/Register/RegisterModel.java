/*
 * Sign-up reply: status, message and one RegisterData, which is null if absent.
 */
package com.calvolix.sara789.Model.Register;

import com.calvolix.sara789.Model.BaseModel;

public class RegisterModel extends BaseModel {
    private RegisterData data;

    public RegisterData getData() {
        return data;
    }
}
