/*
 * Binds the expandable list of shipment legs into its fragment field, and clears it again on
 * unbind. A second unbind throws, because the stored target is dropped on the first call.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ShipmentLegsFragment_ViewBinding implements Unbinder {
  private ShipmentLegsFragment target;

  @UiThread
  public ShipmentLegsFragment_ViewBinding(ShipmentLegsFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or holds another view type there.
    target.shipmentLegsExpandableList = Utils.findRequiredViewAsType(source, R.id.shipmentLegsExpandableList, "field 'shipmentLegsExpandableList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentLegsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipmentLegsExpandableList = null;
  }
}
