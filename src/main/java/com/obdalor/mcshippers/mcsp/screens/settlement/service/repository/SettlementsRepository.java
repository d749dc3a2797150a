/*
 * Implements the settlement repository as a lazily created shared instance that turns each
 * endpoint call into observable data. Every method follows the same steps: it creates a new
 * MutableLiveData, builds a SettlementsAPIInterface proxy from APIClient's Retrofit client, starts
 * the call with enqueue so it runs asynchronously, and returns the LiveData at once. The LiveData
 * is handed to BaseRepository's getGenericCallback, and the repository keeps no other reference to
 * it, so a caller gets a value only by observing the returned object after the response arrives.
 * Each call gets its own LiveData, so observers of one request never see another's result.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.endpoint.SettlementsAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestsListData;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.settlementHistory.SettlementHistoryData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

/**
 * Repository
 */
public class SettlementsRepository extends BaseRepository implements ISettlementsRepository {

    //region Members

    private static SettlementsRepository settlementsRepository;

    //endregion

    //region Init

    public static SettlementsRepository getInstance() {
        // The instance is created on the first call, and later calls return that same object,
        // since the repository holds no per-call state.
        if (settlementsRepository == null) {
            settlementsRepository = new SettlementsRepository();
        }
        return settlementsRepository;
    }

    //endregion

    //region Service Methods

    @Override
    public MutableLiveData<AjaxResult<SettlementHistoryData>> getSettlementHistory() throws Exception {
        // Init LiveData
        MutableLiveData<AjaxResult<SettlementHistoryData>> data = new MutableLiveData<>();
        // Enqueue call
        APIClient.getClient().create(SettlementsAPIInterface.class).getSettlementHistory().enqueue(getGenericCallback(data));
        // return
        return data;
    }

    /**
     * Follows the same flow as the history read; the returned LiveData starts with no value, so
     * observers must not treat the lack of an immediate value as an empty list.
     */
    @Override
    public MutableLiveData<AjaxResult<DepositRequestsListData>> getAllNewDepositRequests() throws Exception {
        // Init LiveData
        MutableLiveData<AjaxResult<DepositRequestsListData>> data = new MutableLiveData<>();
        // Enqueue call
        APIClient.getClient().create(SettlementsAPIInterface.class).getAllNewDepositRequests().enqueue(getGenericCallback(data));
        // return
        return data;
    }

    /**
     * Only the endpoint differs from the new-request read; the payload is the same
     * DepositRequestsListData, including its counts.
     */
    @Override
    public MutableLiveData<AjaxResult<DepositRequestsListData>> getAllRejectedDepositRequests() throws Exception {
        // Init LiveData
        MutableLiveData<AjaxResult<DepositRequestsListData>> data = new MutableLiveData<>();
        // Enqueue call
        APIClient.getClient().create(SettlementsAPIInterface.class).getAllRejectedDepositRequests().enqueue(getGenericCallback(data));
        // return
        return data;
    }

    /**
     * Settled requests come back in the same DepositRequestsListData shape, so one observer type
     * can handle all three lists.
     */
    @Override
    public MutableLiveData<AjaxResult<DepositRequestsListData>> getAllSettledDepositRequests() throws Exception {
        // Init LiveData
        MutableLiveData<AjaxResult<DepositRequestsListData>> data = new MutableLiveData<>();
        // Enqueue call
        APIClient.getClient().create(SettlementsAPIInterface.class).getAllSettledDepositRequests().enqueue(getGenericCallback(data));
        // return
        return data;
    }

    /**
     * The DTO becomes the POST body, and the result carries only a SingleMessage, not the stored
     * request.
     */
    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> createDepositRequest(DepositRequestDto depositRequest) throws Exception {
        // Init LiveData
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        // Enqueue call
        APIClient.getClient().create(SettlementsAPIInterface.class).createDepositRequest(depositRequest).enqueue(getGenericCallback(data));
        // return
        return data;
    }

    /**
     * Uses the same body type as creation; which request is updated depends on the DTO's contents,
     * because no id is passed separately.
     */
    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> updateDepositRequest(DepositRequestDto depositRequest) throws Exception {
        // Init LiveData
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        // Enqueue call
        APIClient.getClient().create(SettlementsAPIInterface.class).updateDepositRequest(depositRequest).enqueue(getGenericCallback(data));
        // return
        return data;
    }

    /**
     * The id goes out as a header through the endpoint, and a network failure after enqueue
     * reaches the callback instead of being thrown from this method.
     */
    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> deleteDepositRequest(long id) throws Exception {
        // Init LiveData
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        // Enqueue call
        APIClient.getClient().create(SettlementsAPIInterface.class).deleteDepositRequest(id).enqueue(getGenericCallback(data));
        // return
        return data;
    }

    //endregion
}
