/*
 * Fills ShipmentManagerFragment's calltypeList field with the ListView whose id is calltype_List
 * inside the given view, and sets it back to null on unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ShipmentManagerFragment_ViewBinding implements Unbinder {
  private ShipmentManagerFragment target;

  @UiThread
  public ShipmentManagerFragment_ViewBinding(ShipmentManagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a ListView, so
    // binding fails at once instead of leaving the field null.
    target.calltypeList = Utils.findRequiredViewAsType(source, R.id.calltype_List, "field 'calltypeList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentManagerFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calltypeList = null;
  }
}
