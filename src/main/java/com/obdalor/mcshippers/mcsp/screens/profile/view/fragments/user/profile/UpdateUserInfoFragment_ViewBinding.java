/*
 * Connects the user info update fragment's layout to that fragment: the constructor stores four
 * text inputs in the fragment's fields and routes update button taps to updateUserInfo. unbind
 * clears the fields, the button listener and the target. It has the same structure as the MCSP
 * binding, minus the alternate email input.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class UpdateUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes any second unbind throw.
   */
  private UpdateUserInfoFragment target;

  /**
   * The update button, kept so unbind can remove its listener.
   */
  private View view7f0a0473;

  @UiThread
  public UpdateUserInfoFragment_ViewBinding(final UpdateUserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.firstNameAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstNameAutoCompleteTextView'", TextInputEditText.class);
    target.lastNameAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastNameAutoCompleteTextView'", TextInputEditText.class);
    target.emailAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailAutoCompleteTextView'", TextInputEditText.class);
    target.jobTitleAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.jobTitle, "field 'jobTitleAutoCompleteTextView'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.update_button, "method 'updateUserInfo'");
    view7f0a0473 = view;
    // The debouncing listener filters rapid repeated taps before calling updateUserInfo.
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
    UpdateUserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameAutoCompleteTextView = null;
    target.lastNameAutoCompleteTextView = null;
    target.emailAutoCompleteTextView = null;
    target.jobTitleAutoCompleteTextView = null;

    // Removing the listener drops the listener's reference to the fragment.
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
  }
}
