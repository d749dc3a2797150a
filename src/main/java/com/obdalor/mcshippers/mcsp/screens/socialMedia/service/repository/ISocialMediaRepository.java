/*
 * Contract for the social data source: one method returns the server's SocialNeeds in an
 * AjaxResult and the other the user's liked-post entries as strings, each through a LiveData that
 * is filled later.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.SocialNeeds;

import java.util.List;

public interface ISocialMediaRepository {
    MutableLiveData<AjaxResult<SocialNeeds>> getSocialNeeds() throws Exception;
    MutableLiveData<List<String>> getLikedPosts() throws Exception;
}
