/*
 * Carries shipment search filters read from the JSON key "SearchFilterList" into a list of
 * ShipmentSearchFilter. The list is null when the key is absent, and the getter returns the
 * instance the object holds rather than a copy.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;

import java.util.List;

public class SearchFilterData {
    @SerializedName("SearchFilterList")
    private List<ShipmentSearchFilter> SearchFilterList;


    public List<ShipmentSearchFilter> getSearchFilterList() {
        return SearchFilterList;
    }

    public void setSearchFilterList(List<ShipmentSearchFilter> searchFilterList) {
        SearchFilterList = searchFilterList;
    }
}
