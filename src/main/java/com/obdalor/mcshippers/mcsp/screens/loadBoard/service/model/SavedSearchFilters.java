package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model;

import java.util.List;

/***
 * This class is responsible to transfer the saved search filters data.
 */
public class SavedSearchFilters {
    /**
     * Has no annotations and may be null until it is set.
     */
    private List<ShipmentSearchFilter> filters;

    public List<ShipmentSearchFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<ShipmentSearchFilter> filters) {
        this.filters = filters;
    }
}
