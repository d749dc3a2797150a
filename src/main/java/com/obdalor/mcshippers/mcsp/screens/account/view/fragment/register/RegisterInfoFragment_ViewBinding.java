/*
 * Wires the register-info fragment's fields to views in the inflated layout, and clears them again
 * on unbind. The constructor lets the base binding resolve its own fields first, then looks up
 * each required view by id and type. unbind nulls these fields before handing off to the base
 * unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdalor.mcshippers.mcsp.R;

public class RegisterInfoFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  /**
   * Held only between construction and unbind; null marks the binding as released.
   */
  private RegisterInfoFragment target;

  @UiThread
  public RegisterInfoFragment_ViewBinding(RegisterInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.emailAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailAutoCompleteTextView'", TextInputEditText.class);
    target.firstNameAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstNameAutoCompleteTextView'", TextInputEditText.class);
    target.lastNameAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastNameAutoCompleteTextView'", TextInputEditText.class);
    target.phoneAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneAutoCompleteTextView'", TextInputEditText.class);
    target.countryFlagImg = Utils.findRequiredViewAsType(source, R.id.countryFlagImg, "field 'countryFlagImg'", ImageView.class);
    target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowImage'", ImageView.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    RegisterInfoFragment target = this.target;
    // A second unbind call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAutoCompleteTextView = null;
    target.firstNameAutoCompleteTextView = null;
    target.lastNameAutoCompleteTextView = null;
    target.phoneAutoCompleteTextView = null;
    target.countryFlagImg = null;
    target.arrowImage = null;
    target.emailTextInputLayout = null;

    // Base fields are released last, the reverse of the constructor, where they were bound first.
    super.unbind();
  }
}
