/*
 * Connects DashboardFragment's fields to views in its layout. The constructor looks up each view
 * by id, assigns it to the matching field and keeps the fragment as its target. unbind clears the
 * target first and then sets every bound field back to null. A second call to unbind throws
 * IllegalStateException, because the cleared target is the guard.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the requested type, so a layout change shows up at bind time rather than
    // later as a null field.
    target.quotedShipmentsBtn = Utils.findRequiredViewAsType(source, R.id.quoted_btn, "field 'quotedShipmentsBtn'", Button.class);
    target.committedShipmentsBtn = Utils.findRequiredViewAsType(source, R.id.commited_btn, "field 'committedShipmentsBtn'", Button.class);
    target.enrouteShipmentsBtn = Utils.findRequiredViewAsType(source, R.id.enroute_btn, "field 'enrouteShipmentsBtn'", Button.class);
    target.haveProblemShipmentsBtn = Utils.findRequiredViewAsType(source, R.id.have_problem_btn, "field 'haveProblemShipmentsBtn'", Button.class);
    target.immediateActionBtn = Utils.findRequiredViewAsType(source, R.id.immediateAction_btn, "field 'immediateActionBtn'", Button.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profileBtn'", Button.class);
    target.membershipBtn = Utils.findRequiredViewAsType(source, R.id.membership_btn, "field 'membershipBtn'", Button.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTextView'", TextView.class);
    target.quoted_notification = Utils.findRequiredViewAsType(source, R.id.quoted_notification_txt, "field 'quoted_notification'", TextView.class);
    target.committed_notification = Utils.findRequiredViewAsType(source, R.id.committed_notification_txt, "field 'committed_notification'", TextView.class);
    target.enroute_notification = Utils.findRequiredViewAsType(source, R.id.enroute_notification_txt, "field 'enroute_notification'", TextView.class);
    target.have_problem_notification = Utils.findRequiredViewAsType(source, R.id.haveProblem_notification_txt, "field 'have_problem_notification'", TextView.class);
    target.immediateAction_notification = Utils.findRequiredViewAsType(source, R.id.immediateAction_notification_txt, "field 'immediateAction_notification'", TextView.class);
    target.profile_notification = Utils.findRequiredViewAsType(source, R.id.profile_notification_txt, "field 'profile_notification'", TextView.class);
    target.adImageview = Utils.findRequiredViewAsType(source, R.id.adImageview, "field 'adImageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A repeated unbind is rejected here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above.
    this.target = null;

    // Dropping the view references lets the fragment outlive its layout without holding on to
    // those views.
    target.quotedShipmentsBtn = null;
    target.committedShipmentsBtn = null;
    target.enrouteShipmentsBtn = null;
    target.haveProblemShipmentsBtn = null;
    target.immediateActionBtn = null;
    target.profileBtn = null;
    target.membershipBtn = null;
    target.usernameTextView = null;
    target.quoted_notification = null;
    target.committed_notification = null;
    target.enroute_notification = null;
    target.have_problem_notification = null;
    target.immediateAction_notification = null;
    target.profile_notification = null;
    target.adImageview = null;
  }
}
