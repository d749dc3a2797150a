/*
 * Carries three tallies of deposit requests, for new, settled and not-found requests, which
 * DepositRequestsListData delivers next to its list. These fields carry no serialized-name
 * annotation, so a Gson mapping would match them by their Java names, and each stays 0 unless a
 * value is set or read in.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest;

/**
 * DepositRequestCountsDto Dto
 */
public class DepositRequestCountsDto {

    private long newRequestsCount;

    private long settledRequestsCount;

    private long notFoundRequestsCount;

    public long getNewRequestsCount() {
        return newRequestsCount;
    }

    public void setNewRequestsCount(long newRequestsCount) {
        this.newRequestsCount = newRequestsCount;
    }

    public long getSettledRequestsCount() {
        return settledRequestsCount;
    }

    public void setSettledRequestsCount(long settledRequestsCount) {
        this.settledRequestsCount = settledRequestsCount;
    }

    public long getNotFoundRequestsCount() {
        return notFoundRequestsCount;
    }

    public void setNotFoundRequestsCount(long notFoundRequestsCount) {
        this.notFoundRequestsCount = notFoundRequestsCount;
    }
}
