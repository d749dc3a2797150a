/*
 * Binds a SubscriptionPlansFragment's expandable list field to its view in the layout through
 * ButterKnife, then clears that field on unbind; the constructor must run before unbind, and
 * unbind works only once.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.view.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class SubscriptionPlansFragment_ViewBinding implements Unbinder {
  private SubscriptionPlansFragment target;

  @UiThread
  public SubscriptionPlansFragment_ViewBinding(SubscriptionPlansFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view found is not an
    // ExpandableListView.
    target.subscriptionsListView = Utils.findRequiredViewAsType(source, R.id.subscriptionsListView, "field 'subscriptionsListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionPlansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionsListView = null;
  }
}
