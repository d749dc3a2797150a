/*
 * Binds the fragment's DOT number field and its yes and no radio buttons from the inflated view,
 * and routes check changes on both buttons to the fragment's OnCheckedChanged. unbind nulls those
 * fields and detaches the listeners, then releases the base bindings.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdalor.mcshippers.mcsp.R;

/**
 * Binds the DOT-check fields and routes both radio buttons to OnCheckedChanged.
 */
public class RegisterDotCheckFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  /**
   * Nulled by unbind; a null value means the bindings were already released, so a second unbind
   * throws.
   */
  private RegisterDotCheckFragment target;

  /**
   * The raw views are kept so unbind can detach their listeners after the fragment's own fields
   * are nulled.
   */
  private View noButtonView;
  private View yesButtonView;

  @UiThread
  public RegisterDotCheckFragment_ViewBinding(RegisterDotCheckFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the text
    // field is looked up by dotNumberTextView.
    target.dotNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.dotNumberTextInputLayout, "field 'dotNumberTextInputLayout'", TextInputLayout.class);
    target.dotAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.dotNumberTextView, "field 'dotAutoCompleteTextView'", TextInputEditText.class);
    // The listeners are attached while binding, so they are in place before any check change on
    // these views.
    view = Utils.findRequiredView(source, R.id.yesButton, "field 'yesButton' and method 'OnCheckedChanged'");
    target.yesButton = Utils.castView(view, R.id.yesButton, "field 'yesButton'", RadioButton.class);
    yesButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both buttons share this method, so it must tell them apart by the button argument; it is
        // also called with isChecked false when a button is unchecked.
        target.OnCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.noButton, "field 'noButton' and method 'OnCheckedChanged'");
    target.noButton = Utils.castView(view, R.id.noButton, "field 'noButton'", RadioButton.class);
    noButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDotCheckFragment target = this.target;
    // Checked before anything is cleared, so a repeated call fails at once instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotNumberTextInputLayout = null;
    target.dotAutoCompleteTextView = null;
    target.yesButton = null;
    target.noButton = null;

    ((CompoundButton) yesButtonView).setOnCheckedChangeListener(null);
    yesButtonView = null;
    ((CompoundButton) noButtonView).setOnCheckedChangeListener(null);
    noButtonView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
