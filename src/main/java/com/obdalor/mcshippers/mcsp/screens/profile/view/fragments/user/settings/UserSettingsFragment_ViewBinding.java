/*
 * Wires the fragment's menu ListView from an inflated view and clears it again. The constructor
 * looks the view up by id and requires it to be a ListView, and unbind may run only once.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.settings;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class UserSettingsFragment_ViewBinding implements Unbinder {
  private UserSettingsFragment target;

  @UiThread
  public UserSettingsFragment_ViewBinding(UserSettingsFragment target, View source) {
    this.target = target;

    target.userSettingsMenuList = Utils.findRequiredViewAsType(source, R.id.userSettingsMenuList, "field 'userSettingsMenuList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingsFragment target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userSettingsMenuList = null;
  }
}
