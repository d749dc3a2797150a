/*
 * A bottom-sheet dialog that shows five rating bars, a review text field and a company logo,
 * pre-filled from the Rating passed to getInstance, and returns the edited rating through
 * RatingCallbacks when the submit button is pressed. The view fields are only set once
 * onCreateView calls ButterKnife.bind, so they are null before that point. onCreateDialog makes
 * the sheet open at full height. confirmClick writes the bar values and the review text into that
 * same Rating object and passes it, with the progress overlay, to the callback.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseBottomSheetDialogFragment;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating.Rating;
import com.joooonho.SelectableRoundedImageView;

public class RateDialog extends BaseBottomSheetDialogFragment {
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.commitmentRatingBar)
    RatingBar commitmentRatingBar;
    @BindView(R.id.performanceRatingBar)
    RatingBar performanceRatingBar;
    @BindView(R.id.professionalismRatingBar)
    RatingBar professionalismRatingBar;
    @BindView(R.id.communicationRatingBar)
    RatingBar communicationRatingBar;
    @BindView(R.id.safetyRatingRatingBar)
    RatingBar safetyRatingRatingBar;
    @BindView(R.id.ratingReviewEditText)
    TextInputEditText ratingReviewEditText;
    @BindView(R.id.companyLogoImageView)
    SelectableRoundedImageView companyLogoImageView;

    /**
     * Rating shown when the dialog opens and written back on submit. When it is null the bars keep
     * the layout defaults, and confirmClick creates a new Rating.
     */
    private Rating mRating;
    /**
     * Receiver of the submitted rating. Only the private constructor sets it, so a dialog built
     * with the public no-argument constructor has none.
     */
    private RatingCallbacks mRatingCallbacks;

    /**
     * The argument constructor is private, so this factory is the way to create the dialog with a
     * rating and callback. The rating and the callback are kept in fields, not in the arguments
     * bundle.
     */
    public static RateDialog getInstance(Rating rating, RatingCallbacks ratingCallbacks) {
        return new RateDialog(rating, ratingCallbacks);
    }

    public RateDialog() {
    }

    private RateDialog(Rating rating, RatingCallbacks mRatingCallbacks) {
        this.mRating = rating;
        this.mRatingCallbacks = mRatingCallbacks;
    }

    public interface RatingCallbacks {
        void onRatingConfirm(Rating rating, FrameLayout progressView);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dailog_rating, null);
        // Pre-fill happens only when a rating was supplied. Any failure here, including a missing
        // view during binding, is printed and reported, and the root view is still returned.
        try {
            ButterKnife.bind(this, rootView);
            if (mRating != null) {
                commitmentRatingBar.setRating(mRating.getCommitment());
                communicationRatingBar.setRating(mRating.getCommunication());
                professionalismRatingBar.setRating(mRating.getProfessionalism());
                performanceRatingBar.setRating(mRating.getPerformance());
                safetyRatingRatingBar.setRating(mRating.getSafetyrating());
                ratingReviewEditText.setText(mRating.getReview());
                // Glide loads the logo from the rating's URL into the rounded image view,
                // centre-cropped. If the load fails, the avatar drawable is shown instead.
                Glide.with(getActivity()).load(mRating.getCompanyLogoImageUrl())
                        .error(R.drawable.ic_avater)
                        .centerCrop()
                        .into(companyLogoImageView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // This runs after the dialog is shown, when the sheet container exists. Setting the peek
        // height to the full screen height and the state to expanded makes the sheet open fully
        // rather than partly collapsed.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    /**
     * Shows the progress overlay first. Then it copies the five bar values and the review text
     * into mRating, creating it if absent, and hands mRating and the overlay view to the callback.
     * Any exception is printed and reported.
     */
    public void confirmClick() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            if (mRating == null) {
                mRating = new Rating();
            }
            mRating.setCommitment(commitmentRatingBar.getRating());
            mRating.setPerformance(performanceRatingBar.getRating());
            mRating.setCommunication(communicationRatingBar.getRating());
            mRating.setProfessionalism(professionalismRatingBar.getRating());
            mRating.setSafetyrating(safetyRatingRatingBar.getRating());
            mRating.setReview(ratingReviewEditText.getText().toString());
            mRatingCallbacks.onRatingConfirm(mRating, progressBar);
            showProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The binding class attaches this to the submit button. The switch sends that id to
     * confirmClick.
     */
    @OnClick({R.id.submit_button})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.submit_button: {
                    confirmClick();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
