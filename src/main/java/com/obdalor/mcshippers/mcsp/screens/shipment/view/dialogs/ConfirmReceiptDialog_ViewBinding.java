/*
 * Connects ConfirmReceiptDialog to its inflated view. The receiver name field and progress bar are
 * looked up as required views of fixed types. The submit and clear buttons both get debouncing
 * listeners that forward to the same onClick, which tells them apart by view ID. The button views
 * are kept so that unbind can detach their listeners.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class ConfirmReceiptDialog_ViewBinding implements Unbinder {
  private ConfirmReceiptDialog target;

  private View view7f0a03f0;

  private View view7f0a00ed;

  @UiThread
  public ConfirmReceiptDialog_ViewBinding(ConfirmReceiptDialog target, View source) {
    // The target is stored so unbind can later clear the fields it set and detect a repeated call.
    this.target = target;

    View view;
    target.receiverNameACTV = Utils.findRequiredViewAsType(source, R.id.receiverNameACTV, "field 'receiverNameACTV'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearBtn, "method 'onClick'");
    view7f0a00ed = view;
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
    ConfirmReceiptDialog target = this.target;
    // A null target marks bindings already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields and the kept button references drops the links between the
    // dialog and views it no longer shows.
    target.receiverNameACTV = null;
    target.progressBar = null;

    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a00ed.setOnClickListener(null);
    view7f0a00ed = null;
  }
}
