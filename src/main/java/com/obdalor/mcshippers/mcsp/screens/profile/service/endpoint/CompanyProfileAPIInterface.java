/*
 * Declares Retrofit calls for the carrier company profile: summary and approval request, basic
 * info, logo, documents, insurance, address, contacts, banking, equipment and trucks. Each
 * relative path joins PATH to an action name, and Retrofit resolves it against the base URL of
 * whatever Retrofit instance builds the interface. Saves POST the model as the request body and
 * answer with AjaxResult<SingleMessage>. Reads use GET with no body and wrap a data type in
 * AjaxResult. Record ids are sent as an "id" request header, not in the query string or path.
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
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.CompanyLogoResponseData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance.CarrierInsuranceInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance.CarrierInsuranceInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact.Contact;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact.ContactListData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.equipment.EquipmentInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info.CarrierBasicInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info.CarrierBasicInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info.CompanyLogo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.summary.CarrierProfileSummary;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CompanyProfileAPIInterface {

    /**
     * The trailing slash matters because each annotation concatenates PATH directly with the
     * action; for example, PATH + "GetSummaryMV" gives "Carrier/Profile/GetSummaryMV". With no
     * leading slash, the path stays relative to the base URL's own path.
     */
    String PATH = "Carrier/Profile/";


    /* Summary */
    @GET(PATH + "GetSummaryMV")
    Call<AjaxResult<CarrierProfileSummary>> getSummary();

    /**
     * Sent as a GET with no body; the reply carries only a SingleMessage.
     */
    @GET(PATH + "AskForApproval")
    Call<AjaxResult<SingleMessage>> askForApproval();

    /* Basic Info */
    @POST(PATH + "SaveBasicInfo")
    Call<AjaxResult<SingleMessage>> saveBasicInfo(@Body CarrierBasicInfo profileBasicInfo);

    @GET(PATH + "GetBasicInfo")
    Call<AjaxResult<CarrierBasicInfoData>> getBasicInfo();


    /* Logo */
    @POST(PATH + "SaveCompanyLogo")
    Call<AjaxResult<SingleMessage>> saveCompanyLogo(@Body CompanyLogo logo);

    @GET(PATH + "GetCompanyLogo")
    Call<AjaxResult<CompanyLogoResponseData>> getCompanyLogo();


    /* Documents */
    @POST(PATH + "SaveDocument")
    Call<AjaxResult<SingleMessage>> saveDocument(@Body Document document);

    /**
     * Lists documents by basic info only; the full content of one document comes from getDocument
     * by its id.
     */
    @GET(PATH + "GetDocumentsBasicInfo")
    Call<AjaxResult<DocumentsListData>> getDocumentList();

    /**
     * The long id is written into an "id" request header as its decimal string, so 42 is sent as
     * "42".
     */
    @GET(PATH + "GetDocument")
    Call<AjaxResult<DocumentResponseData>> getDocument(@Header("id") long id);


    /* Insurance */
    @POST(PATH + "SaveInsuranceInfo")
    Call<AjaxResult<SingleMessage>> saveInsuranceInfo(@Body CarrierInsuranceInfo insuranceInfo);

    @GET(PATH + "GetInsuranceInfo")
    Call<AjaxResult<CarrierInsuranceInfoData>> getInsuranceInfo();


    /* Address */
    @POST(PATH + "SaveAddress")
    Call<AjaxResult<SingleMessage>> saveAddress(@Body GenericAddress address);

    @GET(PATH + "GetMainAddress")
    Call<AjaxResult<AddressData>> getMainAddress();



    /* Contacts */
    @POST(PATH + "SaveContact")
    Call<AjaxResult<SingleMessage>> saveContact(@Body Contact contact);

    @GET(PATH + "GetContactList")
    Call<AjaxResult<ContactListData>> getContactList();


    /* Banking Info */
    @POST(PATH + "SaveBankingInfo")
    Call<AjaxResult<SingleMessage>> saveBankingInfo(@Body BankingInfo bankingInfo);

    @GET(PATH + "GetBankingInfo")
    Call<AjaxResult<BankingInfoData>> getBankingInfo();


    /* Equipment Info */
    @GET(PATH + "GetEquipmentInfo")
    Call<AjaxResult<EquipmentInfoData>> getEquipmentInfo();


    /* Trucks */
    @POST(PATH + "SaveTruck")
    Call<AjaxResult<SingleMessage>> saveTruck(@Body Truck truck);

    /**
     * Removal is a GET that carries the truck id in the "id" header, the same header getTruck
     * uses.
     */
    @GET(PATH + "RemoveTruck")
    Call<AjaxResult<SingleMessage>> removeTruck(@Header("id") long selectedTruckId);

    @GET(PATH + "GetTruckInfo")
    Call<AjaxResult<TruckResponseData>> getTruck(@Header("id") long selectedTruckId);

}
