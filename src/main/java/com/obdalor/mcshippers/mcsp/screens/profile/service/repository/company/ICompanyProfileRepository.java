/*
 * Contract for a carrier company's profile sections. Each method returns a LiveData that is filled
 * later by an asynchronous request instead of returning data directly. Every method declares the
 * checked Exception, so callers must catch it or declare it even for plain reads.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.company;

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

/**
 * The one shown implementation makes a new LiveData per call, so observers must attach to the
 * returned object each time.
 */
public interface ICompanyProfileRepository
{
    /**
     * Delivers the profile summary in a CarrierProfileSummary once the request ends.
     */
    MutableLiveData<AjaxResult<CarrierProfileSummary>> getSummary() throws Exception;

    MutableLiveData<AjaxResult<CarrierBasicInfoData>> getBasicInfo() throws Exception;

    /**
     * Save methods receive only a SingleMessage, so callers re-read the section to see stored
     * values.
     */
    MutableLiveData<AjaxResult<SingleMessage>> saveBasicInfo(CarrierBasicInfo basicInfo) throws Exception;

    MutableLiveData<AjaxResult<CarrierInsuranceInfoData>> getInsuranceInfo() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveInsuranceInfo(CarrierInsuranceInfo data) throws Exception;

    MutableLiveData<AjaxResult<EquipmentInfoData>> getEquipmentInfo() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveTruck(Truck truck) throws Exception;

    /**
     * The id is passed to the server unchanged, with no check on its value.
     */
    MutableLiveData<AjaxResult<TruckResponseData>> getTruck(long truckId) throws Exception;

    /**
     * Removing a truck does not refresh equipment data already delivered to observers.
     */
    MutableLiveData<AjaxResult<SingleMessage>> removeTruck(long truckId) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveDocument(Document document) throws Exception;

    /**
     * Reads one document by id, as getDocumentList returns them all at once.
     */
    MutableLiveData<AjaxResult<DocumentResponseData>> getDocument(long documentId) throws Exception;

    MutableLiveData<AjaxResult<AddressData>> getMainAddress() throws Exception;

    /**
     * Accepts any GenericAddress, while the read side offers only getMainAddress.
     */
    MutableLiveData<AjaxResult<SingleMessage>> saveAddress(GenericAddress address) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveContact(Contact contact) throws Exception;

    MutableLiveData<AjaxResult<ContactListData>> getContactsList() throws Exception;

    /**
     * Takes no payload and answers with a SingleMessage.
     */
    MutableLiveData<AjaxResult<SingleMessage>> askForApproval() throws Exception;

    MutableLiveData<AjaxResult<DocumentsListData>> getDocumentList() throws Exception;

    MutableLiveData<AjaxResult<BankingInfoData>> getBankingInfo() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveBankingInfo(BankingInfo info) throws Exception;

    /**
     * Takes a CompanyLogo model rather than a file Uri.
     */
    MutableLiveData<AjaxResult<SingleMessage>> saveCompanyLogo(CompanyLogo companyLogo) throws Exception;

    /**
     * The logo comes back wrapped in CompanyLogoResponseData.
     */
    MutableLiveData<AjaxResult<CompanyLogoResponseData>> getCompanyLogo() throws Exception;
}
