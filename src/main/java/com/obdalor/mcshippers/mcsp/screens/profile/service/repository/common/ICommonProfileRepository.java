/*
 * Contract for user profile writes. Each method returns a LiveData that later receives an
 * AjaxResult with a SingleMessage, once the asynchronous save finishes.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.common;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;

public interface ICommonProfileRepository
{
    MutableLiveData<AjaxResult<SingleMessage>> saveProfilePhoto(Uri uri) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveUserLanguage(String language) throws Exception;
}
