/*
 * Finds the list, two text views and floating action menu that SettlementHistoryFragment marks
 * with BindView in its inflated layout, and assigns them to its fields; unbind sets each of them
 * back to null.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.obdalor.mcshippers.mcsp.R;

public class SettlementHistoryFragment_ViewBinding implements Unbinder {
  private SettlementHistoryFragment target;

  @UiThread
  public SettlementHistoryFragment_ViewBinding(SettlementHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted field name appears in that error message.
    target.settlementHistoryList = Utils.findRequiredViewAsType(source, R.id.settlementHistoryList, "field 'settlementHistoryList'", ListView.class);
    target.balanceTextview = Utils.findRequiredViewAsType(source, R.id.balanceTextview, "field 'balanceTextview'", TextView.class);
    target.noSettlement_label = Utils.findRequiredViewAsType(source, R.id.noSettlement_label, "field 'noSettlement_label'", TextView.class);
    // The menu is bound under the id right_labels and stored in the fragment's fab field.
    target.fab = Utils.findRequiredViewAsType(source, R.id.right_labels, "field 'fab'", FloatingActionsMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementHistoryFragment target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settlementHistoryList = null;
    target.balanceTextview = null;
    target.noSettlement_label = null;
    target.fab = null;
  }
}
