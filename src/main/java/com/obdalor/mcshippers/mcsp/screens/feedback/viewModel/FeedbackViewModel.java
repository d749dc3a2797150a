/*
 * Holds the LiveData for the most recent feedback send. setSendMessageObservable asks the
 * FeedbackRepository singleton to start a send and stores the LiveData it returns, and the
 * activity then observes that LiveData.
 */
package com.obdalor.mcshippers.mcsp.screens.feedback.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.feedback.service.model.Feedback;
import com.obdalor.mcshippers.mcsp.screens.feedback.service.repository.FeedbackRepository;

public class FeedbackViewModel extends AndroidViewModel {

    /**
     * Null until the first send. Each send replaces it, so observers of an older instance do not
     * see later results.
     */
    private MutableLiveData<AjaxResult<String>> sendMessageObservable;

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AjaxResult<String>> getSendMessageObservable() {
        return sendMessageObservable;
    }

    public void setSendMessageObservable(Feedback message) throws Exception {
        this.sendMessageObservable = FeedbackRepository.getInstance().sendFeedback(message);
    }
}
