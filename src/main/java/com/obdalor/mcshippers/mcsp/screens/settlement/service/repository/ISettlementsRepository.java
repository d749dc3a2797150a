/*
 * Contract for settlement data access, with one method per endpoint in SettlementsAPIInterface and
 * matching parameters. Each method returns a MutableLiveData at once, which callers observe for
 * the AjaxResult instead of receiving a value directly, and every method declares Exception. The
 * Retrofit annotations on the parameters here copy the endpoint interface, and requests are built
 * from that interface's annotations.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestsListData;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.settlementHistory.SettlementHistoryData;

import retrofit2.http.Body;
import retrofit2.http.Header;

/**
 * ISettlementsRepository interface
 */
public interface ISettlementsRepository {

    MutableLiveData<AjaxResult<SettlementHistoryData>> getSettlementHistory() throws Exception;

    MutableLiveData<AjaxResult<DepositRequestsListData>> getAllNewDepositRequests() throws Exception;

    MutableLiveData<AjaxResult<DepositRequestsListData>> getAllRejectedDepositRequests() throws Exception;

    MutableLiveData<AjaxResult<DepositRequestsListData>> getAllSettledDepositRequests() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> createDepositRequest(@Body DepositRequestDto depositRequest) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> updateDepositRequest(@Body DepositRequestDto depositRequest) throws Exception;

    /**
     * The id is passed straight through to the endpoint, which sends it as a header.
     */
    MutableLiveData<AjaxResult<SingleMessage>> deleteDepositRequest(@Header("id") long id) throws Exception;
}
