/*
 * Declares the profile operations a view layer can request: fetching the user's profile, saving
 * edited user info, changing the phone number and changing the password. Each returns a
 * MutableLiveData that the caller observes for an AjaxResult instead of waiting for it, and each
 * may throw before any request is sent.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.user;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.ChangePasswordModel;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserProfileData;

public interface IUserProfileRepository {
    MutableLiveData<AjaxResult<UserProfileData>> getUserInfo() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveUserInfo(UserInfo userInfo) throws Exception;

    MutableLiveData<AjaxResult<PhoneChangeData>> changePhone(String countryPhoneCode, String phoneNumber) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> changePassword(ChangePasswordModel changePasswordModel) throws Exception;
}
