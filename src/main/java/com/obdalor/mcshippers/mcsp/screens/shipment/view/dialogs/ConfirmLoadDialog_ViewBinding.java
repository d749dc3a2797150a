/*
 * Wires ConfirmLoadDialog's annotated fields to views in the inflated layout and routes clicks on
 * the ETA, truck and driver buttons to onButtonClick. Each of the three buttons is stored on the
 * dialog and also kept here, so its listener can be removed later. unbind nulls every field it set
 * and detaches the three listeners, and a second call throws.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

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

public class ConfirmLoadDialog_ViewBinding implements Unbinder {
  private ConfirmLoadDialog target;

  private View etaRangeButtonView;

  private View truckNumberButtonView;

  private View driverButtonView;

  @UiThread
  public ConfirmLoadDialog_ViewBinding(ConfirmLoadDialog target, View source) {
    this.target = target;

    // Each required lookup throws with the given description if the ID is missing or the view has
    // another type, so layout mismatches fail during bind rather than at first use.
    target.pickupDateTextView = Utils.findRequiredViewAsType(source, R.id.pickupDateTextView, "field 'pickupDateTextView'", TextView.class);
    View view;
    // The button is looked up once as a plain View for the listener and then cast for the field,
    // so both references point at the same view.
    view = Utils.findRequiredView(source, R.id.etaRangeButton, "field 'etaRangeButton' and method 'onButtonClick'");
    target.etaRangeButton = Utils.castView(view, R.id.etaRangeButton, "field 'etaRangeButton'", Button.class);
    etaRangeButtonView = view;
    
    // Debounced: further clicks are ignored until the main thread has handled the current one, so
    // a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.pickupNumEditText = Utils.findRequiredViewAsType(source, R.id.pickupNumEditText, "field 'pickupNumEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.truckNumberButton, "field 'truckNumberButton' and method 'onButtonClick'");
    target.truckNumberButton = Utils.castView(view, R.id.truckNumberButton, "field 'truckNumberButton'", Button.class);
    truckNumberButtonView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.truckNumerEditText = Utils.findRequiredViewAsType(source, R.id.truckNumerEditText, "field 'truckNumerEditText'", TextInputEditText.class);
    target.trailerNumberEditText = Utils.findRequiredViewAsType(source, R.id.trailerNumberEditText, "field 'trailerNumberEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.driverButton, "field 'driverButton' and method 'onButtonClick'");
    target.driverButton = Utils.castView(view, R.id.driverButton, "field 'driverButton'", Button.class);
    driverButtonView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.driverInformationTextView = Utils.findRequiredViewAsType(source, R.id.driverInformationTextView, "field 'driverInformationTextView'", TextView.class);
    // Bound as a plain View because the dialog only changes its visibility.
    target.truckNumberView = Utils.findRequiredView(source, R.id.truckNumber_layout, "field 'truckNumberView'");
  }

  /**
   * CallSuper requires any override to call this, so the fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmLoadDialog target = this.target;
    // target is nulled just below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickupDateTextView = null;
    target.etaRangeButton = null;
    target.pickupNumEditText = null;
    target.truckNumberButton = null;
    target.truckNumerEditText = null;
    target.trailerNumberEditText = null;
    target.driverButton = null;
    target.driverInformationTextView = null;
    target.truckNumberView = null;

    // Removing the listeners stops these views from routing clicks to a dialog whose fields are
    // now null.
    etaRangeButtonView.setOnClickListener(null);
    etaRangeButtonView = null;
    truckNumberButtonView.setOnClickListener(null);
    truckNumberButtonView = null;
    driverButtonView.setOnClickListener(null);
    driverButtonView = null;
  }
}
