package com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest;

import java.io.Serializable;

/**
 * DepositRequestDto: a deposit the company reports having made into the bank, sent to
 * CreateDepositRequest (depositRequestID 0) or UpdateDepositRequest. Serializable because it
 * travels in a Bundle under "depositRequest".
 */
public class DepositRequestDto implements Serializable {

    //region Members

    private long depositRequestID;
    private String referenceNumber;
    private String bankName;
    private double amount;
    /**
     * Sent as "dd MMM, yyyy" (e.g. "05 Mar, 2021"); read back in whatever form the server lists it.
     */
    private String depositDate;

    //endregion

    //region Constructors

    public DepositRequestDto() {
    }

    /**
     * Copies only the request's own fields, so editing a listed DepositRequestInfoDto sends a plain
     * DepositRequestDto without the list-only fields (status, dates, amount text).
     */
    public DepositRequestDto(DepositRequestDto other) {
        this.depositRequestID = other.depositRequestID;
        this.referenceNumber = other.referenceNumber;
        this.bankName = other.bankName;
        this.amount = other.amount;
        this.depositDate = other.depositDate;
    }

    //endregion

    //region Properties

    public long getDepositRequestID() {
        return depositRequestID;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDepositDate() {
        return depositDate;
    }

    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }

    //endregion
}
