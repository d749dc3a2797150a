/*
 * Declares the profile operations for the MCSP user: reading the summary, basic info, home
 * address, document list, single documents, trucks and banking info, and saving basic info,
 * trucks, documents, addresses, banking info and a new password, plus an approval request. Every
 * method returns a MutableLiveData wrapping an AjaxResult, so the outcome arrives later through
 * the LiveData rather than as the return value, and every method is declared to throw Exception,
 * which callers must catch or declare.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.mcsp;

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
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.ChangePasswordModel;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.McspBasicInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.McspBasicInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.McspProfileSummary;

/**
 * Every read method's payload type ends in Data or is the summary, while every save method yields
 * a SingleMessage, so callers of a save get back a message and not the stored object.
 */
public interface IMcspProfileRepository {
    MutableLiveData<AjaxResult<McspProfileSummary>> getSummary() throws Exception;

    MutableLiveData<AjaxResult<McspBasicInfoData>> getBasicInfo() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveMCPowerInfo(McspBasicInfo basicInfo) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveTruck(Truck truck) throws Exception;

    /**
     * The truck is picked by a primitive long id, so a caller cannot pass null and must supply a
     * number the server knows.
     */
    MutableLiveData<AjaxResult<TruckResponseData>> getTruck(long truckId) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveDocument(Document document) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> changePassword(ChangePasswordModel changePasswordModel) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveAddress(GenericAddress genericAddress) throws Exception;

    /**
     * Takes no argument, so the request carries nothing from the caller and relies on the server
     * to know which user is asking.
     */
    MutableLiveData<AjaxResult<SingleMessage>> askForApproval() throws Exception;

    MutableLiveData<AjaxResult<AddressData>> getHomeAddress() throws Exception;

    MutableLiveData<AjaxResult<DocumentsListData>> getDocumentList() throws Exception;

    MutableLiveData<AjaxResult<BankingInfoData>> getBankingInfo() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveBankingInfo(BankingInfo bankingInfo) throws Exception;

    /**
     * Like getTruck, the document is picked by a primitive long id rather than by passing a
     * Document.
     */
    MutableLiveData<AjaxResult<DocumentResponseData>> getDocument(long documentId) throws Exception;
}
