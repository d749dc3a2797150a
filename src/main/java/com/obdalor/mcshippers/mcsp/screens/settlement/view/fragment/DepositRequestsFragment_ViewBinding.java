package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.obdalor.mcshippers.mcsp.R;

/**
 * Binds DepositRequestsFragment's add button, tab strip and pager from fragment_deposit_requests.
 * The fragment attaches the button's click listener itself.
 */
public class DepositRequestsFragment_ViewBinding implements Unbinder {
  private DepositRequestsFragment target;

  @UiThread
  public DepositRequestsFragment_ViewBinding(DepositRequestsFragment target, View source) {
    this.target = target;

    // All three views are required; a missing id or another view type throws while binding.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositRequestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
