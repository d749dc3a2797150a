/*
 * Binds PaymentProfilesFragment's list, button and label fields from its layout. Clicks on the
 * use-different button go to onButtonClick through a debouncing listener. unbind clears those
 * fields and the click listener, and a second call throws IllegalStateException.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.view.fragments;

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

/**
 * The type Payment profiles fragment view binding.
 */
public class PaymentProfilesFragment_ViewBinding implements Unbinder {
  private PaymentProfilesFragment target;

  /**
   * Keeps the button so unbind can remove the click listener from the same view.
   */
  private View view7f0a0478;

  /**
   * The Butter knife constructor for @see PaymentProfilesFragment_ViewBinding Binding.
   *
   * @param target the target
   * @param source the source
   */
  @UiThread
  public PaymentProfilesFragment_ViewBinding(final PaymentProfilesFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or has the wrong type, and the
    // error message names the field.
    target.paymentProfilesList = Utils.findRequiredViewAsType(source, R.id.payment_profiles_list, "field 'paymentProfilesList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.use_different_button, "field 'useDifferenttButton' and method 'onButtonClick'");
    target.useDifferenttButton = Utils.castView(view, R.id.use_different_button, "field 'useDifferenttButton'", Button.class);
    view7f0a0478 = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession after one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.noPaymentMethodsLabel = Utils.findRequiredViewAsType(source, R.id.noPaymentMethods_label, "field 'noPaymentMethodsLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentProfilesFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind reaches this throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentProfilesList = null;
    target.useDifferenttButton = null;
    target.noPaymentMethodsLabel = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the fragment.
    view7f0a0478.setOnClickListener(null);
    view7f0a0478 = null;
  }
}
