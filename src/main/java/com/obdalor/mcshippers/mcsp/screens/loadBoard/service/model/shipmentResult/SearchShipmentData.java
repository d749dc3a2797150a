/*
 * Extends SingleMessage with a search response made of a search ID, a flag under "IsMCSP" and the
 * list of matching SearchShipmentResult rows. Keys here are capitalized, such as "SearchID", while
 * LoadboardHubSearchResult reads "searchID". The two classes therefore match differently cased
 * JSON.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;

import java.io.Serializable;
import java.util.List;

public class SearchShipmentData extends SingleMessage implements Serializable {

    @SerializedName("IsMCSP")
    private boolean isMCSP;

    @SerializedName("SearchID")
    private long searchID;

    @SerializedName("SearchShipmentResult")
    private List<SearchShipmentResult> searchShipmentResult;

    public List<SearchShipmentResult> getSearchShipmentResult() {
        return searchShipmentResult;
    }

    public void setSearchShipmentResult(List<SearchShipmentResult> searchShipmentResult) {
        this.searchShipmentResult = searchShipmentResult;
    }

    /**
     * Because the field itself is named isMCSP, the accessors become isMCSP and setMCSP. Gson
     * ignores accessors and binds the field directly, so only the field and its key matter for
     * mapping.
     */
    public boolean isMCSP() {
        return isMCSP;
    }

    public void setMCSP(boolean MCSP) {
        isMCSP = MCSP;
    }

    public long getSearchID() {
        return searchID;
    }

    public void setSearchID(long searchID) {
        this.searchID = searchID;
    }
}
