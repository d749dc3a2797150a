package com.obdalor.mcshippers.mcsp.screens.settlement.service.model.settlementHistory;

/**
 * SettlementHistoryDto: one row of the settlement history (an entry of the company's account).
 * Like the deposit request rows, the date and amount come as server-formatted text.
 */
public class SettlementHistoryDto {

    //region Members

    private String description;
    /**
     * Shown through DateTimeUtils.getDate.
     */
    private String creationDate;
    private String amountStr;

    //endregion

    //region Properties

    public String getDescription() {
        return description;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getAmountStr() {
        return amountStr;
    }

    //endregion
}
