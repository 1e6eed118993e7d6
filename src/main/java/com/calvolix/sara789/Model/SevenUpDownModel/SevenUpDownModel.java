/*
 * Round reply with a single SevenUpDownData object rather than a list.
 */
package com.calvolix.sara789.Model.SevenUpDownModel;

import com.calvolix.sara789.Model.BaseModel;

public class SevenUpDownModel extends BaseModel {
    private SevenUpDownData data;

    public SevenUpDownData getData() {
        return data;
    }
}
