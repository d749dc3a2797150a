package com.obdalor.mcshippers.mcsp.common.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

/**
 * Binds the upload button (with its click) and the view button shared by the document screens.
 * Subclass bindings set their own click listener on viewDocument after this one runs.
 */
public class BaseDocumentFragment_ViewBinding implements Unbinder {
  private BaseDocumentFragment target;

  private View view7f0a0467;

  @UiThread
  public BaseDocumentFragment_ViewBinding(final BaseDocumentFragment target, View source) {
    this.target = target;

    View view;
    // Both views are required; a missing id or another view type throws while binding.
    view = Utils.findRequiredView(source, R.id.uploadDocButton, "field 'uploadDocButton' and method 'onUploadDocClick'");
    target.uploadDocButton = Utils.castView(view, R.id.uploadDocButton, "field 'uploadDocButton'", Button.class);
    view7f0a0467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadDocClick(p0);
      }
    });
    target.viewDocument = Utils.findRequiredView(source, R.id.viewDocument, "field 'viewDocument'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadDocButton = null;
    target.viewDocument = null;

    view7f0a0467.setOnClickListener(null);
    view7f0a0467 = null;
  }
}
