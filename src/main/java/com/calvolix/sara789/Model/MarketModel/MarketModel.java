/*
 * Market list reply; data stays null if the JSON carries no data field.
 */
package com.calvolix.sara789.Model.MarketModel;

import com.calvolix.sara789.Model.BaseModel;

import java.util.List;

public class MarketModel extends BaseModel {
    private List<Marketdata> data;

    public List<Marketdata> getData() {
        return data;
    }
}
