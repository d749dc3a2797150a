/*
 * Connects a MoreInfoFragment to its inflated layout. The constructor resolves each view the
 * fragment's fields name, checking the class where the field is a specific widget type, and routes
 * the share button's clicks to the fragment's onClick. unbind clears all those fields and the
 * listener and must be called at most once, since a second call throws. updateUI reads these
 * fields, so it only works between the construction of this binding and its unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class MoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which marks the binding as cleared.
   */
  private MoreInfoFragment target;

  /**
   * Share button view, kept so unbind can remove its click listener.
   */
  private View view7f0a03ae;

  @UiThread
  public MoreInfoFragment_ViewBinding(MoreInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or, for typed lookups, when
    // the view is of another class. The quoted label names the field in that message.
    target.totalWeightTextView = Utils.findRequiredViewAsType(source, R.id.totalWeightTextView, "field 'totalWeightTextView'", TextView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.loadTypeTextView = Utils.findRequiredViewAsType(source, R.id.loadTypeTextView, "field 'loadTypeTextView'", TextView.class);
    target.temperatureTextView = Utils.findRequiredViewAsType(source, R.id.temperatureTextView, "field 'temperatureTextView'", TextView.class);
    // additionalNotesView is declared as a plain View, so only its presence is checked, not its
    // class.
    target.additionalNotesView = Utils.findRequiredView(source, R.id.additionalNotesView, "field 'additionalNotesView'");
    target.additionalNotesTextView = Utils.findRequiredViewAsType(source, R.id.additionalNotesTextView, "field 'additionalNotesTextView'", TextView.class);
    target.responsibleNameTextView = Utils.findRequiredViewAsType(source, R.id.responsibleNameTextView, "field 'responsibleNameTextView'", TextView.class);
    target.responsiblePhoneTextView = Utils.findRequiredViewAsType(source, R.id.responsiblePhoneTextView, "field 'responsiblePhoneTextView'", TextView.class);
    target.tripMileageTextView = Utils.findRequiredViewAsType(source, R.id.tripMileageTextView, "field 'tripMileageTextView'", TextView.class);
    target.tripDurationTextView = Utils.findRequiredViewAsType(source, R.id.tripDurationTextView, "field 'tripDurationTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.commodityConditionTextView = Utils.findRequiredViewAsType(source, R.id.commodityConditionTextView, "field 'commodityConditionTextView'", TextView.class);
    target.equipmentTextView = Utils.findRequiredViewAsType(source, R.id.equipmentTextView, "field 'equipmentTextView'", TextView.class);
    target.requiredServicesTextView = Utils.findRequiredViewAsType(source, R.id.requiredServicesTextView, "field 'requiredServicesTextView'", TextView.class);
    target.driverImageView = Utils.findRequiredViewAsType(source, R.id.driverImageView, "field 'driverImageView'", ImageView.class);
    target.carrierInfoLayout = Utils.findRequiredViewAsType(source, R.id.carrier_info_Layout, "field 'carrierInfoLayout'", LinearLayout.class);
    target.myBidTextView = Utils.findRequiredViewAsType(source, R.id.myBidTextView, "field 'myBidTextView'", TextView.class);
    target.carrierPickupDateTextView = Utils.findRequiredViewAsType(source, R.id.carrierPickupDateTextView, "field 'carrierPickupDateTextView'", TextView.class);
    target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.driverNameTextView, "field 'driverNameTextView'", TextView.class);
    target.driverPhoneTextView = Utils.findRequiredViewAsType(source, R.id.driverPhoneTextView, "field 'driverPhoneTextView'", TextView.class);
    target.truckTextView = Utils.findRequiredViewAsType(source, R.id.truckTextView, "field 'truckTextView'", TextView.class);
    target.trailerNumberTextView = Utils.findRequiredViewAsType(source, R.id.trailerNumberTextView, "field 'trailerNumberTextView'", TextView.class);
    // The share button is looked up once and cast to Button for the field, and the same view is
    // kept for the listener. The label names both the field and the method because one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onClick'");
    target.shareButton = Utils.castView(view, R.id.share_button, "field 'shareButton'", Button.class);
    view7f0a03ae = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are filtered before they
    // reach onClick. The listener holds the fragment through the captured constructor parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts are bound after the share listener is attached. If either is missing, the
    // constructor throws with that listener already in place.
    target.carrierShippingInfo1 = Utils.findRequiredViewAsType(source, R.id.carrierShippingInfo1, "field 'carrierShippingInfo1'", LinearLayout.class);
    target.carrierShippingInfo2 = Utils.findRequiredViewAsType(source, R.id.carrierShippingInfo2, "field 'carrierShippingInfo2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoFragment target = this.target;
    // The first call cleared target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views of a layout that is being
    // discarded.
    target.totalWeightTextView = null;
    target.numberTextView = null;
    target.loadTypeTextView = null;
    target.temperatureTextView = null;
    target.additionalNotesView = null;
    target.additionalNotesTextView = null;
    target.responsibleNameTextView = null;
    target.responsiblePhoneTextView = null;
    target.tripMileageTextView = null;
    target.tripDurationTextView = null;
    target.statusTextView = null;
    target.commodityConditionTextView = null;
    target.equipmentTextView = null;
    target.requiredServicesTextView = null;
    target.driverImageView = null;
    target.carrierInfoLayout = null;
    target.myBidTextView = null;
    target.carrierPickupDateTextView = null;
    target.driverNameTextView = null;
    target.driverPhoneTextView = null;
    target.truckTextView = null;
    target.trailerNumberTextView = null;
    target.shareButton = null;
    target.carrierShippingInfo1 = null;
    target.carrierShippingInfo2 = null;

    // Detaching the listener also drops the fragment reference it captured.
    view7f0a03ae.setOnClickListener(null);
    view7f0a03ae = null;
  }
}
