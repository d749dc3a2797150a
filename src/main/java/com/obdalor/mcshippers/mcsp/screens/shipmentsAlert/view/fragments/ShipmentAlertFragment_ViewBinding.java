/*
 * Wires the views of the shipment alert fragment's layout into the fragment's fields and routes
 * their clicks to it, then undoes all of that in unbind. The constructor finds each id under
 * source, casts it to the field's widget type and assigns it, and for clickable views also keeps
 * the view privately so unbind can later detach the listener. Seven click targets call
 * onButtonClick with the clicked view, so the fragment must tell them apart by id, while the
 * equipment button alone calls openEquipmentPopup. The constructor runs once after the layout
 * exists, and unbind may run only once after it.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class ShipmentAlertFragment_ViewBinding implements Unbinder {
  private ShipmentAlertFragment target;

  /**
   * Click views are kept apart from the fragment's fields because loadTypeInfo and saveButton have
   * no fragment field, yet unbind must still reach them to remove their listeners.
   */
  private View startPointButtonView;

  private View endPointButtonView;

  private View moreButtonView;

  private View deliveryTypeInfoView;

  private View pickupDatetButtonView;

  private View equipmentButtonView;

  private View saveButtonView;

  private View loadTypeInfoView;

  /**
   * Must run on the UI thread with source as the inflated root; findRequiredView throws if an id
   * is absent from that layout and castView throws if the view is not the expected class, and the
   * quoted descriptions only feed those error messages.
   */
  @UiThread
  public ShipmentAlertFragment_ViewBinding(final ShipmentAlertFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startPointButton, "field 'startPointButton' and method 'onButtonClick'");
    target.startPointButton = Utils.castView(view, R.id.startPointButton, "field 'startPointButton'", Button.class);
    startPointButtonView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread
    // re-enables clicks after the current one, so a quick double tap does not run onButtonClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endPointButton, "field 'endPointButton' and method 'onButtonClick'");
    target.endPointButton = Utils.castView(view, R.id.endPointButton, "field 'endPointButton'", Button.class);
    endPointButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // Views that need a field but no listener are found and cast in one step with
    // findRequiredViewAsType.
    target.grossWeighEditText = Utils.findRequiredViewAsType(source, R.id.grossWeighEditText, "field 'grossWeighEditText'", TextInputEditText.class);
    target.deliveryWideTypetoggle = Utils.findRequiredViewAsType(source, R.id.deliveryWideTypetoggle, "field 'deliveryWideTypetoggle'", RadioGroup.class);
    target.localRadioButton = Utils.findRequiredViewAsType(source, R.id.localRadioButton, "field 'localRadioButton'", RadioButton.class);
    target.loadTypetoggle = Utils.findRequiredViewAsType(source, R.id.loadTypetoggle, "field 'loadTypetoggle'", RadioGroup.class);
    target.ltlRadioButton = Utils.findRequiredViewAsType(source, R.id.ltlRadioButton, "field 'ltlRadioButton'", RadioButton.class);
    target.tlRadioButton = Utils.findRequiredViewAsType(source, R.id.tlRadioButton, "field 'tlRadioButton'", RadioButton.class);
    target.dhoSeekBar = Utils.findRequiredViewAsType(source, R.id.dho_seekbar, "field 'dhoSeekBar'", SeekBar.class);
    target.dhoValueTextView = Utils.findRequiredViewAsType(source, R.id.dho_value_textView, "field 'dhoValueTextView'", TextView.class);
    target.dhdSeekBar = Utils.findRequiredViewAsType(source, R.id.dhd_seekbar, "field 'dhdSeekBar'", SeekBar.class);
    target.dhdValueTextView = Utils.findRequiredViewAsType(source, R.id.dhd_value_textView, "field 'dhdValueTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton' and method 'onButtonClick'");
    target.moreButton = Utils.castView(view, R.id.more_button, "field 'moreButton'", TextView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryTypeInfo, "field 'deliveryTypeInfo' and method 'onButtonClick'");
    target.deliveryTypeInfo = Utils.castView(view, R.id.deliveryTypeInfo, "field 'deliveryTypeInfo'", TextView.class);
    deliveryTypeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // loadTypeInfo is bound for clicks only; unlike deliveryTypeInfo, the fragment keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.loadTypeInfo, "method 'onButtonClick'");
    loadTypeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickupDatetButton, "field 'pickupDatetButton' and method 'onButtonClick'");
    target.pickupDatetButton = Utils.castView(view, R.id.pickupDatetButton, "field 'pickupDatetButton'", Button.class);
    pickupDatetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // Unlike the other click targets, this listener ignores the clicked view and calls
    // openEquipmentPopup with no argument.
    view = Utils.findRequiredView(source, R.id.equipmentButton, "field 'equipmentButton' and method 'openEquipmentPopup'");
    target.equipmentButton = Utils.castView(view, R.id.equipmentButton, "field 'equipmentButton'", Button.class);
    equipmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openEquipmentPopup();
      }
    });
    target.deliveryTypLayout = Utils.findRequiredViewAsType(source, R.id.deliveryTypLayout, "field 'deliveryTypLayout'", LinearLayout.class);
    target.loadTypLayout = Utils.findRequiredViewAsType(source, R.id.loadTypLayout, "field 'loadTypLayout'", LinearLayout.class);
    // saveButton, like loadTypeInfo, is bound for clicks only and has no matching fragment field.
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onButtonClick'");
    saveButtonView = view;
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
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // running again on a fragment already cleared.
    ShipmentAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references into the view tree being torn down.
    target.startPointButton = null;
    target.endPointButton = null;
    target.grossWeighEditText = null;
    target.deliveryWideTypetoggle = null;
    target.localRadioButton = null;
    target.loadTypetoggle = null;
    target.ltlRadioButton = null;
    target.tlRadioButton = null;
    target.dhoSeekBar = null;
    target.dhoValueTextView = null;
    target.dhdSeekBar = null;
    target.dhdValueTextView = null;
    target.moreButton = null;
    target.deliveryTypeInfo = null;
    target.pickupDatetButton = null;
    target.equipmentButton = null;
    target.deliveryTypLayout = null;
    target.loadTypLayout = null;

    // Each listener is detached before its view reference is dropped, so the view no longer holds
    // an anonymous listener that points back to the fragment.
    startPointButtonView.setOnClickListener(null);
    startPointButtonView = null;
    endPointButtonView.setOnClickListener(null);
    endPointButtonView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    deliveryTypeInfoView.setOnClickListener(null);
    deliveryTypeInfoView = null;
    pickupDatetButtonView.setOnClickListener(null);
    pickupDatetButtonView = null;
    equipmentButtonView.setOnClickListener(null);
    equipmentButtonView = null;
    loadTypeInfoView.setOnClickListener(null);
    loadTypeInfoView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
