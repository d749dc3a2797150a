/*
 * Connects a BaseConfirmDialog to its inflated layout: ButterKnife.bind in the dialog creates this
 * object, which fills the four annotated view fields and sends clicks on the clear button to the
 * dialog's onClick. unbind reverses that, and can run only once.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class BaseConfirmDialog_ViewBinding implements Unbinder {
  private BaseConfirmDialog target;

  private View clearBtnView;

  @UiThread
  public BaseConfirmDialog_ViewBinding(final BaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type, so the layout must hold all these ids.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    target.confirmDialogTitle = Utils.findRequiredViewAsType(source, R.id.confirmDialogTitle, "field 'confirmDialogTitle'", TextView.class);
    target.personSignatureTextView = Utils.findRequiredViewAsType(source, R.id.personSignatureTextView, "field 'personSignatureTextView'", TextView.class);
    target.personNameACTV = Utils.findRequiredViewAsType(source, R.id.personNameACTV, "field 'personNameACTV'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.clearBtn, "method 'onClick'");
    clearBtnView = view;
    // The debouncing listener drops a second click that arrives before the main thread runs again,
    // so a fast double tap clears the pad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    BaseConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.confirmDialogTitle = null;
    target.personSignatureTextView = null;
    target.personNameACTV = null;

    // Removing the listener releases the anonymous class that captured the dialog.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
