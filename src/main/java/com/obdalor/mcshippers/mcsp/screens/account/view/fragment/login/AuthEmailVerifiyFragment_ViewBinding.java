/*
 * Wires AuthEmailVerifiyFragment to its layout. It fills the email text and pin fields and routes
 * clicks on the resend view to the fragment's onClick, debounced against rapid repeat taps. unbind
 * reverses this and may run only once per binding.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.obdalor.mcshippers.mcsp.R;

public class AuthEmailVerifiyFragment_ViewBinding extends BaseAuthFragment_ViewBinding {
  private AuthEmailVerifiyFragment target;

  /**
   * Keeps the resend view so unbind can detach its click listener.
   */
  private View view7f0a0372;

  @UiThread
  public AuthEmailVerifiyFragment_ViewBinding(final AuthEmailVerifiyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emailTextview = Utils.findRequiredViewAsType(source, R.id.emailTextview, "field 'emailTextview'", TextView.class);
    target.pinCodeView = Utils.findRequiredViewAsType(source, R.id.pinCodeView, "field 'pinCodeView'", PinView.class);
    view7f0a0372 = Utils.findRequiredView(source, R.id.resendCodeTextview, "method 'onClick'");
    view7f0a0372.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final AuthEmailVerifiyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextview = null;
    target.pinCodeView = null;

    view7f0a0372.setOnClickListener(null);
    view7f0a0372 = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
