/*
 * Fills the three bound view fields of ShipmentListFragment from the inflated root by id, with
 * findRequiredViewAsType failing when a view is missing or of another type. unbind sets those
 * fields and the stored target to null, so a second unbind throws IllegalStateException.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ShipmentListFragment_ViewBinding implements Unbinder {
  private ShipmentListFragment target;

  @UiThread
  public ShipmentListFragment_ViewBinding(ShipmentListFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.shipmentsList = Utils.findRequiredViewAsType(source, R.id.shipments_listView, "field 'shipmentsList'", ListView.class);
    target.noShipmentLabel = Utils.findRequiredViewAsType(source, R.id.noShipment_label, "field 'noShipmentLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.etSearch = null;
    target.shipmentsList = null;
    target.noShipmentLabel = null;
  }
}
