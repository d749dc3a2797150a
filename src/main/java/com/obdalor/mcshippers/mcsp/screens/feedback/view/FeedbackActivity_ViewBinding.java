/*
 * Binds FeedbackActivity to its layout: it finds the two text fields and assigns them to the
 * activity, and it attaches click listeners on the send and clear buttons that forward to
 * onButtonClick. It keeps the two button views so unbind can detach their listeners and release
 * the activity.
 */
package com.obdalor.mcshippers.mcsp.screens.feedback.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f0a03a9;

  private View view7f0a00ed;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type. The text names the field in that error.
    target.subjectACTV = Utils.findRequiredViewAsType(source, R.id.subjectACTV, "field 'subjectACTV'", TextInputEditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'messageEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.send_message_button, "method 'onButtonClick'");
    view7f0a03a9 = view;
    // The debouncing listener filters out repeated clicks in quick succession before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearBtn, "method 'onButtonClick'");
    view7f0a00ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectACTV = null;
    target.messageEditText = null;

    // Detaching the listeners stops the buttons from holding on to the activity through the
    // anonymous classes.
    view7f0a03a9.setOnClickListener(null);
    view7f0a03a9 = null;
    view7f0a00ed.setOnClickListener(null);
    view7f0a00ed = null;
  }
}
