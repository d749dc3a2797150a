/*
 * Wires the login fragment's views and click handling for ButterKnife. The constructor finds the
 * email and password fields and the language link by id and stores them in the fragment's fields.
 * It puts a debouncing click listener that calls onClickButtons on the language, register and
 * forgot-password links. unbind clears those fields and listeners, and it can run only once.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

/**
 * The base binding is created first through super and released last in unbind.
 */
public class AuthLoginFragment_ViewBinding extends BaseAuthFragment_ViewBinding {
  private AuthLoginFragment target;

  /**
   * Each of the three View fields keeps a clicked view so unbind can remove its listener.
   */
  private View view7f0a01d0;

  private View view7f0a022b;

  private View view7f0a036b;

  @UiThread
  public AuthLoginFragment_ViewBinding(AuthLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or has a
    // different type.
    target.emailAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailAutoCompleteTextView'", TextInputEditText.class);
    target.passwordAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordAutoCompleteTextView'", TextInputEditText.class);
    // The language link is both the mLanguageTextView field and a click target, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.language_link, "field 'mLanguageTextView' and method 'onClickButtons'");
    target.mLanguageTextView = Utils.castView(view, R.id.language_link, "field 'mLanguageTextView'", TextView.class);
    view7f0a022b = view;
    // The debouncing listener drops taps that arrive too quickly after a previous one, so fast
    // repeat taps don't start the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_link, "method 'onClickButtons'");
    view7f0a036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword_link, "method 'onClickButtons'");
    view7f0a01d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtons(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthLoginFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAutoCompleteTextView = null;
    target.passwordAutoCompleteTextView = null;
    target.mLanguageTextView = null;

    // Each listener is cleared before its field is set to null.
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a036b.setOnClickListener(null);
    view7f0a036b = null;
    view7f0a01d0.setOnClickListener(null);
    view7f0a01d0 = null;

    super.unbind();
  }
}
