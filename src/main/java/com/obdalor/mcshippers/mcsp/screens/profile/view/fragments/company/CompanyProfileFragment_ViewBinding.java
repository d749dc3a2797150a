/*
 * Binds CompanyProfileFragment's menu list, three text views and logo image to views found in the
 * given root; it wires no click handlers. unbind nulls the same five fields and throws if called a
 * second time, because the first call clears the target.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;
import com.joooonho.SelectableRoundedImageView;

public class CompanyProfileFragment_ViewBinding implements Unbinder {
  private CompanyProfileFragment target;

  @UiThread
  public CompanyProfileFragment_ViewBinding(CompanyProfileFragment target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.companyProfileMenuList = Utils.findRequiredViewAsType(source, R.id.companyProfileMenuList, "field 'companyProfileMenuList'", ListView.class);
    target.legalNameTextview = Utils.findRequiredViewAsType(source, R.id.legalNameTextview, "field 'legalNameTextview'", TextView.class);
    target.businessNameTextview = Utils.findRequiredViewAsType(source, R.id.businessNameTextview, "field 'businessNameTextview'", TextView.class);
    target.statusTextview = Utils.findRequiredViewAsType(source, R.id.statusTextview, "field 'statusTextview'", TextView.class);
    target.companyLogoImageView = Utils.findRequiredViewAsType(source, R.id.companyLogoImageView, "field 'companyLogoImageView'", SelectableRoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyProfileMenuList = null;
    target.legalNameTextview = null;
    target.businessNameTextview = null;
    target.statusTextview = null;
    target.companyLogoImageView = null;
  }
}
