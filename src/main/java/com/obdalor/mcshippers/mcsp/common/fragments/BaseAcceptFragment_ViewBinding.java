/*
 * Connects a BaseAcceptFragment to its inflated layout. The constructor looks up each required
 * view by ID, assigns it to the fragment's fields and wires both buttons to the fragment's single
 * onClick. unbind reverses this, clearing the fields and removing the listeners, and can run only
 * once per binding.
 */
package com.obdalor.mcshippers.mcsp.common.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class BaseAcceptFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  private BaseAcceptFragment target;

  /**
   * Kept only so unbind can detach the pick-location button's listener; the next field does the
   * same for the checkout button.
   */
  private View view7f0a0316;

  private View view7f0a00ba;

  /**
   * Each required lookup throws if the ID is missing or the view has the wrong type, and the
   * exception names the field, so the layout must contain all fourteen views.
   */
  @UiThread
  public BaseAcceptFragment_ViewBinding(final BaseAcceptFragment target, View source) {
    this.target = target;

    View view;
    target.acceptFragmentTitle = Utils.findRequiredViewAsType(source, R.id.acceptFragmentTitle, "field 'acceptFragmentTitle'", TextView.class);
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name_view, "field 'firstNameView'", TextInputEditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name_view, "field 'lastNameView'", TextInputEditText.class);
    target.cardNumberView = Utils.findRequiredViewAsType(source, R.id.card_number_view, "field 'cardNumberView'", TextInputEditText.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.date_month_view, "field 'monthView'", TextInputEditText.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.date_year_view, "field 'yearView'", TextInputEditText.class);
    target.cvvView = Utils.findRequiredViewAsType(source, R.id.security_code_view, "field 'cvvView'", TextInputEditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextInputEditText.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextInputEditText.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'cityView'", TextInputEditText.class);
    target.zipCodeView = Utils.findRequiredViewAsType(source, R.id.zip_code_view, "field 'zipCodeView'", TextInputEditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.pickLocationButton, "field 'pickLocationButton' and method 'onClick'");
    target.pickLocationButton = Utils.castView(view, R.id.pickLocationButton, "field 'pickLocationButton'", ImageButton.class);
    view7f0a0316 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks; both buttons route to the
    // same onClick, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_checkout_order, "field 'checkoutButton' and method 'onClick'");
    target.checkoutButton = Utils.castView(view, R.id.button_checkout_order, "field 'checkoutButton'", Button.class);
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAcceptFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptFragmentTitle = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.cardNumberView = null;
    target.monthView = null;
    target.yearView = null;
    target.cvvView = null;
    target.addressView = null;
    target.stateView = null;
    target.cityView = null;
    target.zipCodeView = null;
    target.phoneView = null;
    target.pickLocationButton = null;
    target.checkoutButton = null;

    view7f0a0316.setOnClickListener(null);
    view7f0a0316 = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
  }
}
