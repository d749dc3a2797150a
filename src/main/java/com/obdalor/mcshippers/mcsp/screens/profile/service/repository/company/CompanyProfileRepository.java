/*
 * Reads and writes a carrier company's profile sections through the CompanyProfileAPIInterface
 * Retrofit service. These sections are summary, basic info, insurance, equipment and trucks,
 * documents, address, contacts, banking and logo. Every method has one shape: make a new
 * MutableLiveData, create the service proxy from APIClient's client, build the matching Call, and
 * enqueue it with the inherited getGenericCallback bound to that LiveData. The LiveData is then
 * returned at once. Nothing is cached between calls, so two requests made back to back are
 * independent and not ordered relative to each other.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.company;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint.CompanyProfileAPIInterface;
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
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import retrofit2.Call;

public class CompanyProfileRepository extends BaseRepository implements ICompanyProfileRepository
{
    /**
     * One shared instance, created on the first getInstance call. It holds no per-request state,
     * since each method builds its own LiveData and Call.
     */
    private static CompanyProfileRepository companyProfileRepository;

    public static CompanyProfileRepository getInstance()
    {
        if (companyProfileRepository == null)
        {
            companyProfileRepository = new CompanyProfileRepository();
        }

        return companyProfileRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<CarrierProfileSummary>> getSummary() throws Exception
    {
        // A fresh LiveData per call means observers of an earlier summary request never receive
        // this one's result.
        MutableLiveData<AjaxResult<CarrierProfileSummary>> r = new MutableLiveData<>();

        Call<AjaxResult<CarrierProfileSummary>> call = APIClient.getClient()
                .create(CompanyProfileAPIInterface.class)
                .getSummary();

        // enqueue returns at once. The callback from BaseRepository is the only code that writes
        // r, after the response or failure arrives.
        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<CarrierBasicInfoData>> getBasicInfo() throws Exception
    {
        // The result type is CarrierBasicInfoData, while saveBasicInfo sends a bare
        // CarrierBasicInfo and gets back only a SingleMessage.
        MutableLiveData<AjaxResult<CarrierBasicInfoData>> r = new MutableLiveData<>();

        Call<AjaxResult<CarrierBasicInfoData>> call = APIClient.getClient()
                .create(CompanyProfileAPIInterface.class)
                .getBasicInfo();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveBasicInfo(CarrierBasicInfo basicInfo) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        // basicInfo is passed to the endpoint as given, since this method does no validation of
        // its own.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient()
                .create(CompanyProfileAPIInterface.class)
                .saveBasicInfo(basicInfo);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<CarrierInsuranceInfoData>> getInsuranceInfo() throws Exception
    {
        // Mirrors the basic-info pair: reads yield CarrierInsuranceInfoData, and saveInsuranceInfo
        // takes the bare CarrierInsuranceInfo.
        MutableLiveData<AjaxResult<CarrierInsuranceInfoData>> r = new MutableLiveData<>();

        Call<AjaxResult<CarrierInsuranceInfoData>> call = APIClient.getClient()
                .create(CompanyProfileAPIInterface.class)
                .getInsuranceInfo();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveInsuranceInfo(CarrierInsuranceInfo info) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        Call<AjaxResult<SingleMessage>> call = APIClient.getClient()
                .create(CompanyProfileAPIInterface.class)
                .saveInsuranceInfo(info);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<EquipmentInfoData>> getEquipmentInfo() throws Exception
    {
        // Equipment is read as one EquipmentInfoData, while single trucks are saved, fetched or
        // removed by the truck methods below.
        MutableLiveData<AjaxResult<EquipmentInfoData>> r = new MutableLiveData<>();

        Call<AjaxResult<EquipmentInfoData>> call = APIClient.getClient()
                .create(CompanyProfileAPIInterface.class)
                .getEquipmentInfo();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveTruck(Truck truck) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        // The reply is only a SingleMessage, not the stored Truck, so a screen that needs the
        // saved state must call getTruck or getEquipmentInfo afterwards.
        Call<AjaxResult<SingleMessage>> call = APIClient.getClient()
                .create(CompanyProfileAPIInterface.class)
                .saveTruck(truck);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<TruckResponseData>> getTruck(long truckId) throws Exception
    {
        MutableLiveData<AjaxResult<TruckResponseData>> r = new MutableLiveData<>();

        // The proxy is kept in a local before the call is built; the effect matches the chained
        // form used above.
        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // truckId goes to the endpoint unchanged with no range check, so a zero or negative id
        // reaches the server as is.
        Call<AjaxResult<TruckResponseData>> call = apiInterface.getTruck(truckId);
        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> removeTruck(long truckId) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // Removal reports only a SingleMessage. A LiveData returned earlier by getEquipmentInfo is
        // not updated, so that list must be fetched again to show the change.
        Call<AjaxResult<SingleMessage>> call = apiInterface.removeTruck(truckId);
        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveDocument(Document document) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // The Document object is handed to the endpoint as given, and the answer carries no
        // document id, only a SingleMessage.
        Call<AjaxResult<SingleMessage>> call = apiInterface.saveDocument(document);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<DocumentResponseData>> getDocument(long documentId) throws Exception
    {
        MutableLiveData<AjaxResult<DocumentResponseData>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // documentId is forwarded unchanged, like truckId in getTruck, and the result arrives as
        // DocumentResponseData.
        Call<AjaxResult<DocumentResponseData>> call = apiInterface.getDocument(documentId);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<AddressData>> getMainAddress() throws Exception
    {
        MutableLiveData<AjaxResult<AddressData>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // Only the main address is read here, although saveAddress accepts any GenericAddress.
        Call<AjaxResult<AddressData>> call = apiInterface.getMainAddress();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveAddress(GenericAddress genericAddress) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // The shared GenericAddress model is sent, not the AddressData wrapper that getMainAddress
        // yields.
        Call<AjaxResult<SingleMessage>> call = apiInterface.saveAddress(genericAddress);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveContact(Contact contact) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // Saving one contact does not refresh a list obtained from getContactsList; callers must
        // request that list again.
        Call<AjaxResult<SingleMessage>> call = apiInterface.saveContact(contact);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<ContactListData>> getContactsList() throws Exception
    {
        MutableLiveData<AjaxResult<ContactListData>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // The service method is named getContactList, without the extra s used by this repository
        // method.
        Call<AjaxResult<ContactListData>> call = apiInterface.getContactList();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> askForApproval() throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // Sends no arguments and gets back a SingleMessage, the same reply type as the save
        // methods.
        Call<AjaxResult<SingleMessage>> call = apiInterface.askForApproval();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<DocumentsListData>> getDocumentList() throws Exception
    {
        MutableLiveData<AjaxResult<DocumentsListData>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // The whole list comes in one DocumentsListData, while single documents are read by
        // getDocument with their id.
        Call<AjaxResult<DocumentsListData>> call = apiInterface.getDocumentList();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<BankingInfoData>> getBankingInfo() throws Exception
    {
        MutableLiveData<AjaxResult<BankingInfoData>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // Read counterpart of saveBankingInfo, returning BankingInfoData rather than the bare
        // BankingInfo that is sent.
        Call<AjaxResult<BankingInfoData>> call = apiInterface.getBankingInfo();

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveBankingInfo(BankingInfo info) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // info is passed as given, and failures reach the caller only through the AjaxResult set
        // on r.
        Call<AjaxResult<SingleMessage>> call = apiInterface.saveBankingInfo(info);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveCompanyLogo(CompanyLogo companyLogo) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // The logo travels as a CompanyLogo object, not a file Uri, so no storage upload happens
        // here, unlike saveProfilePhoto in the common repository.
        Call<AjaxResult<SingleMessage>> call = apiInterface.saveCompanyLogo(companyLogo);

        call.enqueue(getGenericCallback(r));

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<CompanyLogoResponseData>> getCompanyLogo() throws Exception
    {
        MutableLiveData<AjaxResult<CompanyLogoResponseData>> r = new MutableLiveData<>();

        CompanyProfileAPIInterface apiInterface = APIClient.getClient().create(CompanyProfileAPIInterface.class);

        // Paired with saveCompanyLogo, returning the logo wrapped in CompanyLogoResponseData.
        Call<AjaxResult<CompanyLogoResponseData>> call = apiInterface.getCompanyLogo();

        call.enqueue(getGenericCallback(r));

        return r;
    }
}
