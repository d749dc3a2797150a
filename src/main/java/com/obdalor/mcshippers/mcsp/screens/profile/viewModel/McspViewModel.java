/*
 * Holds the LiveData results of the provider's profile requests for a screen: profile summary,
 * basic info, password, address, documents, trucks, approval, banking details, photo and language.
 * Each set...Observable method calls a repository and stores the LiveData it returns in a field.
 * The matching get...Observable method hands back that stored object, so callers call the setter
 * first, then the getter, and observe what it returns. Most requests go to McspProfileRepository,
 * while photo and language go to CommonProfileRepository.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.viewModel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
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
import com.obdalor.mcshippers.mcsp.screens.profile.service.repository.common.CommonProfileRepository;
import com.obdalor.mcshippers.mcsp.screens.profile.service.repository.mcsp.McspProfileRepository;

/**
 * Extends AndroidViewModel so the stored LiveData references outlive configuration changes of the
 * owning screen, and a recreated view can observe them again.
 */
public class McspViewModel extends AndroidViewModel {

    /**
     * Each field starts null and is written only by its own setter, which overwrites it with
     * whatever object the repository returns; unless that is the same instance, an observer
     * attached earlier gets nothing from the newer call.
     */
    private MutableLiveData<AjaxResult<DocumentsListData>> documentsListObservable;
    private MutableLiveData<AjaxResult<DocumentResponseData>> getDocumentObservable;

    private MutableLiveData<AjaxResult<McspProfileSummary>> summaryObservable;
    private MutableLiveData<AjaxResult<McspBasicInfoData>> basicInfoObservable;

    private MutableLiveData<AjaxResult<PhoneChangeData>> phoneChangeObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> changePasswordObservable;

    private MutableLiveData<AjaxResult<SingleMessage>> saveBankingInfoObservable;
    private MutableLiveData<AjaxResult<BankingInfoData>> bankingInfoObservable;

    private MutableLiveData<AjaxResult<SingleMessage>> saveInfoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveProfilePhotoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveUserLanguageObservable;

    private MutableLiveData<AjaxResult<SingleMessage>> saveAddressObservable;
    private MutableLiveData<AjaxResult<AddressData>> homeAddressObservable;

    private MutableLiveData<AjaxResult<SingleMessage>> saveDocumentObservable;

    private MutableLiveData<AjaxResult<SingleMessage>> saveTruckObservable;
    private MutableLiveData<AjaxResult<TruckResponseData>> getTruckObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> askForApprovalObservable;

    /**
     * The Application is only passed on to AndroidViewModel; no method here reads it.
     */
    public McspViewModel(Application application) {
        super(application);
    }

    /**
     * As in every setter below, an exception thrown by the repository call propagates to the
     * caller before the assignment, so the field keeps its previous value, or null, on failure.
     */
    public void setSummaryObservable() throws Exception {
        summaryObservable = McspProfileRepository.getInstance().getSummary();
    }

    /**
     * The info object is handed to saveMCPowerInfo as is, and the result carries only a
     * SingleMessage, not updated profile data.
     */
    public void setSaveInfoObservable(McspBasicInfo info) throws Exception {
        saveInfoObservable = McspProfileRepository.getInstance().saveMCPowerInfo(info);
    }

    public void setBasicInfoObservable() throws Exception {
        basicInfoObservable = McspProfileRepository.getInstance().getBasicInfo();
    }

    public void setChangePasswordObservable(ChangePasswordModel info) throws Exception {
        changePasswordObservable = McspProfileRepository.getInstance().changePassword(info);
    }

    /**
     * The id is forwarded unchanged; a second call with another id replaces the field, so only the
     * most recently requested document is reachable through the getter.
     */
    public void setGetDocumentObservable(long id) throws Exception {
        getDocumentObservable = McspProfileRepository.getInstance().getDocument(id);
    }

    /**
     * As with documents, only the observable for the most recently requested truck id is kept.
     */
    public void setGetTruckObservable(long id) throws Exception {
        getTruckObservable = McspProfileRepository.getInstance().getTruck(id);
    }

    public void setDocumentsListObservable() throws Exception {
        documentsListObservable = McspProfileRepository.getInstance().getDocumentList();
    }

    public void setSaveAddressObservable(GenericAddress info) throws Exception {
        saveAddressObservable = McspProfileRepository.getInstance().saveAddress(info);
    }

    public void setHomeAddressObservable() throws Exception {
        homeAddressObservable = McspProfileRepository.getInstance().getHomeAddress();
    }

    public void setSaveDocumentObservable(Document info) throws Exception {
        saveDocumentObservable = McspProfileRepository.getInstance().saveDocument(info);
    }

    public void setSaveTruckObservable(Truck info) throws Exception {
        saveTruckObservable = McspProfileRepository.getInstance().saveTruck(info);
    }

    /**
     * Takes no argument and, like the other write calls, yields a SingleMessage result.
     */
    public void setAskForApprovalObservable() throws Exception {
        askForApprovalObservable = McspProfileRepository.getInstance().askForApproval();
    }

    /**
     * Photo upload goes through CommonProfileRepository, the same call UserProfileViewModel makes;
     * the Uri is forwarded without being read here.
     */
    public void setSaveProfilePhotoObservable(Uri photoUri) throws Exception {
        saveProfilePhotoObservable = CommonProfileRepository.getInstance().saveProfilePhoto(photoUri);
    }

    public void setBankingInfoObservable() throws Exception {
        bankingInfoObservable = McspProfileRepository.getInstance().getBankingInfo();
    }

    /**
     * Saving fills only the save field; to show the stored banking details afterwards,
     * setBankingInfoObservable must be called again.
     */
    public void setSaveBankingInfoObservable( BankingInfo bankingInfo ) throws Exception {
        saveBankingInfoObservable = McspProfileRepository.getInstance().saveBankingInfo( bankingInfo );
    }

    /**
     * Language is saved through CommonProfileRepository, the same call UserProfileViewModel uses,
     * and the string is not checked here.
     */
    public void setSaveUserLanguageObservable(String language) throws Exception {
        saveUserLanguageObservable = CommonProfileRepository.getInstance().saveUserLanguage(language);
    }

    /**
     * Like every getter here, returns the field as last assigned: null until the matching setter
     * has run, and possibly a different object after each later set call, so observers should be
     * attached after that call.
     */
    public MutableLiveData<AjaxResult<DocumentsListData>> getDocumentsListObservable() {
        return documentsListObservable;
    }

    public MutableLiveData<AjaxResult<DocumentResponseData>> getGetDocumentObservable() {
        return getDocumentObservable;
    }

    public MutableLiveData<AjaxResult<McspProfileSummary>> getSummaryObservable() {
        return summaryObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveTruckObservable() {
        return saveTruckObservable;
    }

    public MutableLiveData<AjaxResult<McspBasicInfoData>> getBasicInfoObservable() {
        return basicInfoObservable;
    }

    public MutableLiveData<AjaxResult<PhoneChangeData>> getPhoneChangeObservable() {
        return phoneChangeObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getAskForApprovalObservable() {
        return askForApprovalObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getChangePasswordObservable() {
        return changePasswordObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveAddressObservable() {
        return saveAddressObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveDocumentObservable() {
        return saveDocumentObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveInfoObservable() {
        return saveInfoObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveProfilePhotoObservable() {
        return saveProfilePhotoObservable;
    }

    public MutableLiveData<AjaxResult<TruckResponseData>> getGetTruckObservable() {
        return getTruckObservable;
    }

    public MutableLiveData<AjaxResult<BankingInfoData>> getBankingInfoObservable() {
        return bankingInfoObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveBankingInfoObservable() {
        return saveBankingInfoObservable;
    }

    public MutableLiveData<AjaxResult<AddressData>> getHomeAddressObservable() {
        return homeAddressObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveUserLanguageObservable() {
        return saveUserLanguageObservable;
    }

}
