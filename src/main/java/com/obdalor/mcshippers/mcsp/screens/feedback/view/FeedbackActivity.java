/*
 * Runs the feedback form: it checks that both subject and message are filled in, asks
 * FeedbackViewModel to send a Feedback, and reacts to the result. ButterKnife fills the two text
 * fields and routes both button clicks to onButtonClick. A send validates the input, replaces the
 * view model's LiveData with a new request, then observes that LiveData. On success the fields are
 * cleared and a dialog with the server's reply finishes the activity when dismissed. Every entry
 * point catches its exceptions, prints them and records them to Crashlytics instead of letting
 * them crash the app.
 */
package com.obdalor.mcshippers.mcsp.screens.feedback.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.screens.feedback.service.model.Feedback;
import com.obdalor.mcshippers.mcsp.screens.feedback.viewModel.FeedbackViewModel;

public class FeedbackActivity extends FullScreenActivity {
    /**
     * Assigned once in onCreate. It stays null if setup throws before that line.
     */
    private FeedbackViewModel feedbackViewModel;

    @BindView(R.id.subjectACTV)
    TextInputEditText subjectACTV;
    @BindView(R.id.messageEditText)
    TextInputEditText messageEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_feedback);
            // Must follow setContentView so the bound ids exist in the layout. It fills
            // subjectACTV and messageEditText and attaches the click handlers.
            ButterKnife.bind(FeedbackActivity.this);
            // Pull to refresh is not used on this screen.
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
            swipeLayout.setEnabled(false);

            // Set up the toolbar.
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Show the Up button in the action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.feedback);

            // Scoped to this activity, so the same view model instance survives configuration
            // changes.
            feedbackViewModel = ViewModelProviders.of(FeedbackActivity.this).get(FeedbackViewModel.class);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Both buttons share this handler, and the view id picks the action.
     */
    @OnClick({R.id.send_message_button, R.id.clearBtn})
    public void onButtonClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.send_message_button:
                    attemptSendMessage();
                    break;
                case R.id.clearBtn:
                    subjectACTV.setText("");
                    messageEditText.setText("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Attempts to send the message. It performs a light validation of the message content.
     */
    private void attemptSendMessage() throws Exception {
        // Reset errors.
        subjectACTV.setError(null);
        messageEditText.setError(null);
        // Both fields are checked before returning, so an empty subject and an empty message each
        // show an error in the same pass.
        boolean cancel = false;
        // Store values
        Feedback feedback = new Feedback();
        // Text is taken as typed with no trimming, so a subject of only spaces passes the isEmpty
        // check.
        feedback.setSubject(subjectACTV.getText().toString());
        feedback.setMessage(messageEditText.getText().toString());
        // Check for values
        if (TextUtils.isEmpty(feedback.getSubject())) {
            subjectACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(feedback.getMessage())) {
            messageEditText.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        // For example, subject "" and message "Hi" set only the subject error, and nothing is
        // sent.
        if (cancel) {
            return;
        }
        // Send the feedback and observe the result.
        feedbackViewModel.setSendMessageObservable(feedback);
        observeSendMessage(FeedbackActivity.this);
    }

    private void observeSendMessage(Activity activity) throws Exception {
        // Progress is shown before observing and hidden in the first result callback.
        showProgress();
        // Tied to the activity's lifecycle, so results arrive only while it is started.
        feedbackViewModel.getSendMessageObservable().observe(FeedbackActivity.this, sendMessageResult -> {
            hideProgress();
            if (!sendMessageResult.isError()) {
                subjectACTV.setText("");
                messageEditText.setText("");
                // The dialog shows the reply's server params, and its OK action finishes the
                // activity.
                MessageDialog.getInstance(activity, getString(R.string.confirmation_title), sendMessageResult.getServerParams(), getString(R.string.ok), () -> activity.finish());
            } else
                showErrorMessage(sendMessageResult.getErrorMessage(), sendMessageResult.getErrorCode());
        });
    }
}
