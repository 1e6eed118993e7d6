/*
 * Settings reply whose data is a list, even though SettingsData holds one app-wide set of values.
 */
package com.calvolix.sara789.Model.SettingsModel;

import com.calvolix.sara789.Model.BaseModel;

import java.util.List;

public class SttingsModel extends BaseModel {
    private List<SettingsData> data;

    public List<SettingsData> getData() {
        return data;
    }
}
