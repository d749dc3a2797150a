/*
 * Connects a RateDialog to its inflated layout. The constructor looks up each view the dialog's
 * fields need by id, checks its type, stores it in the field, and adds a click listener to the
 * submit button that calls the dialog's onClick. unbind reverses this by nulling the fields and
 * detaching the listener, and it may run only once per binding.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;
import com.joooonho.SelectableRoundedImageView;

public class RateDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RateDialog target;

  /**
   * Submit button view, kept so unbind can remove the listener placed on it.
   */
  private View view7f0a03f0;

  @UiThread
  public RateDialog_ViewBinding(RateDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the stated class.
    // The quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    target.commitmentRatingBar = Utils.findRequiredViewAsType(source, R.id.commitmentRatingBar, "field 'commitmentRatingBar'", RatingBar.class);
    target.performanceRatingBar = Utils.findRequiredViewAsType(source, R.id.performanceRatingBar, "field 'performanceRatingBar'", RatingBar.class);
    target.professionalismRatingBar = Utils.findRequiredViewAsType(source, R.id.professionalismRatingBar, "field 'professionalismRatingBar'", RatingBar.class);
    target.communicationRatingBar = Utils.findRequiredViewAsType(source, R.id.communicationRatingBar, "field 'communicationRatingBar'", RatingBar.class);
    target.safetyRatingRatingBar = Utils.findRequiredViewAsType(source, R.id.safetyRatingRatingBar, "field 'safetyRatingRatingBar'", RatingBar.class);
    target.ratingReviewEditText = Utils.findRequiredViewAsType(source, R.id.ratingReviewEditText, "field 'ratingReviewEditText'", TextInputEditText.class);
    target.companyLogoImageView = Utils.findRequiredViewAsType(source, R.id.companyLogoImageView, "field 'companyLogoImageView'", SelectableRoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view7f0a03f0 = view;
    // The debouncing listener forwards taps to the dialog's onClick and filters out repeated taps
    // that come in quick succession. It holds the dialog through the captured constructor
    // parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDialog target = this.target;
    // The first call clears target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from keeping references to views of a discarded layout.
    target.progressBar = null;
    target.commitmentRatingBar = null;
    target.performanceRatingBar = null;
    target.professionalismRatingBar = null;
    target.communicationRatingBar = null;
    target.safetyRatingRatingBar = null;
    target.ratingReviewEditText = null;
    target.companyLogoImageView = null;

    // Removing the listener also drops the dialog reference it captured.
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
  }
}
