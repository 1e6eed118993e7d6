/*
 * Delhi market reply: status and message plus a list of DehliMarketData rows.
 */
package com.calvolix.sara789.Model.DehliMarketModel;

import com.calvolix.sara789.Model.BaseModel;

import java.util.List;

public class DehliMarketModel extends BaseModel {
    private List<DehliMarketData> data;

    public List<DehliMarketData> getData() {
        return data;
    }
}
