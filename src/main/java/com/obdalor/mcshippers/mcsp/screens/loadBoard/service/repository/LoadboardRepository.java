/*
 * Implements the load-board calls against the remote API through one shared instance. Each method
 * creates a fresh MutableLiveData, builds the LoadBoardAPIInterface service from APIClient's
 * client, starts the matching request asynchronously and returns the LiveData at once, before any
 * response exists. BaseRepository's getGenericCallback is handed that LiveData, so the response
 * can reach the caller only through observers on the returned object.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.endpoint.LoadBoardAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.loadBoardNeeds.LoadboardNeedsData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters.SearchFilterData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class LoadboardRepository extends BaseRepository implements ILoadboardRepository {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static LoadboardRepository _this;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static LoadboardRepository getInstance() {
        if (_this == null)
            _this = new LoadboardRepository();
        return _this;
    }

    @Override
    public MutableLiveData<AjaxResult<SearchShipmentData>> findShipments(ShipmentSearchFilter sm) throws Exception {
        // A new holder per call, so two requests never share one LiveData.
        MutableLiveData<AjaxResult<SearchShipmentData>> data = new MutableLiveData<>();
        // Retrofit's enqueue returns immediately and runs the request in the background, so the
        // return below happens before any response.
        APIClient.getClient().create(LoadBoardAPIInterface.class).findShipments(sm)
                .enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SearchShipmentData>> findShipment(long shipmentID) throws Exception {
        MutableLiveData<AjaxResult<SearchShipmentData>> data = new MutableLiveData<>();
        APIClient.getClient().create(LoadBoardAPIInterface.class).findShipment(shipmentID)
                .enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<LoadboardNeedsData>> getSearchNeeds() throws Exception {
        MutableLiveData<AjaxResult<LoadboardNeedsData>> data = new MutableLiveData<>();
        APIClient.getClient().create(LoadBoardAPIInterface.class).getSearchNeeds()
                .enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SearchFilterData>> getSearchFilters() throws Exception {
        MutableLiveData<AjaxResult<SearchFilterData>> data = new MutableLiveData<>();
        APIClient.getClient().create(LoadBoardAPIInterface.class).getSearchFilters()
                .enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> removeSearchFilter(long shipmentID) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        APIClient.getClient().create(LoadBoardAPIInterface.class).removeSearchFilter(shipmentID)
                .enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveSearchFilter(ShipmentSearchFilter sm) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        APIClient.getClient().create(LoadBoardAPIInterface.class).saveSearchFilter(sm)
                .enqueue(getGenericCallback(data));
        return data;
    }
}
