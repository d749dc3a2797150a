/*
 * Wires DepositRequestEntryFragment's four form views and two click handlers onto a given view
 * tree, and undoes that wiring in unbind. Each lookup fails at bind time if the view id is absent
 * or the view has the wrong type. The clicked view is passed to the fragment's onClick, which
 * switches on its id. unbind may run only once.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class DepositRequestEntryFragment_ViewBinding implements Unbinder {
  private DepositRequestEntryFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View depositDateButtonView;

  private View saveButtonView;

  @UiThread
  public DepositRequestEntryFragment_ViewBinding(
      final DepositRequestEntryFragment target, View source) {
    this.target = target;

    target.referenceNoACTV = Utils.findRequiredViewAsType(source, R.id.referenceNoACTV, "field 'referenceNoACTV'", TextInputEditText.class);
    target.bankNameACTV = Utils.findRequiredViewAsType(source, R.id.bankNameACTV, "field 'bankNameACTV'", TextInputEditText.class);
    target.depositAmountACTV = Utils.findRequiredViewAsType(source, R.id.depositAmountACTV, "field 'depositAmountACTV'", TextInputEditText.class);
    // One lookup serves both the field and its click listener.
    View view = Utils.findRequiredView(source, R.id.depositDateButton, "field 'depositDateButton' and method 'onClick'");
    target.depositDateButton = Utils.castView(view, R.id.depositDateButton, "field 'depositDateButton'", Button.class);
    depositDateButtonView = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DepositRequestEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a second call fails the check above.
    this.target = null;

    target.referenceNoACTV = null;
    target.bankNameACTV = null;
    target.depositAmountACTV = null;
    target.depositDateButton = null;

    // Removing the listeners drops their references to the fragment.
    depositDateButtonView.setOnClickListener(null);
    depositDateButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
