/*
 * Fills the fragment's three bound view fields from the inflated layout when constructed, and
 * clears them again in unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.obdalor.mcshippers.mcsp.R;

public class ShipmentAlertsListFragment_ViewBinding implements Unbinder {
  private ShipmentAlertsListFragment target;

  @UiThread
  public ShipmentAlertsListFragment_ViewBinding(ShipmentAlertsListFragment target, View source) {
    this.target = target;

    // The call throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.alertsListView = Utils.findRequiredViewAsType(source, R.id.alerts_listView, "field 'alertsListView'", ListView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.right_labels, "field 'fab'", FloatingActionsMenu.class);
    target.noAlertLabel = Utils.findRequiredViewAsType(source, R.id.noAlert_label, "field 'noAlertLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentAlertsListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertsListView = null;
    target.fab = null;
    target.noAlertLabel = null;
  }
}
