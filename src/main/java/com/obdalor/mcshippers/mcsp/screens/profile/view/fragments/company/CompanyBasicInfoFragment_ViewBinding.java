/*
 * Connects CompanyBasicInfoFragment's fields to views in its inflated layout and routes events to
 * it. The constructor looks up each required view by id and casts it to the field's type. It then
 * attaches a checked-change listener on the hazmat button that calls OnCheckedChanged, and a
 * debouncing click listener on the update button that calls updateUserInfo. unbind reverses this
 * by nulling the fragment's view fields and detaching both listeners, and it may be called only
 * once.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class CompanyBasicInfoFragment_ViewBinding implements Unbinder {
  private CompanyBasicInfoFragment target;

  /**
   * Only the two views that carry listeners are kept, so that unbind can detach those listeners.
   */
  private View hazMatButtonView;

  private View updateButtonView;

  @UiThread
  public CompanyBasicInfoFragment_ViewBinding(CompanyBasicInfoFragment target, View source) {
    this.target = target;

    // A reused local for the views that need both a field and a listener.
    View view;
    target.carrierNameTextView = Utils.findRequiredViewAsType(source, R.id.carrierName, "field 'carrierNameTextView'", TextInputEditText.class);
    target.DBATextView = Utils.findRequiredViewAsType(source, R.id.DBA, "field 'DBATextView'", TextInputEditText.class);
    target.foundedYearTextView = Utils.findRequiredViewAsType(source, R.id.foundedYear, "field 'foundedYearTextView'", TextInputEditText.class);
    target.dotNumberTextView = Utils.findRequiredViewAsType(source, R.id.dotNumber, "field 'dotNumberTextView'", TextInputEditText.class);
    target.MCNumberTextView = Utils.findRequiredViewAsType(source, R.id.MCNumber, "field 'MCNumberTextView'", TextInputEditText.class);
    target.FEINTextView = Utils.findRequiredViewAsType(source, R.id.FEIN, "field 'FEINTextView'", TextInputEditText.class);
    target.NMFTANumberTextView = Utils.findRequiredViewAsType(source, R.id.NMFTANumber, "field 'NMFTANumberTextView'", TextInputEditText.class);
    // The hazmat button is looked up once as a plain View. It is then cast for the field and
    // reused for the listener, and its lookup message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.hazMatButton, "field 'hazMatButton' and method 'OnCheckedChanged'");
    target.hazMatButton = Utils.castView(view, R.id.hazMatButton, "field 'hazMatButton'", RadioButton.class);
    hazMatButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChanged(button, isChecked);
      }
    });
    target.noHazMatButton = Utils.findRequiredViewAsType(source, R.id.noHazMatButton, "field 'noHazMatButton'", RadioButton.class);
    target.yesHaulMore26k = Utils.findRequiredViewAsType(source, R.id.yesHaulMore26k, "field 'yesHaulMore26k'", RadioButton.class);
    target.noHaulMore26k = Utils.findRequiredViewAsType(source, R.id.noHaulMore26k, "field 'noHaulMore26k'", RadioButton.class);
    target.haulToggle = Utils.findRequiredViewAsType(source, R.id.haulToggle, "field 'haulToggle'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.update_button, "method 'updateUserInfo'");
    updateButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in close succession, so quick repeated
    // taps on update do not each start a save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updateUserInfo(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBasicInfoFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carrierNameTextView = null;
    target.DBATextView = null;
    target.foundedYearTextView = null;
    target.dotNumberTextView = null;
    target.MCNumberTextView = null;
    target.FEINTextView = null;
    target.NMFTANumberTextView = null;
    target.hazMatButton = null;
    target.noHazMatButton = null;
    target.yesHaulMore26k = null;
    target.noHaulMore26k = null;
    target.haulToggle = null;

    ((CompoundButton) hazMatButtonView).setOnCheckedChangeListener(null);
    hazMatButtonView = null;

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
