/*
 * Pairs one SearchShipmentResult with a search ID, mapped from the keys "shipment" and "searchID".
 * A missing "searchID" leaves the primitive long at 0 rather than null, so 0 cannot be told apart
 * from an absent value.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult;

import com.google.gson.annotations.SerializedName;

public class LoadboardHubSearchResult {

    @SerializedName("searchID")
    private long SearchID;

    @SerializedName("shipment")
    private SearchShipmentResult Shipment;

    public long getSearchID() {
        return SearchID;
    }

    public void setSearchID(long searchID) {
        SearchID = searchID;
    }

    public SearchShipmentResult getShipment() {
        return Shipment;
    }

    public void setShipment(SearchShipmentResult shipment) {
        Shipment = shipment;
    }

}
