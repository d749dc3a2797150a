/*
 * Binds the address picker's views and clicks. The constructor finds the pin image and both
 * buttons under a root view, stores them in the activity's fields and routes debounced clicks to
 * selectAddress and setCurrentLocation. unbind reverses this by nulling the fields and listeners,
 * and it can run only once.
 */
package com.obdalor.mcshippers.mcsp.common.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdalor.mcshippers.mcsp.R;

public class AddressPickerActivity_ViewBinding implements Unbinder {
  private AddressPickerActivity target;

  private View selectLocationButtonView;
  private View currnetLocationButtonView;

  @UiThread
  public AddressPickerActivity_ViewBinding(AddressPickerActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressPickerActivity_ViewBinding(final AddressPickerActivity target, View source) {
    this.target = target;

    View view;
    target.imgLocationPinUp = Utils.findRequiredViewAsType(source, R.id.imgLocationPinUp, "field 'imgLocationPinUp'", ImageView.class);
    // The description string names the field and method for the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.selectLocationButton, "field 'selectLocationButton' and method 'selectAddress'");
    target.selectLocationButton = Utils.castView(view, R.id.selectLocationButton, "field 'selectLocationButton'", Button.class);
    selectLocationButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers
    // selectAddress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAddress(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.currnetLocation, "field 'currnetLocationButton' and method 'setCurrentLocation'");
    target.currnetLocationButton = Utils.castView(view, R.id.currnetLocation, "field 'currnetLocationButton'", FloatingActionButton.class);
    currnetLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setCurrentLocation(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressPickerActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLocationPinUp = null;
    target.selectLocationButton = null;
    target.currnetLocationButton = null;

    selectLocationButtonView.setOnClickListener(null);
    selectLocationButtonView = null;
    currnetLocationButtonView.setOnClickListener(null);
    currnetLocationButtonView = null;
  }
}
