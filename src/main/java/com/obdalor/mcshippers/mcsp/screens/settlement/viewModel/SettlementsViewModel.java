/*
 * Holds the LiveData handles a settlements screen observes: settlement history, deposit-request
 * lists split into new, rejected and settled, and the results of creating, updating and deleting a
 * deposit request. Each set method asks the SettlementsRepository singleton for a MutableLiveData
 * and stores it in the matching field, and the paired getter returns that field. A set method must
 * therefore run before its getter, or the getter returns null. If the repository throws, the
 * exception reaches the caller and the field keeps its earlier value.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestsListData;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.settlementHistory.SettlementHistoryData;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.repository.SettlementsRepository;

/**
 * State lives only in the seven fields, and each is written by exactly one set method.
 */
public class SettlementsViewModel extends AndroidViewModel {

    /**
     * Null until the matching set method has run at least once.
     */
    private MutableLiveData<AjaxResult<SettlementHistoryData>> settlementHistoryObservable;
    private MutableLiveData<AjaxResult<DepositRequestsListData>> newDepositRequestsObservable;
    private MutableLiveData<AjaxResult<DepositRequestsListData>> rejectedDepositRequestsObservable;
    private MutableLiveData<AjaxResult<DepositRequestsListData>> settledDepositRequestsObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> createDepositRequestObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> updateDepositRequestObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> deleteDepositRequestObservable;

    /**
     * The Application is handed to AndroidViewModel, and nothing else in this class uses it.
     */
    public SettlementsViewModel(Application application) {
        super(application);
    }

    /**
     * Replaces the stored reference with whatever the repository returns, so a caller should read
     * the getter after this call rather than keep an earlier result.
     */
    public void setSettlementHistoryObservable() throws Exception {
        settlementHistoryObservable = SettlementsRepository.getInstance().getSettlementHistory();
    }
    /**
     * Same pattern as the history setter; which requests count as new is decided in the
     * repository.
     */
    public void setNewDepositRequestsObservable() throws Exception {
        newDepositRequestsObservable = SettlementsRepository.getInstance().getAllNewDepositRequests();
    }
    public void setRejectedDepositRequestsObservable() throws Exception {
        rejectedDepositRequestsObservable = SettlementsRepository.getInstance().getAllRejectedDepositRequests();
    }
    public void setSettledDepositRequestsObservable() throws Exception {
        settledDepositRequestsObservable = SettlementsRepository.getInstance().getAllSettledDepositRequests();
    }

    /**
     * The DTO goes to the repository as given, and no fields are checked here.
     */
    public void setCreateDepositRequestObservable(DepositRequestDto depositRequestDto) throws Exception {
        createDepositRequestObservable = SettlementsRepository.getInstance().createDepositRequest(depositRequestDto);
    }

    /**
     * The DTO is forwarded unchanged, so which record is updated depends on the values it already
     * carries.
     */
    public void setUpdateDepositRequestObservable(DepositRequestDto depositRequestDto) throws Exception {
        updateDepositRequestObservable = SettlementsRepository.getInstance().updateDepositRequest(depositRequestDto);
    }

    /**
     * The id is passed straight through; no range or zero check happens here.
     */
    public void setDeleteDepositRequestObservable(long id) throws Exception {
        deleteDepositRequestObservable = SettlementsRepository.getInstance().deleteDepositRequest(id);
    }


    //Getters
    public MutableLiveData<AjaxResult<DepositRequestsListData>> getNewDepositRequestsObservable() {
        // Returns the reference from the last setNewDepositRequestsObservable call, or null if it
        // has never run.
        return newDepositRequestsObservable;
    }
    public MutableLiveData<AjaxResult<DepositRequestsListData>> getRejectedDepositRequestsObservable() {
        return rejectedDepositRequestsObservable;
    }
    public MutableLiveData<AjaxResult<DepositRequestsListData>> getSettledDepositRequestsObservable() {
        return settledDepositRequestsObservable;
    }
    public MutableLiveData<AjaxResult<SettlementHistoryData>> getSettlementHistoryObservable() {
        // Null until setSettlementHistoryObservable has succeeded at least once.
        return settlementHistoryObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getCreateDepositRequestObservable() {
        return createDepositRequestObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getDeleteDepositRequestObservable() {
        // Refers to the result of the most recent delete call only; an earlier delete's LiveData
        // is no longer held here.
        return deleteDepositRequestObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getUpdateDepositRequestObservable() {
        return updateDepositRequestObservable;
    }

}
