/*
 * Declares the Retrofit calls for the load board: reading search needs, finding shipments by
 * filter or by id, and saving, listing and removing search filters. Each call returns a Call whose
 * body is an AjaxResult wrapping the typed data. Ids travel in an "ID" request header rather than
 * in the path or query.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.loadBoardNeeds.LoadboardNeedsData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters.SearchFilterData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * This LoadBoardAPIInterface exposes the load board web calls to the server.
 */
public interface LoadBoardAPIInterface {

    /**
     * Relative path, so Retrofit resolves it against the base URL of the client that creates this
     * interface.
     */
    String PATH = "Carrier/LoadBoard/";

    @GET(PATH + "GetSearchNeeds")
    Call<AjaxResult<LoadboardNeedsData>> getSearchNeeds();

    @POST(PATH + "FindShipments")
    Call<AjaxResult<SearchShipmentData>> findShipments(@Body ShipmentSearchFilter searchFilter);

    /**
     * The shipment id goes in the "ID" header of a GET.
     */
    @GET(PATH + "FindShipment")
    Call<AjaxResult<SearchShipmentData>> findShipment(@Header("ID") long shipmentId);

    @POST(PATH + "SaveSearchFilter")
    Call<AjaxResult<SingleMessage>> saveSearchFilter(@Body ShipmentSearchFilter searchFilter);

    @GET(PATH + "GetSearchFilter")
    Call<AjaxResult<SearchFilterData>> getSearchFilters();

    /**
     * Removal is a GET, with the filter id in the "ID" header.
     */
    @GET(PATH + "RemoveSearchFilter")
    Call<AjaxResult<SingleMessage>> removeSearchFilter(@Header("ID") long searchFilterId);
}
