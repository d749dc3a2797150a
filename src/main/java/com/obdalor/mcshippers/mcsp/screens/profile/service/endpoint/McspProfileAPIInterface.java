/*
 * Declares Retrofit calls for the MCPower user's own profile, laid out like the carrier company
 * calls but under a different PATH. It covers the summary and approval request, basic info,
 * documents, home address, banking and trucks. POST calls send the model as the request body and
 * return AjaxResult<SingleMessage>, while GET calls take any id through a request header. The
 * document, address, banking and truck calls use the same model types as the company interface.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.AddressData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.BankingInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.DocumentResponseData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.DocumentsListData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.TruckResponseData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.BankingInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Document;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Truck;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.McspBasicInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.McspBasicInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.McspProfileSummary;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface McspProfileAPIInterface {

    /**
     * A relative path with a trailing slash, joined straight to each action, for example
     * "MCPower/Profile/SaveMCPowerInfo".
     */
    String PATH = "MCPower/Profile/";


    /* Summary */
    @GET(PATH + "GetSummaryMV")
    Call<AjaxResult<McspProfileSummary>> getSummary();

    @GET(PATH + "AskForApproval")
    Call<AjaxResult<SingleMessage>> askForApproval();


    /* Basic Info */
    @POST(PATH + "SaveMCPowerInfo")
    Call<AjaxResult<SingleMessage>> saveMCPowerInfo(@Body McspBasicInfo profileBasicInfo);

    @GET(PATH + "GetBasicInfo")
    Call<AjaxResult<McspBasicInfoData>> getBasicInfo();



    /* Documents */
    @POST(PATH + "SaveDocument")
    Call<AjaxResult<SingleMessage>> saveDocument(@Body Document document);

    @GET(PATH + "GetDocument")
    Call<AjaxResult<DocumentResponseData>> getDocument(@Header("id") long id);

    /**
     * The document list action here is GetDocumentList, and it returns the same DocumentsListData
     * type as the company call.
     */
    @GET(PATH + "GetDocumentList")
    Call<AjaxResult<DocumentsListData>> getDocumentList();



    /* address*/
    @POST(PATH + "SaveAddress")
    Call<AjaxResult<SingleMessage>> saveAddress(@Body GenericAddress address);

    /**
     * Reads the home address, while the company interface reads a main address; both come back as
     * AddressData.
     */
    @GET(PATH + "GetHomeAddress")
    Call<AjaxResult<AddressData>> getHomeAddress();


    /* Banking Info */
    @POST(PATH + "SaveBankingInfo")
    Call<AjaxResult<SingleMessage>> saveBankingInfo(@Body BankingInfo bankingInfo);

    @GET(PATH + "GetBankingInfo")
    Call<AjaxResult<BankingInfoData>> getBankingInfo();


    /* Trucks */
    @POST(PATH + "SaveTruck")
    Call<AjaxResult<SingleMessage>> saveTruck(@Body Truck truck);

    /**
     * The truck id goes in a header named "TruckID", while getTruck below sends it as "id";
     * changing either name changes what the server receives.
     */
    @GET(PATH + "RemoveTruck")
    Call<AjaxResult<SingleMessage>> removeTruck(@Header("TruckID") long selectedTruckId);

    @GET(PATH + "GetTruckInfo")
    Call<AjaxResult<TruckResponseData>> getTruck(@Header("id") long selectedTruckId);
}
