/*
 * Wires the truck form's layout into a TruckFragment. The constructor first lets the base document
 * binding attach its own views. It then looks up five text inputs and three buttons by id and
 * stores them on the fragment. Clicks on those buttons and on the document view all go to the
 * fragment's single onClick method, which receives the clicked view. unbind undoes this by
 * clearing this class's fields and listeners before the base binding clears its own.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseDocumentFragment_ViewBinding;

public class TruckFragment_ViewBinding extends BaseDocumentFragment_ViewBinding {
  /**
   * Kept only so unbind can reach the fragment; it is set to null there, so a second unbind hits
   * the guard and throws.
   */
  private TruckFragment target;

  /**
   * Each of these four references holds a clickable view so unbind can remove its listener; the
   * one for viewDocument is the only reference to that view, since the fragment has no field for
   * it.
   */
  private View view7f0802dc;

  private View view7f0800f0;

  private View view7f080343;

  private View view7f08033b;

  @UiThread
  public TruckFragment_ViewBinding(final TruckFragment target, View source) {
    // Runs before this class's lookups; unbind calls super last, so the order is mirrored.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout that drops one of these inputs fails at
    // bind time rather than later as a null field.
    target.platesNumberACTV = Utils.findRequiredViewAsType(source, R.id.platesNumberACTV, "field 'platesNumberACTV'", TextInputEditText.class);
    target.makeACTV = Utils.findRequiredViewAsType(source, R.id.makeACTV, "field 'makeACTV'", TextInputEditText.class);
    target.modelACTV = Utils.findRequiredViewAsType(source, R.id.modelACTV, "field 'modelACTV'", TextInputEditText.class);
    target.vinNumberACTV = Utils.findRequiredViewAsType(source, R.id.vinNumberACTV, "field 'vinNumberACTV'", TextInputEditText.class);
    target.colorACTV = Utils.findRequiredViewAsType(source, R.id.colorACTV, "field 'colorACTV'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.typeButton, "field 'typeButton' and method 'onClick'");
    target.typeButton = Utils.castView(view, R.id.typeButton, "field 'typeButton'", Button.class);
    view7f0802dc = view;
    // The debouncing listener ignores repeat taps that arrive before it resets, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yearModelButton, "field 'yearModelButton' and method 'onClick'");
    target.yearModelButton = Utils.castView(view, R.id.yearModelButton, "field 'yearModelButton'", Button.class);
    view7f080343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    view7f08033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up only for its click; nothing on the fragment stores it.
    view = Utils.findRequiredView(source, R.id.viewDocument, "method 'onClick'");
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TruckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platesNumberACTV = null;
    target.makeACTV = null;
    target.modelACTV = null;
    target.vinNumberACTV = null;
    target.colorACTV = null;
    target.typeButton = null;
    target.yearModelButton = null;
    target.saveButton = null;

    // Detaching listeners stops the views from holding anonymous listeners that still reference
    // the fragment.
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
    view7f080343.setOnClickListener(null);
    view7f080343 = null;
    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;

    super.unbind();
  }
}
