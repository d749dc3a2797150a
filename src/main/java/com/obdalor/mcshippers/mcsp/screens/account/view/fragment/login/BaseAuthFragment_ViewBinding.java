/*
 * Binds BaseAuthFragment's submit button: it finds the view, casts it to Button and routes
 * debounced clicks to onNextClick. unbind clears the field and the listener, and a second unbind
 * throws.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class BaseAuthFragment_ViewBinding implements Unbinder {
  private BaseAuthFragment target;

  /**
   * Keeps the submit view so unbind can detach its click listener.
   */
  private View view7f0a03f0;

  @UiThread
  public BaseAuthFragment_ViewBinding(final BaseAuthFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no submit_button; castView then throws if that view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onNextClick'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's field is cleared before the listener is removed, so the fragment no longer
    // holds the bound button.
    target.submitButton = null;

    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
  }
}
