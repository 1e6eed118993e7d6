/*
 * Bid history reply: the shared status and message plus the list of bid rows, which stays null
 * when the JSON has no data.
 */
package com.calvolix.sara789.Model.BidHistoryModel;

import com.calvolix.sara789.Model.BaseModel;

import java.util.List;

public class BidHistoryModel extends BaseModel {
    private List<BidHistoryData> data;

    public List<BidHistoryData> getData() {
        return data;
    }
}
