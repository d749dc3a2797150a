/*
 * Connects a shipment search filter fragment to the views of an already inflated layout. The
 * constructor looks up each required view by id in the given source view, stores it in the
 * fragment's fields, and attaches click listeners that call back into the fragment. The views that
 * received listeners are also kept in this binder's own fields. unbind reverses all of this once,
 * clearing the fragment's fields and those listeners. Calls must go in this order: construct on
 * the UI thread, then unbind at most once.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdalor.mcshippers.mcsp.R;

public class ShipmentSearchFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared in unbind, and its being
   * null is what marks the bindings as already cleared.
   */
  private ShipmentSearchFilterFragment target;

  /**
   * This field and the six that follow keep only the views that got a click listener, so unbind
   * can detach exactly those listeners. Views bound only to a field need no such reference.
   */
  private View startPointButtonView;

  private View endPointButtonView;

  private View moreButtonView;

  private View deliveryTypeInfoView;

  private View loadTypeInfoView;

  private View pickupDatetButtonView;

  private View equipmentButtonView;

  @UiThread
  public ShipmentSearchFilterFragment_ViewBinding(final ShipmentSearchFilterFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same lookup result can
    // be cast, stored and given a listener.
    View view;
    // If the id is absent from source, the lookup throws and uses the quoted description in its
    // message. The layout must therefore contain every id requested in this constructor.
    view = Utils.findRequiredView(source, R.id.startPointButton, "field 'startPointButton' and method 'onButtonClick'");
    // The cast fails with an exception if the found view is not a Button, so the layout's widget
    // types must match these fields.
    target.startPointButton = Utils.castView(view, R.id.startPointButton, "field 'startPointButton'", Button.class);
    startPointButtonView = view;
    // Every listener except the equipment one forwards to the fragment's single onButtonClick with
    // the clicked view, which lets the fragment tell the views apart by id. The debouncing base
    // class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endPointButton, "field 'endPointButton' and method 'onButtonClick'");
    target.endPointButton = Utils.castView(view, R.id.endPointButton, "field 'endPointButton'", Button.class);
    endPointButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in one step, and no binder field keeps
    // them, because there is no listener to remove later.
    target.grossWeighEditText = Utils.findRequiredViewAsType(source, R.id.grossWeighEditText, "field 'grossWeighEditText'", TextInputEditText.class);
    target.grossWeightLayout = Utils.findRequiredViewAsType(source, R.id.grossWeightLayout, "field 'grossWeightLayout'", TextInputLayout.class);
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
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryTypeInfo, "field 'deliveryTypeInfo' and method 'onButtonClick'");
    target.deliveryTypeInfo = Utils.castView(view, R.id.deliveryTypeInfo, "field 'deliveryTypeInfo'", TextView.class);
    deliveryTypeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // loadTypeInfo has a handler but no fragment field, so only the listener's view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.loadTypeInfo, "method 'onButtonClick'");
    loadTypeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickupDatetButton, "field 'pickupDatetButton' and method 'onButtonClick'");
    target.pickupDatetButton = Utils.castView(view, R.id.pickupDatetButton, "field 'pickupDatetButton'", Button.class);
    pickupDatetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // Unlike the other clickable views, this one calls openEquipmentPopup with no arguments rather
    // than onButtonClick.
    view = Utils.findRequiredView(source, R.id.equipmentButton, "field 'equipmentButton' and method 'openEquipmentPopup'");
    target.equipmentButton = Utils.castView(view, R.id.equipmentButton, "field 'equipmentButton'", Button.class);
    equipmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openEquipmentPopup();
      }
    });
    target.deliveryTypLayout = Utils.findRequiredViewAsType(source, R.id.deliveryTypLayout, "field 'deliveryTypLayout'", LinearLayout.class);
    target.loadTypLayout = Utils.findRequiredViewAsType(source, R.id.loadTypLayout, "field 'loadTypLayout'", LinearLayout.class);
    target.searchNowButton = Utils.findRequiredViewAsType(source, R.id.searchNow, "field 'searchNowButton'", AppCompatButton.class);
    // Stored as a plain View with no type cast, so any widget type at this id is accepted.
    target.equipTypeView = Utils.findRequiredView(source, R.id.equipTypeView, "field 'equipTypeView'");
  }

  /**
   * Must run after the constructor has finished, since it dereferences all seven listener views. A
   * second call throws instead of clearing things twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShipmentSearchFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so any later call fails at the check above.
    this.target = null;

    // Nulling these releases the fragment's references to the views. Fragment code that reads
    // these fields after unbind gets null.
    target.startPointButton = null;
    target.endPointButton = null;
    target.grossWeighEditText = null;
    target.grossWeightLayout = null;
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
    target.searchNowButton = null;
    target.equipTypeView = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from the
    // view. Nulling the field then releases the view from this binder.
    startPointButtonView.setOnClickListener(null);
    startPointButtonView = null;
    endPointButtonView.setOnClickListener(null);
    endPointButtonView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    deliveryTypeInfoView.setOnClickListener(null);
    deliveryTypeInfoView = null;
    loadTypeInfoView.setOnClickListener(null);
    loadTypeInfoView = null;
    pickupDatetButtonView.setOnClickListener(null);
    pickupDatetButtonView = null;
    equipmentButtonView.setOnClickListener(null);
    equipmentButtonView = null;
  }
}
