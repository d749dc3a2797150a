/*
 * Holds one LiveData per company-profile request. Each set method asks the
 * CompanyProfileRepository singleton for a fresh LiveData and stores it in its field. Callers must
 * call the set method first and then observe that field through its getter; until then the getter
 * returns null. Each set call replaces the stored reference, so an observer on the earlier
 * LiveData does not see the new request and must be attached again through the getter. The
 * repository does all the work, and set methods pass on whatever it throws.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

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
import com.obdalor.mcshippers.mcsp.screens.profile.service.repository.company.CompanyProfileRepository;

public class CompanyProfileViewModel extends AndroidViewModel {
    public CompanyProfileViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the carrier profile summary; the result arrives on companySummaryObservable.
     */
    public void setCompanySummaryObservable() throws Exception {
        companySummaryObservable = CompanyProfileRepository.getInstance().getSummary();
    }

    /**
     * The read setters without arguments (basic info, insurance, equipment, main address,
     * contacts, logo, banking, documents) take no input, so what they fetch is chosen entirely
     * inside the repository.
     */
    public void setBasicInfoObservable() throws Exception {
        basicInfoObservable = CompanyProfileRepository.getInstance().getBasicInfo();
    }

    public void setInsuranceInfoObservable() throws Exception {
        insuranceInfoObservable = CompanyProfileRepository.getInstance().getInsuranceInfo();
    }

    /**
     * Save setters pass the given model straight to the repository. The outcome is an AjaxResult
     * of SingleMessage rather than the saved object, so a caller that needs fresh data calls the
     * matching read setter again.
     */
    public void setSaveCompanyInfoObservable(CarrierBasicInfo carrierBasicInfo) throws Exception {
        saveCompanyInfoObservable = CompanyProfileRepository.getInstance().saveBasicInfo(carrierBasicInfo);
    }

    public void setSaveInsuranceInfoObservable(CarrierInsuranceInfo carrierInsuranceInfo) throws Exception {
        saveInsuranceInfoObservable = CompanyProfileRepository.getInstance().saveInsuranceInfo(carrierInsuranceInfo);
    }

    public void setEquipmentInfoObservable() throws Exception {
        equipmentInfoObservable = CompanyProfileRepository.getInstance().getEquipmentInfo();
    }

    public void setSaveContactObservable(Contact contact) throws Exception {
        saveContactObservable = CompanyProfileRepository.getInstance().saveContact(contact);
    }

    public void setSaveTruckObservable(Truck truck) throws Exception {
        saveTruckObservable = CompanyProfileRepository.getInstance().saveTruck(truck);
    }

    /**
     * Fetches one truck by id; the id is passed through without any check here, so any validation
     * happens in the repository.
     */
    public void setGetTruckObservable(long id) throws Exception {
        getTruckObservable = CompanyProfileRepository.getInstance().getTruck(id);
    }
    /**
     * Removing a truck uses a LiveData separate from fetching or saving one, so observers of
     * getTruckObservable are not told about the removal.
     */
    public void setRemoveTruckObservable(long id) throws Exception {
        removeTruckObservable = CompanyProfileRepository.getInstance().removeTruck(id);
    }

    /**
     * Fetches one document by id into getDocumentObservable, separate from the documents list.
     */
    public void setGetDocumentObservable(long docId) throws Exception {
        getDocumentObservable = CompanyProfileRepository.getInstance().getDocument(docId);
    }
    public void setSaveDocumentObservable(Document doc) throws Exception {
        saveDocumentObservable = CompanyProfileRepository.getInstance().saveDocument(doc);
    }

    public void setMainAddressObservable() throws Exception {
        mainAddressObservable = CompanyProfileRepository.getInstance().getMainAddress();
    }
    /**
     * Saving an address does not refresh mainAddressObservable; call setMainAddressObservable
     * again to read it back.
     */
    public void setSaveAddressObservable(GenericAddress genericAddress) throws Exception {
        saveAddressObservable = CompanyProfileRepository.getInstance().saveAddress(genericAddress);
    }



    public void setContactsListObservable() throws Exception {
        contactsListObservable = CompanyProfileRepository.getInstance().getContactsList();
    }

    /**
     * Sends the approval request with no data, and the reply is a single message.
     */
    public void setAskForApprovalObservable() throws Exception {
        askForApprovalObservable = CompanyProfileRepository.getInstance().askForApproval();
    }

    /**
     * The logo is saved and read through two separate fields, so a save does not update
     * getCompanyLogoObservable.
     */
    public void setSaveCompanyLogoObservable(CompanyLogo companyLogo) throws Exception {
        saveCompanyLogoObservable = CompanyProfileRepository.getInstance().saveCompanyLogo(companyLogo);
    }

    public void setGetCompanyLogoObservable() throws Exception {
        getCompanyLogoObservable = CompanyProfileRepository.getInstance().getCompanyLogo();
    }

    public void setBankingInfoObservable() throws Exception {
        bankingInfoObservable = CompanyProfileRepository.getInstance().getBankingInfo();
    }

    public void setSaveBankingInfoObservable(BankingInfo bankingInfo) throws Exception {
        saveBankingInfoObservable = CompanyProfileRepository.getInstance().saveBankingInfo(bankingInfo);
    }

    /**
     * Fetches the full documents list, independent of the single-document request.
     */
    public void setDocumentsListObservable() throws Exception {
        documentsListObservable = CompanyProfileRepository.getInstance().getDocumentList();
    }

    /**
     * Read results: each field holds the typed payload of its request, wrapped in AjaxResult, and
     * stays null until its set method runs.
     */
    private MutableLiveData<AjaxResult<CarrierProfileSummary>> companySummaryObservable;
    private MutableLiveData<AjaxResult<CarrierBasicInfoData>> basicInfoObservable;
    private MutableLiveData<AjaxResult<CarrierInsuranceInfoData>> insuranceInfoObservable;
    private MutableLiveData<AjaxResult<EquipmentInfoData>> equipmentInfoObservable;
    private MutableLiveData<AjaxResult<ContactListData>> contactsListObservable;

    /**
     * Write results: saves, truck removal and the approval request all report through
     * AjaxResult<SingleMessage>, so they can be told apart only by the field they come from, not
     * by type.
     */
    private MutableLiveData<AjaxResult<SingleMessage>> saveInsuranceInfoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveContactObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveTruckObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> removeTruckObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveAddressObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveDocumentObservable;

    private MutableLiveData<AjaxResult<SingleMessage>> askForApprovalObservable;

    private MutableLiveData<AjaxResult<CompanyLogoResponseData>> getCompanyLogoObservable;
    private MutableLiveData<AjaxResult<DocumentsListData>> documentsListObservable;

    /**
     * The same split holds here: the banking, truck, document and address reads carry typed data,
     * while the company-info, banking and logo saves report a SingleMessage.
     */
    private MutableLiveData<AjaxResult<SingleMessage>> saveCompanyInfoObservable;
    private MutableLiveData<AjaxResult<BankingInfoData>> bankingInfoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveBankingInfoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveCompanyLogoObservable;
    private MutableLiveData<AjaxResult<TruckResponseData>> getTruckObservable;
    private MutableLiveData<AjaxResult<DocumentResponseData>> getDocumentObservable;

    private MutableLiveData<AjaxResult<AddressData>> mainAddressObservable;

    /**
     * Getters return the field as it stands. Calling one before its set method gives null, and
     * calling it again after a new set call gives a different LiveData.
     */
    public MutableLiveData<AjaxResult<TruckResponseData>> getGetTruckObservable() {
        return getTruckObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getSaveDocumentObservable() {
        return saveDocumentObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getSaveAddressObservable() {
        return saveAddressObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getAskForApprovalObservable() {
        return askForApprovalObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getSaveTruckObservable() {
        return saveTruckObservable;
    }
    public MutableLiveData<AjaxResult<DocumentResponseData>> getGetDocumentObservable() {
        return getDocumentObservable;
    }
    public MutableLiveData<AjaxResult<AddressData>> getMainAddressObservable() {
        return mainAddressObservable;
    }

    public MutableLiveData<AjaxResult<CarrierProfileSummary>> getCompanySummaryObservable() {
        return companySummaryObservable;
    }

    public MutableLiveData<AjaxResult<CompanyLogoResponseData>> getGetCompanyLogoObservable() {
        return getCompanyLogoObservable;
    }
    public MutableLiveData<AjaxResult<ContactListData>> getContactsListObservable() {
        return contactsListObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getRemoveTruckObservable() {
        return removeTruckObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveCompanyInfoObservable() {
        return saveCompanyInfoObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getSaveCompanyLogoObservable() {
        return saveCompanyLogoObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getSaveContactObservable() {
        return saveContactObservable;
    }
    public MutableLiveData<AjaxResult<SingleMessage>> getSaveInsuranceInfoObservable() {
        return saveInsuranceInfoObservable;
    }

    public MutableLiveData<AjaxResult<CarrierBasicInfoData>> getBasicInfoObservable() {
        return basicInfoObservable;
    }

    public MutableLiveData<AjaxResult<CarrierInsuranceInfoData>> getInsuranceInfoObservable() {
        return insuranceInfoObservable;
    }
    public MutableLiveData<AjaxResult<DocumentsListData>> getDocumentsListObservable() {
        return documentsListObservable;
    }

    public MutableLiveData<AjaxResult<EquipmentInfoData>> getEquipmentInfoObservable() {
        return equipmentInfoObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveBankingInfoObservable() {
        return saveBankingInfoObservable;
    }

    /**
     * Read this only after setBankingInfoObservable has run; saving banking info reports on
     * getSaveBankingInfoObservable instead.
     */
    public MutableLiveData<AjaxResult<BankingInfoData>> getBankingInfoObservable() {
        return bankingInfoObservable;
    }
}
