/*
 * Binds PaymentProfilesFragment's list, button and empty-state label to its layout by id. Clicks
 * on the "use different" button are debounced and passed to onButtonClick. unbind nulls these
 * fields and detaches that listener, and it throws if called a second time.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.paymentMethods;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class PaymentProfilesFragment_ViewBinding implements Unbinder {
  private PaymentProfilesFragment target;

  /**
   * Kept so unbind can detach the button's click listener after the fragment reference is cleared.
   */
  private View view7f0803a8;

  @UiThread
  public PaymentProfilesFragment_ViewBinding(final PaymentProfilesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if its id is
    // missing or has the wrong type, so a layout mismatch fails at bind time.
    target.paymentProfilesList = Utils.findRequiredViewAsType(source, R.id.payment_profiles_list, "field 'paymentProfilesList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.use_different_button, "field 'useDifferenttButton' and method 'onButtonClick'");
    target.useDifferenttButton = Utils.castView(view, R.id.use_different_button, "field 'useDifferenttButton'", Button.class);
    view7f0803a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.noPaymentMethodsLabel = Utils.findRequiredViewAsType(source, R.id.noPaymentMethods_label, "field 'noPaymentMethodsLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentProfilesFragment target = this.target;
    // Guards against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentProfilesList = null;
    target.useDifferenttButton = null;
    target.noPaymentMethodsLabel = null;

    view7f0803a8.setOnClickListener(null);
    view7f0803a8 = null;
  }
}
