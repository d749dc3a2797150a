/*
 * Binds three views of a fragment's layout into its fields and later clears them. The constructor
 * looks up each view by id inside the given root view and casts it to the field's type. unbind
 * nulls the same fields and works only once, because it drops its target reference first.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;
import com.obdalor.mcshippers.mcsp.R;

public class ShipmentDetailsFragment_ViewBinding implements Unbinder {
  private ShipmentDetailsFragment target;

  @UiThread
  public ShipmentDetailsFragment_ViewBinding(ShipmentDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view there has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.right_labels, "field 'fab'", FloatingActionsMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentDetailsFragment target = this.target;
    // A second unbind finds the target already cleared and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.fab = null;
  }
}
