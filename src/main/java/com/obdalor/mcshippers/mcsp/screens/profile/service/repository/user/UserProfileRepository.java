/*
 * Sends each profile operation as an asynchronous web request. Every method creates a fresh
 * MutableLiveData and builds the endpoint proxy from APIClient. It enqueues the call with a
 * callback from the inherited getGenericCallback, tied to that LiveData, and returns the LiveData
 * at once, before any reply arrives. One shared instance is handed out through getInstance.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.user;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint.UserProfileAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.ChangePasswordModel;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserProfileData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class UserProfileRepository extends BaseRepository implements IUserProfileRepository {
    /**
     * Holds the one instance that getInstance hands out; it stays null until the first call.
     */
    private static UserProfileRepository userProfileRepository;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share it.
     */
    public static UserProfileRepository getInstance() {
        if (userProfileRepository == null) {
            userProfileRepository = new UserProfileRepository();
        }
        return userProfileRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<UserProfileData>> getUserInfo() throws Exception {
        // Each call gets its own LiveData, so two overlapping getUserInfo requests report to
        // separate observers. It is empty when returned and is filled only through the callback
        // built from it below.
        MutableLiveData<AjaxResult<UserProfileData>> mutableLiveData = new MutableLiveData<>();

        // execute the request
        UserProfileAPIInterface apiService = APIClient.getClient().create(UserProfileAPIInterface.class);
        // enqueue returns immediately and the reply is handled later by the callback, so callers
        // must observe the returned LiveData rather than read it right after this method returns.
        apiService.getUserProfile().enqueue(getGenericCallback(mutableLiveData));

        return mutableLiveData;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveUserInfo(UserInfo userInfo) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> mutableLiveData = new MutableLiveData<>();

        // execute the request
        UserProfileAPIInterface apiService = APIClient.getClient().create(UserProfileAPIInterface.class);
        apiService.saveUserInfo(userInfo).enqueue(getGenericCallback(mutableLiveData));

        return mutableLiveData;
    }

    @Override
    public MutableLiveData<AjaxResult<PhoneChangeData>> changePhone(String countryPhoneCode, String phoneNumber) throws Exception {
        MutableLiveData<AjaxResult<PhoneChangeData>> mutableLiveData = new MutableLiveData<>();

        // execute the request
        UserProfileAPIInterface apiService = APIClient.getClient().create(UserProfileAPIInterface.class);
        // The country code and the number go to the endpoint as two separate values, unchanged.
        apiService.changePhoneNumber(countryPhoneCode, phoneNumber).enqueue(getGenericCallback(mutableLiveData));

        return mutableLiveData;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> changePassword(ChangePasswordModel changePasswordModel) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> mutableLiveData = new MutableLiveData<>();

        // execute the request
        UserProfileAPIInterface apiService = APIClient.getClient().create(UserProfileAPIInterface.class);
        apiService.changePassword(changePasswordModel).enqueue(getGenericCallback(mutableLiveData));

        return mutableLiveData;
    }
}
