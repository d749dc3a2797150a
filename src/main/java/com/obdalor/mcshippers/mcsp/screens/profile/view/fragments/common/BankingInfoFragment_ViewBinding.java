/*
 * Connects BankingInfoFragment to its layout. It looks up each annotated view by id, assigns it to
 * the fragment's field, and routes clicks on the edit label and the Save button to the fragment's
 * onClick. unbind undoes this: it clears the fragment's view fields and removes both click
 * listeners, so the view tree is not held after use.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class BankingInfoFragment_ViewBinding implements Unbinder {
  private BankingInfoFragment target;

  /**
   * Kept only so that unbind can detach the click listener set on these views.
   */
  private View enableEditTextClickView;

  private View saveButtonClickView;

  @UiThread
  public BankingInfoFragment_ViewBinding(final BankingInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or holds another view
    // type, so a layout change breaks binding here.
    target.bankNameACTV = Utils.findRequiredViewAsType(source, R.id.bankNameACTV, "field 'bankNameACTV'", TextInputEditText.class);
    target.bankPhoneACTV = Utils.findRequiredViewAsType(source, R.id.bankPhoneACTV, "field 'bankPhoneACTV'", TextInputEditText.class);
    target.bankAddressACTV = Utils.findRequiredViewAsType(source, R.id.bankAddressACTV, "field 'bankAddressACTV'", TextInputEditText.class);
    target.bankAccountACTV = Utils.findRequiredViewAsType(source, R.id.bankAccountACTV, "field 'bankAccountACTV'", TextInputEditText.class);
    target.routingNumberACTV = Utils.findRequiredViewAsType(source, R.id.routingNumberACTV, "field 'routingNumberACTV'", TextInputEditText.class);
    // The same view serves both as a bound field and as a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.enableEditTextView, "field 'enableEditTextView' and method 'onClick'");
    target.enableEditTextView = Utils.castView(view, R.id.enableEditTextView, "field 'enableEditTextView'", TextView.class);
    enableEditTextClickView = view;
    // The debouncing listener drops repeated clicks that arrive before the first is handled, which
    // keeps a double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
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
    BankingInfoFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNameACTV = null;
    target.bankPhoneACTV = null;
    target.bankAddressACTV = null;
    target.bankAccountACTV = null;
    target.routingNumberACTV = null;
    target.enableEditTextView = null;
    target.saveButton = null;

    // Removing the listeners stops the inner classes from keeping the fragment reachable through
    // the views.
    enableEditTextClickView.setOnClickListener(null);
    enableEditTextClickView = null;
    saveButtonClickView.setOnClickListener(null);
    saveButtonClickView = null;
  }
}
