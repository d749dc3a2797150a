/*
 * Declares the Retrofit endpoints for settlement history and deposit requests, all under one
 * relative path that Retrofit resolves against the client's base URL. Each method returns an
 * unstarted Call whose response is parsed into an AjaxResult wrapping the payload type, and
 * SettlementsRepository enqueues these Calls. Reads use GET, creation and update post a
 * DepositRequestDto, and deletion sends only the id.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestsListData;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.settlementHistory.SettlementHistoryData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Settlements API interface
 */
public interface SettlementsAPIInterface {

    /**
     * Ends with a slash so each suffix forms its own path segment, as in
     * Financial/Settlements/GetSettlementHistory.
     */
    String PATH = "Financial/Settlements/";

    @GET(PATH + "GetSettlementHistory")
    Call<AjaxResult<SettlementHistoryData>> getSettlementHistory();

    @GET(PATH + "GetAllNewDepositRequests")
    Call<AjaxResult<DepositRequestsListData>> getAllNewDepositRequests();

    @GET(PATH + "GetAllRejectedDepositRequests")
    Call<AjaxResult<DepositRequestsListData>> getAllRejectedDepositRequests();

    @GET(PATH + "GetAllSettledDepositRequests")
    Call<AjaxResult<DepositRequestsListData>> getAllSettledDepositRequests();

    @POST(PATH + "CreateDepositRequest")
    Call<AjaxResult<SingleMessage>> createDepositRequest(@Body DepositRequestDto depositRequest);

    @POST(PATH + "UpdateDepositRequest")
    Call<AjaxResult<SingleMessage>> updateDepositRequest(@Body DepositRequestDto depositRequest);

    /**
     * The id travels as an HTTP header named id, not as a query parameter or body, so the server
     * must read it from the headers.
     */
    @DELETE(PATH + "DeleteDepositRequest")
    Call<AjaxResult<SingleMessage>> deleteDepositRequest(@Header("id") long id);
}
