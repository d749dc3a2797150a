/*
 * Declares the load-board data calls: a shipment search by filter, a lookup by one shipment ID,
 * the search needs, and listing, removing and saving search filters. Each method returns a
 * MutableLiveData wrapping an AjaxResult rather than the data itself, so callers observe that
 * object to get the result.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.loadBoardNeeds.LoadboardNeedsData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters.SearchFilterData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentData;

import retrofit2.http.Body;
import retrofit2.http.Header;

public interface ILoadboardRepository {
    /**
     * Every method here declares a checked Exception, so callers must catch it or pass it on.
     */
    MutableLiveData<AjaxResult<SearchShipmentData>> findShipments(ShipmentSearchFilter sm) throws Exception;

    MutableLiveData<AjaxResult<SearchShipmentData>> findShipment(@Header("ID") long shipmentID) throws Exception;

    MutableLiveData<AjaxResult<LoadboardNeedsData>> getSearchNeeds() throws Exception;

    MutableLiveData<AjaxResult<SearchFilterData>> getSearchFilters() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> removeSearchFilter(@Header("ID") long shipmentID) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveSearchFilter(@Body ShipmentSearchFilter sm) throws Exception;
}
