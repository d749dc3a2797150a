/*
 * Wires ConfirmPickupDialog to its inflated view: after the base binding runs, it looks up the
 * required progress bar and puts a debouncing click listener on the submit button that forwards to
 * onClick. unbind releases these before delegating to the base unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ConfirmPickupDialog_ViewBinding extends BaseConfirmDialog_ViewBinding {
  private ConfirmPickupDialog target;

  private View view7f0a03f0;

  @UiThread
  public ConfirmPickupDialog_ViewBinding(ConfirmPickupDialog target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPickupDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;

    super.unbind();
  }
}
