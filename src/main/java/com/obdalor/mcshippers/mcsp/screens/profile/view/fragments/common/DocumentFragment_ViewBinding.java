/*
 * Links DocumentFragment's annotated fields to views found in the inflated layout, and routes
 * clicks on the two date buttons, the save button and the view-document button to its onClick,
 * after the parent binding handles the base fields. unbind clears those fields and listeners, then
 * runs the parent unbind.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseDocumentFragment_ViewBinding;

public class DocumentFragment_ViewBinding extends BaseDocumentFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DocumentFragment target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View view7f0a021a;

  private View view7f0a01bb;

  private View view7f0a0386;

  private View view7f0a048f;

  @UiThread
  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups fail with an exception when the id is missing or the view has the wrong
    // type.
    target.referenceNoLayout = Utils.findRequiredViewAsType(source, R.id.referenceNoLayout, "field 'referenceNoLayout'", TextInputLayout.class);
    target.referenceNoACTV = Utils.findRequiredViewAsType(source, R.id.referenceNoACTV, "field 'referenceNoACTV'", TextInputEditText.class);
    target.issuedByACTV = Utils.findRequiredViewAsType(source, R.id.issuedByACTV, "field 'issuedByACTV'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.issuedDatetButton, "field 'issuedDatetButton' and method 'onClick'");
    target.issuedDatetButton = Utils.castView(view, R.id.issuedDatetButton, "field 'issuedDatetButton'", Button.class);
    view7f0a021a = view;
    // The debouncing listener suppresses repeat clicks fired in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expireDatetButton, "field 'expireDatetButton' and method 'onClick'");
    target.expireDatetButton = Utils.castView(view, R.id.expireDatetButton, "field 'expireDatetButton'", Button.class);
    view7f0a01bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.documentTitle = Utils.findRequiredViewAsType(source, R.id.documentTitle, "field 'documentTitle'", TextView.class);
    target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notesTextView, "field 'notesTextView'", TextView.class);
    // The save and view-document buttons get only a click listener, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    view7f0a0386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewDocument, "method 'onClick'");
    view7f0a048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentFragment target = this.target;
    // A second call to unbind fails, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referenceNoLayout = null;
    target.referenceNoACTV = null;
    target.issuedByACTV = null;
    target.issuedDatetButton = null;
    target.expireDatetButton = null;
    target.documentTitle = null;
    target.notesTextView = null;

    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
    view7f0a01bb.setOnClickListener(null);
    view7f0a01bb = null;
    view7f0a0386.setOnClickListener(null);
    view7f0a0386 = null;
    view7f0a048f.setOnClickListener(null);
    view7f0a048f = null;

    // The parent bindings are cleared last.
    super.unbind();
  }
}
