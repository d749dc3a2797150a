package com.obdalor.mcshippers.mcsp.common.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

/**
 * Binds the profile header and menu list shared by the profile overview screens. It also serves
 * subclasses without a binding of their own (UserProfileFragment), which ButterKnife binds
 * through this class.
 */
public class BaseProfilePhotoFragment_ViewBinding implements Unbinder {
  private BaseProfilePhotoFragment target;

  @UiThread
  public BaseProfilePhotoFragment_ViewBinding(BaseProfilePhotoFragment target, View source) {
    this.target = target;

    // All three views are required; a missing id or another view type throws while binding.
    target.userProfileMenuList = Utils.findRequiredViewAsType(source, R.id.userProfileMenuList, "field 'userProfileMenuList'", ListView.class);
    target.usernameTextview = Utils.findRequiredViewAsType(source, R.id.usernameTextview, "field 'usernameTextview'", TextView.class);
    target.userPhoneTextview = Utils.findRequiredViewAsType(source, R.id.userPhoneTextview, "field 'userPhoneTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProfilePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileMenuList = null;
    target.usernameTextview = null;
    target.userPhoneTextview = null;
  }
}
