/*
 * Gson target for one transaction row. The value and remark are text, and the date and time arrive
 * as two separate strings.
 */
package com.calvolix.sara789.Model.TransModel;

/**
 * One transaction row; the server sends its date already formatted.
 */
public class TransData {
    private String transactionValue;
    private String transactionRemark;
    private String formattedDate;
    private String trTime;

    public String getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionRemark() {
        return transactionRemark;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public String getTrTime() {
        return trTime;
    }
}
