/*
 * Holds two LiveData streams, the social needs result and the liked post ids, which both come from
 * the shared SocialMediaRepository instance. A setter must run before its getter, since neither
 * field is set in the constructor.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.SocialNeeds;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.repository.SocialMediaRepository;

import java.util.List;

public class SocialMediaViewModel extends AndroidViewModel {

    private MutableLiveData<AjaxResult<SocialNeeds>> socialNeedsObservable;
    private MutableLiveData<List<String>> likedPostsObservable;

    public SocialMediaViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call replaces the stored LiveData with a new one from the repository. Observers
     * attached to the earlier object stay on it, so callers should observe only after this setter
     * returns.
     */
    public void setSocialNeedsObservable() throws Exception {
        this.socialNeedsObservable = SocialMediaRepository.getInstance().getSocialNeeds();
    }

    /**
     * Returns null until setSocialNeedsObservable() has run.
     */
    public MutableLiveData<AjaxResult<SocialNeeds>> getSocialNeedsObservable() {
        return socialNeedsObservable;
    }

    public void setLikedPostsObservable() throws Exception {
        this.likedPostsObservable = SocialMediaRepository.getInstance().getLikedPosts();
    }

    public MutableLiveData<List<String>> getLikedPostsObservable() {
        return likedPostsObservable;
    }

}
