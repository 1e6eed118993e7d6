/*
 * Transaction reply: status, message and the list of TransData rows.
 */
package com.calvolix.sara789.Model.TransModel;

import com.calvolix.sara789.Model.BaseModel;

import java.util.List;

public class TransModel extends BaseModel {
    private List<TransData> data;

    public List<TransData> getData() {
        return data;
    }
}
