/*
 * Payload of the settlement history endpoint: a list of history entries together with a balance,
 * an account identifier, a flag and a country value. Each field is tied to its JSON key by
 * @SerializedName and marked @Expose, which matters when Gson is built to exclude fields that lack
 * that annotation.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.service.model.settlementHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SettlementHistoryData
 */
public class SettlementHistoryData {

    //region Members

    @SerializedName("SettlementHistory")
    @Expose
    private List<SettlementHistoryDto> settlementHistoryList;

    /**
     * The balance is held as text, so any arithmetic needs parsing first.
     */
    @SerializedName("Balance")
    @Expose
    private String balance;

    @SerializedName("TAccID")
    @Expose
    private String taccId;

    @SerializedName("IsCR")
    @Expose
    private boolean isCR;

    /**
     * The JSON key is matched exactly as spelled here, while the accessors below are named
     * getLoggedCountry and setLoggedCountry.
     */
    @SerializedName("LogggedCountry")
    @Expose
    private String logggedCountry;

    //endregion

    //region Properties

    public List<SettlementHistoryDto> getSettlementHistoryList() {
        return settlementHistoryList;
    }

    public void setSettlementHistoryList(List<SettlementHistoryDto> settlementHistoryList) {
        this.settlementHistoryList = settlementHistoryList;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLoggedCountry() {
        return logggedCountry;
    }

    public void setLoggedCountry(String loggedCountry) {
        this.logggedCountry = loggedCountry;
    }

    /**
     * Read-only through this class: there is no setter for taccId.
     */
    public String getTaccId() {
        return taccId;
    }

    /**
     * The accessor pair for the IsCR key follows the is/set pattern as isCR and setCR.
     */
    public void setCR(boolean CR) {
        isCR = CR;
    }

    public boolean isCR() {
        return isCR;
    }

    //endregion
}
