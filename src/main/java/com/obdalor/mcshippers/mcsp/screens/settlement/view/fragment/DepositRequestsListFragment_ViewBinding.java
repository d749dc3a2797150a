/*
 * Finds the two views that DepositRequestsListFragment marks with BindView in its inflated layout
 * and assigns them to its fields; unbind clears them again.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class DepositRequestsListFragment_ViewBinding implements Unbinder {
  private DepositRequestsListFragment target;

  @UiThread
  public DepositRequestsListFragment_ViewBinding(DepositRequestsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.depositRequestList = Utils.findRequiredViewAsType(source, R.id.deposit_request_listView, "field 'depositRequestList'", ListView.class);
    target.noDeposit_label = Utils.findRequiredViewAsType(source, R.id.noDeposit_label, "field 'noDeposit_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositRequestsListFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositRequestList = null;
    target.noDeposit_label = null;
  }
}
