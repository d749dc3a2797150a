/*
 * Extends the deposit request DTO with the state of one request as shown in a listing: a numeric
 * status and its text form, company ID, creation date, rejection reason and an amount as text.
 * DepositRequestsListData holds a list of these.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest;

/**
 * DepositRequestDtos
 */
public class DepositRequestInfoDto extends DepositRequestDto {

    //region Members

    private String statusStr;
    /**
     * Numeric status code; statusStr holds a text form, and neither value is derived from the
     * other here.
     */
    private long status;
    private long companyID;
    /**
     * Kept as the raw string received; nothing here parses it as a date.
     */
    private String creationDate;
    private String rejectReason;
    /**
     * Has a getter but no setter, so none of this class's methods assigns it.
     */
    private String amountStr;

    //endregion

    //region Properties

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public long getStatus() {
        return status;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    //endregion
}
