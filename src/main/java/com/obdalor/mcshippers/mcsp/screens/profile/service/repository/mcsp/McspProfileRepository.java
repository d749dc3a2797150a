/*
 * Implements the MCSP profile repository as a shared instance whose methods all follow one
 * pattern: make a fresh MutableLiveData, get a Retrofit service proxy from the client that
 * APIClient.getClient() returns, call the matching endpoint method, enqueue that call with the
 * callback getGenericCallback builds around the LiveData, and return the LiveData at once. Because
 * enqueue runs the request asynchronously, the returned LiveData holds no value when the method
 * returns and callers must observe it. All methods but changePassword go through
 * McspProfileAPIInterface.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.mcsp;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint.McspProfileAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint.UserProfileAPIInterface;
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
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class McspProfileRepository extends BaseRepository implements IMcspProfileRepository {

    /**
     * Holds the one shared repository; it stays null until getInstance is first called.
     */
    private static McspProfileRepository userProfileRepository;

    /**
     * Creates the repository on the first call and hands back that same object on every later
     * call, with no locking around the null check.
     */
    public static McspProfileRepository getInstance() {
        if (userProfileRepository == null) {
            userProfileRepository = new McspProfileRepository();
        }
        return userProfileRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<McspProfileSummary>> getSummary() throws Exception {
        // A new LiveData is made per call, so an observer of an earlier call never sees the result
        // of a later one; each screen must observe the object this call returns.
        MutableLiveData<AjaxResult<McspProfileSummary>> data = new MutableLiveData<>();

        // enqueue returns at once and runs the request in the background; the LiveData is handed
        // to getGenericCallback so the callback that fires on completion is tied to this call's
        // LiveData.
        APIClient.getClient().create(McspProfileAPIInterface.class).getSummary().enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<McspBasicInfoData>> getBasicInfo() throws Exception {
        MutableLiveData<AjaxResult<McspBasicInfoData>> data = new MutableLiveData<>();

        APIClient.getClient().create(McspProfileAPIInterface.class).getBasicInfo().enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveMCPowerInfo(McspBasicInfo basicInfo) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // The McspBasicInfo object is passed straight to the endpoint with no checks here, so any
        // validation must happen before this call or on the server.
        APIClient.getClient().create(McspProfileAPIInterface.class).saveMCPowerInfo(basicInfo).enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveTruck(Truck truck) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        APIClient.getClient().create(McspProfileAPIInterface.class).saveTruck(truck).enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<TruckResponseData>> getTruck(long truckId) throws Exception {
        MutableLiveData<AjaxResult<TruckResponseData>> data = new MutableLiveData<>();

        // The id goes to the endpoint unchanged; for example getTruck(42) asks the endpoint for
        // truck 42, and no range or existence check is made here.
        APIClient.getClient().create(McspProfileAPIInterface.class).getTruck(truckId).enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveDocument(Document document) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        APIClient.getClient().create(McspProfileAPIInterface.class).saveDocument(document).enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<DocumentResponseData>> getDocument(long documentId) throws Exception {
        MutableLiveData<AjaxResult<DocumentResponseData>> data = new MutableLiveData<>();

        // Same pattern as getTruck: the long id is forwarded unchanged and the
        // DocumentResponseData arrives later through the callback.
        APIClient.getClient().create(McspProfileAPIInterface.class).getDocument(documentId).enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> changePassword(ChangePasswordModel changePasswordModel) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // Unlike every other method here, this one builds its proxy from UserProfileAPIInterface,
        // so the password change goes through the general user profile endpoints rather than the
        // MCSP ones.
        APIClient.getClient().create(UserProfileAPIInterface.class).changePassword(changePasswordModel).enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveAddress(GenericAddress genericAddress) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        APIClient.getClient().create(McspProfileAPIInterface.class).saveAddress(genericAddress).enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> askForApproval() throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // Nothing is sent from the caller; the SingleMessage result only reaches observers once
        // the request completes.
        APIClient.getClient().create(McspProfileAPIInterface.class).askForApproval().enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<AddressData>> getHomeAddress() throws Exception {
        MutableLiveData<AjaxResult<AddressData>> data = new MutableLiveData<>();

        APIClient.getClient().create(McspProfileAPIInterface.class).getHomeAddress().enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<DocumentsListData>> getDocumentList() throws Exception {
        MutableLiveData<AjaxResult<DocumentsListData>> data = new MutableLiveData<>();

        APIClient.getClient().create(McspProfileAPIInterface.class).getDocumentList().enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<BankingInfoData>> getBankingInfo() throws Exception {
        MutableLiveData<AjaxResult<BankingInfoData>> data = new MutableLiveData<>();

        APIClient.getClient().create(McspProfileAPIInterface.class).getBankingInfo().enqueue(getGenericCallback(data));

        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveBankingInfo(BankingInfo bankingInfo) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();

        // The BankingInfo object is forwarded as is, and the resulting SingleMessage arrives
        // through the LiveData returned below.
        APIClient.getClient().create(McspProfileAPIInterface.class).saveBankingInfo(bankingInfo).enqueue(getGenericCallback(data));

        return data;
    }
}
