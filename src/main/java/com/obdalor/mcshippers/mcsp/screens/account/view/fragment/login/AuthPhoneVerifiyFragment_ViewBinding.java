/*
 * Connects AuthPhoneVerifiyFragment to its layout: it finds the phone label and the PinView and
 * sends clicks on the resend and edit-number buttons to the fragment's onClick through debouncing
 * listeners. The superclass constructor binds the submit button first. unbind clears this level's
 * fields and listeners, then calls super.unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.obdalor.mcshippers.mcsp.R;

public class AuthPhoneVerifiyFragment_ViewBinding extends BaseAuthFragment_ViewBinding {
  private AuthPhoneVerifiyFragment target;

  /**
   * Keeps the resend view so unbind can detach its click listener.
   */
  private View view7f0a0372;

  private View view7f0a01a0;

  @UiThread
  public AuthPhoneVerifiyFragment_ViewBinding(final AuthPhoneVerifiyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has the wrong type.
    target.phoneNumberTextview = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextview, "field 'phoneNumberTextview'", TextView.class);
    target.pinCodeView = Utils.findRequiredViewAsType(source, R.id.pinCodeView, "field 'pinCodeView'", PinView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.resendCodeTextview, "method 'onClick'");
    view7f0a0372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPhoneNumberBtn, "method 'onClick'");
    view7f0a01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthPhoneVerifiyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTextview = null;
    target.pinCodeView = null;

    view7f0a0372.setOnClickListener(null);
    view7f0a0372 = null;
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;

    super.unbind();
  }
}
