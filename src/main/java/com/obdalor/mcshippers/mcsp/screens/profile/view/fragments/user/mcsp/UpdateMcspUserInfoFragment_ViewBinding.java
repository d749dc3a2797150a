/*
 * Connects an MCSP user info update fragment's layout to that fragment, and later undoes the
 * connection. The constructor finds five text inputs and the update button in the given source
 * view, stores the inputs in the fragment's fields and routes button taps to updateUserInfo.
 * unbind clears those fields, the button listener and the target, so each binding can be unbound
 * only once.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.mcsp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class UpdateMcspUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; setting it to null is also how a second unbind
   * is detected.
   */
  private UpdateMcspUserInfoFragment target;

  /**
   * The update button, kept so unbind can remove its click listener.
   */
  private View view7f0a0473;

  @UiThread
  public UpdateMcspUserInfoFragment_ViewBinding(final UpdateMcspUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view is not a
    // TextInputEditText; the quoted text names the field in that failure.
    target.firstNameAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstNameAutoCompleteTextView'", TextInputEditText.class);
    target.lastNameAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastNameAutoCompleteTextView'", TextInputEditText.class);
    target.emailAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailAutoCompleteTextView'", TextInputEditText.class);
    target.altEmailAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.altEmail, "field 'altEmailAutoCompleteTextView'", TextInputEditText.class);
    target.jobTitleAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.jobTitle, "field 'jobTitleAutoCompleteTextView'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.update_button, "method 'updateUserInfo'");
    view7f0a0473 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
    // start two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMcspUserInfoFragment target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameAutoCompleteTextView = null;
    target.lastNameAutoCompleteTextView = null;
    target.emailAutoCompleteTextView = null;
    target.altEmailAutoCompleteTextView = null;
    target.jobTitleAutoCompleteTextView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
  }
}
