/*
 * Binds the MC-check fragment's radio buttons, its MC number field and that field's layout, and
 * routes check changes on both radio buttons to the fragment's OnCheckedChanged. The radio button
 * views are kept in fields so that unbind can detach their listeners after nulling the fragment's
 * references. The base binding is released last.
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

public class RegisterMCCheckFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  private RegisterMCCheckFragment target;

  /**
   * Kept only so unbind can remove the listener; nulled there.
   */
  private View yesButtonView;
  private View noButtonView;

  @UiThread
  public RegisterMCCheckFragment_ViewBinding(RegisterMCCheckFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookup and cast are split so the same view can be stored in the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.yesButton, "field 'yesButton' and method 'OnCheckedChanged'");
    target.yesButton = Utils.castView(view, R.id.yesButton, "field 'yesButton'", RadioButton.class);
    yesButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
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
    target.mcNumberAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.MCNumberTextView, "field 'mcNumberAutoCompleteTextView'", TextInputEditText.class);
    target.mcNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mcNumberTextInputLayout, "field 'mcNumberTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    RegisterMCCheckFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesButton = null;
    target.noButton = null;
    target.mcNumberAutoCompleteTextView = null;
    target.mcNumberTextInputLayout = null;

    ((CompoundButton) yesButtonView).setOnCheckedChangeListener(null);
    yesButtonView = null;
    ((CompoundButton) noButtonView).setOnCheckedChangeListener(null);
    noButtonView = null;

    super.unbind();
  }
}
