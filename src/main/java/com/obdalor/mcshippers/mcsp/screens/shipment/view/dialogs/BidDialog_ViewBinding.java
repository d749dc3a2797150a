/*
 * Connects a BidDialog to its inflated layout: it assigns the seven annotated view fields and
 * points the truck, timer, cancel and submit buttons at the dialog's OnClick, keeping each button
 * so unbind can detach it. unbind clears the fields and listeners and can run only once.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class BidDialog_ViewBinding implements Unbinder {
  private BidDialog target;

  private View truckButtonView;

  private View timerButtonView;

  private View cancelButtonView;

  private View submitButtonView;

  @UiThread
  public BidDialog_ViewBinding(final BidDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException with the quoted description, so
    // dialog_bid must hold every one of these ids.
    target.pickupDatePicker = Utils.findRequiredViewAsType(source, R.id.pickupDatePicker, "field 'pickupDatePicker'", DatePicker.class);
    target.bidEditACTV = Utils.findRequiredViewAsType(source, R.id.bidEditACTV, "field 'bidEditACTV'", TextInputEditText.class);
    // The truck and timer buttons are both fields and click targets, so each view is found once,
    // cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.truckButton, "field 'truckButton' and method 'OnClick'");
    target.truckButton = Utils.castView(view, R.id.truckButton, "field 'truckButton'", Button.class);
    truckButtonView = view;
    // All four listeners call the same OnClick, which tells the buttons apart by id; the
    // debouncing wrapper drops a second click arriving before the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'timerButton' and method 'OnClick'");
    target.timerButton = Utils.castView(view, R.id.timerButton, "field 'timerButton'", Button.class);
    timerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Stored as plain View, since only visibility is changed on them, so no cast is needed.
    target.timerLayout = Utils.findRequiredView(source, R.id.timerLayout, "field 'timerLayout'");
    target.truckLayout = Utils.findRequiredView(source, R.id.truckLayout, "field 'truckLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'OnClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'OnClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BidDialog target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickupDatePicker = null;
    target.bidEditACTV = null;
    target.truckButton = null;
    target.timerButton = null;
    target.timerLayout = null;
    target.truckLayout = null;
    target.progressBar = null;

    // Detaching each listener releases the anonymous classes that capture the dialog.
    truckButtonView.setOnClickListener(null);
    truckButtonView = null;
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
