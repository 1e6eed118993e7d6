/*
 * Profile reply holding a single ProfileData object, not a list.
 */
package com.calvolix.sara789.Model.Profile;

import com.calvolix.sara789.Model.BaseModel;

public class ProfileModel extends BaseModel {
    private ProfileData data;

    public ProfileData getData() {
        return data;
    }
}
