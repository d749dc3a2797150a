/*
 * Binds CompanyInsuranceInfoFragment's five text inputs and its expiration button to views in the
 * given root, and wires the expiration and save buttons to the fragment's onClick. The constructor
 * fills the fragment's fields. unbind clears those fields and both click listeners, and it may run
 * only once.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class CompanyInsuranceInfoFragment_ViewBinding implements Unbinder {
  private CompanyInsuranceInfoFragment target;

  private View insuranceExpireDatetButtonClickView;

  private View saveButtonClickView;

  @UiThread
  public CompanyInsuranceInfoFragment_ViewBinding(final CompanyInsuranceInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type to exist; the quoted string names the
    // field in the failure message.
    target.insuranceNameTextView = Utils.findRequiredViewAsType(source, R.id.insuranceName, "field 'insuranceNameTextView'", TextInputEditText.class);
    target.insuranceAgencyNameTextView = Utils.findRequiredViewAsType(source, R.id.insuranceAgencyName, "field 'insuranceAgencyNameTextView'", TextInputEditText.class);
    target.insuranceTitleTextView = Utils.findRequiredViewAsType(source, R.id.insuranceTitle, "field 'insuranceTitleTextView'", TextInputEditText.class);
    target.insuranceEmailTextView = Utils.findRequiredViewAsType(source, R.id.insuranceEmail, "field 'insuranceEmailTextView'", TextInputEditText.class);
    target.insurancePhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.insurancePhoneNumber, "field 'insurancePhoneNumberTextView'", TextInputEditText.class);
    // The expiration button is looked up once and serves both as the bound field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.insuranceExpireDatetButton, "field 'insuranceExpireDatetButton' and method 'onClick'");
    target.insuranceExpireDatetButton = Utils.castView(view, R.id.insuranceExpireDatetButton, "field 'insuranceExpireDatetButton'", Button.class);
    insuranceExpireDatetButtonClickView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button is only a click source and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButtonClickView = view;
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
    CompanyInsuranceInfoFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insuranceNameTextView = null;
    target.insuranceAgencyNameTextView = null;
    target.insuranceTitleTextView = null;
    target.insuranceEmailTextView = null;
    target.insurancePhoneNumberTextView = null;
    target.insuranceExpireDatetButton = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listener classes.
    insuranceExpireDatetButtonClickView.setOnClickListener(null);
    insuranceExpireDatetButtonClickView = null;
    saveButtonClickView.setOnClickListener(null);
    saveButtonClickView = null;
  }
}
