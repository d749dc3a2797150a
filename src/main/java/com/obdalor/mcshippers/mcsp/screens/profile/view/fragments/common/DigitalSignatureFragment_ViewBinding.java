/*
 * Connects DigitalSignatureFragment to its layout. It binds the issuer input field and sends
 * debounced clicks from the save and clear buttons to the fragment's onClick. The signature pad is
 * not bound here; the fragment looks it up itself. unbind clears the field and detaches both
 * listeners, and calling it twice throws.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class DigitalSignatureFragment_ViewBinding implements Unbinder {
  private DigitalSignatureFragment target;

  private View saveButtonClickView;

  private View clearButtonClickView;

  @UiThread
  public DigitalSignatureFragment_ViewBinding(final DigitalSignatureFragment target, View source) {
    this.target = target;

    View view;
    target.issuedByACTV = Utils.findRequiredViewAsType(source, R.id.issuedByACTV, "field 'issuedByACTV'", TextInputEditText.class);
    // Only the click is bound for this view; a missing id in the layout fails the binding at once.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButtonClickView = view;
    // Debouncing drops repeated taps that arrive before the first is handled, so one press
    // triggers a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearBtn, "method 'onClick'");
    clearButtonClickView = view;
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
    DigitalSignatureFragment target = this.target;
    // The cleared target marks the bindings as gone, which lets a second call throw rather than
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issuedByACTV = null;

    // Detaching the listeners releases their references to the fragment held by the views.
    saveButtonClickView.setOnClickListener(null);
    saveButtonClickView = null;
    clearButtonClickView.setOnClickListener(null);
    clearButtonClickView = null;
  }
}
