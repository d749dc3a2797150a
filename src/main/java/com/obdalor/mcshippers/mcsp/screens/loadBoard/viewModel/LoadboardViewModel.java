/*
 * Holds the LiveData handles for the load board's server calls. Each set method replaces its field
 * with whatever the matching LoadboardRepository method returns, and the matching get method
 * returns that field. A caller must therefore call the setter before the getter, or it gets null.
 * After every setter call the caller must observe the object it now returns, because observers
 * attached to the previous object are not moved over.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.loadBoardNeeds.LoadboardNeedsData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters.SearchFilterData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentData;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.repository.LoadboardRepository;

public class LoadboardViewModel extends AndroidViewModel {

    /**
     * Written by both setFindShipmentsV2 and setFindShipments, so whichever ran last decides what
     * getFindShipmentsObservable returns.
     */
    private MutableLiveData<AjaxResult<SearchShipmentData>> findShipmentsObservable;
    private MutableLiveData<AjaxResult<LoadboardNeedsData>> loadBoardNeedsObservable;


    private MutableLiveData<AjaxResult<SearchFilterData>> searchFilterDataObservable;

    private MutableLiveData<AjaxResult<SearchShipmentData>> findShipmentObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveSearchFilterObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> removeSearchFilterObservable;

    public LoadboardViewModel(Application application) {
        super(application);
    }

    /**
     * Searches with a full filter; the result lands in the same field as the single-id lookup
     * below.
     */
    public void setFindShipmentsV2(ShipmentSearchFilter shipmentSearchFilter) throws Exception {
        findShipmentsObservable = LoadboardRepository.getInstance().findShipments(shipmentSearchFilter);
    }

    /**
     * Fetches by shipment id through findShipment but writes to findShipmentsObservable, not
     * findShipmentObservable, so callers read the result with getFindShipmentsObservable.
     */
    public void setFindShipments(long shipmentId) throws Exception {
        findShipmentsObservable = LoadboardRepository.getInstance().findShipment(shipmentId);
    }

    public MutableLiveData<AjaxResult<SearchShipmentData>> getFindShipmentsObservable() {
        return findShipmentsObservable;
    }

    /**
     * If the repository throws, the exception reaches the caller and the field keeps its previous
     * value; the same holds for every setter here.
     */
    public void setLoadBoardNeedsObservable() throws Exception {
        loadBoardNeedsObservable = LoadboardRepository.getInstance().getSearchNeeds();
    }

    public MutableLiveData<AjaxResult<LoadboardNeedsData>> getLoadBoardNeedsObservable() {
        return loadBoardNeedsObservable;
    }

    public void setSearchFilterDataObservable() throws Exception {
        searchFilterDataObservable = LoadboardRepository.getInstance().getSearchFilters();
    }

    /**
     * Save and remove each have their own field, so their replies can be observed separately from
     * the filter list loaded by setSearchFilterDataObservable.
     */
    public void setSaveSearchFilterObservable(ShipmentSearchFilter searchFilter) throws Exception {
        saveSearchFilterObservable = LoadboardRepository.getInstance().saveSearchFilter(searchFilter);
    }

    public void setRemoveSearchFilterObservable(long filterId) throws Exception {
        removeSearchFilterObservable = LoadboardRepository.getInstance().removeSearchFilter(filterId);
    }


    public MutableLiveData<AjaxResult<SearchFilterData>> getSearchFilterDataObservable() {
        return searchFilterDataObservable;
    }

    public MutableLiveData<AjaxResult<SearchShipmentData>> getFindShipmentObservable() {
        return findShipmentObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveSearchFilterObservable() {
        return saveSearchFilterObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getRemoveSearchFilterObservable() {
        return removeSearchFilterObservable;
    }

}
