/*
 * Saves user feedback to Firebase Realtime Database and reports the outcome as an AjaxResult in
 * LiveData, holding either a thank-you text or an error message. A signed-in Firebase user is
 * required before anything is written.
 */
package com.obdalor.mcshippers.mcsp.screens.feedback.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.feedback.service.model.Feedback;

public class FeedbackRepository {
    private static FeedbackRepository feedbackRepository;
    private FeedbackRepository() {}

    public static FeedbackRepository getInstance() {
        if (null == feedbackRepository) {
            feedbackRepository = new FeedbackRepository();
        }

        return feedbackRepository;
    }

    public MutableLiveData<AjaxResult<String>> sendFeedback(Feedback feedback) throws Exception {
        final MutableLiveData<AjaxResult<String>> data = new MutableLiveData<>();
        AjaxResult<String> result = new AjaxResult<>();

        // With no signed-in user the result is set at once through setValue, which LiveData allows
        // only on the main thread.
        if (null == FirebaseAuth.getInstance().getCurrentUser()) {
            result.setErrorMessage("Please re-login.");
            data.setValue(result);
            return data;
        }

        // The node key comes from the UID in PrefData.authToken, not from the Firebase user
        // checked above.
        DatabaseReference dbRef = FBHelper.Database().getReference().child("feedbacks/" + PrefData.authToken.getUID());
        dbRef.child("name").setValue(PrefData.authToken.getFullName());
        dbRef.child("phone").setValue(PrefData.authToken.getPhone());
        dbRef.child("email").setValue(PrefData.authToken.getEmail());
        // push() adds a new unique child key, so earlier messages are kept; only this write's
        // completion is reported, and the three contact writes are not awaited.
        dbRef.child("apps/mcsp/messages").push().setValue(feedback).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                result.setServerParams("Thank you. Your message has been sent successfully.");
                data.setValue(result);
            } else {
                result.setErrorMessage(task.getException().getMessage());
                data.setValue(result);
            }
        });

        return data;
    }

}
