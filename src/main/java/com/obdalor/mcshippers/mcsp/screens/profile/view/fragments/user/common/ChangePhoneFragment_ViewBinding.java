/*
 * Connects the change-phone layout to its fragment. The constructor finds the two phone fields,
 * the two flag images and the two arrow images in the inflated view and assigns them to the
 * fragment's fields. It also hooks the change button to updateUserInfo. unbind reverses this, so
 * the fragment stops pointing at views of a layout that is gone.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  private View changePhoneButton;

  @UiThread
  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, and a missing id or wrong type stops binding with
    // a message naming the field.
    target.currentPhoneAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.currentPhone, "field 'currentPhoneAutoCompleteTextView'", TextInputEditText.class);
    target.newPhoneAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.newPhone, "field 'newPhoneAutoCompleteTextView'", TextInputEditText.class);
    target.countryFlagImgOldPhone = Utils.findRequiredViewAsType(source, R.id.countryFlagImgOldPhone, "field 'countryFlagImgOldPhone'", ImageView.class);
    target.arrowOldPhone = Utils.findRequiredViewAsType(source, R.id.arrowOldPhone, "field 'arrowOldPhone'", ImageView.class);
    target.countryFlagImgNewPhone = Utils.findRequiredViewAsType(source, R.id.countryFlagImgNewPhone, "field 'countryFlagImgNewPhone'", ImageView.class);
    target.arrowNewPhone = Utils.findRequiredViewAsType(source, R.id.arrowNewPhone, "field 'arrowNewPhone'", ImageView.class);
    // The button is kept here, not on the fragment, because only this class needs it, to remove
    // the listener in unbind.
    changePhoneButton = Utils.findRequiredView(source, R.id.change_phone_button, "method 'updateUserInfo'");
    // Debouncing drops a repeat click that comes before the first is handled, so a double tap does
    // not open the confirmation twice.
    changePhoneButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateUserInfo(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPhoneAutoCompleteTextView = null;
    target.newPhoneAutoCompleteTextView = null;
    target.countryFlagImgOldPhone = null;
    target.arrowOldPhone = null;
    target.countryFlagImgNewPhone = null;
    target.arrowNewPhone = null;

    // Clearing the listener drops the button's reference to the fragment.
    changePhoneButton.setOnClickListener(null);
    changePhoneButton = null;
  }
}
