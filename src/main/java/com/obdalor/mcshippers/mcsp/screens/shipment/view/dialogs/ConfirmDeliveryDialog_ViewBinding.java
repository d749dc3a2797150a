/*
 * Connects ConfirmDeliveryDialog to its inflated view. The base bindings run first, then
 * progressBar is looked up and both buttons get debounced listeners that call the dialog's
 * onClick. unbind reverses this, ending with the base class, and may succeed only once.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ConfirmDeliveryDialog_ViewBinding extends BaseConfirmDialog_ViewBinding {
  private ConfirmDeliveryDialog target;

  private View submitButtonView;

  private View fillClaimButtonView;

  @UiThread
  public ConfirmDeliveryDialog_ViewBinding(ConfirmDeliveryDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks progress_bar or that view is not a FrameLayout, so a layout
    // mismatch shows up at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    submitButtonView = view;
    
    // Ignores further clicks on any debounced view until the main thread has moved past the
    // current one, so a quick double tap on submit runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_claim_button, "method 'onClick'");
    fillClaimButtonView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDeliveryDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    fillClaimButtonView.setOnClickListener(null);
    fillClaimButtonView = null;

    // Base bindings are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
