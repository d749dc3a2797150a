/*
 * Binds the timer button of the alert setting dialog's layout to the dialog's field and sends
 * clicks on the timer, cancel and submit buttons to its OnClick, which tells them apart by id. The
 * listener views are kept so unbind can detach them, and unbind may run once only, since a second
 * call finds target null and throws.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ShipmentAlertSettingDialog_ViewBinding implements Unbinder {
  private ShipmentAlertSettingDialog target;

  /**
   * Cancel and submit have no field on the dialog, so these private references are the only way
   * unbind reaches them.
   */
  private View timerButtonView;

  private View cancelButtonView;

  private View submitButtonView;

  @UiThread
  public ShipmentAlertSettingDialog_ViewBinding(final ShipmentAlertSettingDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'timerButton' and method 'OnClick'");
    target.timerButton = Utils.castView(view, R.id.timerButton, "field 'timerButton'", Button.class);
    timerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'OnClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'OnClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentAlertSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerButton = null;

    // Removing the listeners stops late clicks from reaching a dialog whose bindings are already
    // cleared.
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
