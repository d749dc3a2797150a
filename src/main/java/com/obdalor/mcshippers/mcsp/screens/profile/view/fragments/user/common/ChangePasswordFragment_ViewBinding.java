/*
 * Wires the change-password layout into its fragment. The constructor finds the three password
 * fields and the update button in the inflated view and stores the fields on the fragment. Button
 * clicks are routed to updateUserInfo, and unbind clears all of this again.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View updateButton;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    target.oldPasswordACTV = Utils.findRequiredViewAsType(source, R.id.oldPasswordACTV, "field 'oldPasswordACTV'", TextInputEditText.class);
    target.newPasswordACTV = Utils.findRequiredViewAsType(source, R.id.newPasswordACTV, "field 'newPasswordACTV'", TextInputEditText.class);
    target.confirmNewPasswordACTV = Utils.findRequiredViewAsType(source, R.id.confirmNewPasswordACTV, "field 'confirmNewPasswordACTV'", TextInputEditText.class);
    // Stops with an error naming updateUserInfo if the layout has no view with this id.
    updateButton = Utils.findRequiredView(source, R.id.update_button, "method 'updateUserInfo'");
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // quick double tap does not submit twice.
    updateButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateUserInfo(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordACTV = null;
    target.newPasswordACTV = null;
    target.confirmNewPasswordACTV = null;

    // Removing the listener drops the button's reference to the fragment.
    updateButton.setOnClickListener(null);
    updateButton = null;
  }
}
