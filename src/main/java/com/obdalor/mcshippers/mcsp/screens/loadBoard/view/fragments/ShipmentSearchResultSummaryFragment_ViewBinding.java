/*
 * Binds the fragment's annotated view fields to views in the inflated layout and routes the list
 * button's clicks to the fragment's onClick. The constructor runs on each ButterKnife.bind call.
 * unbind nulls every bound field and removes the click listener, and it may run only once per
 * binding.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ShipmentSearchResultSummaryFragment_ViewBinding implements Unbinder {
  private ShipmentSearchResultSummaryFragment target;

  private View view7f0a0246;

  @UiThread
  public ShipmentSearchResultSummaryFragment_ViewBinding(
      final ShipmentSearchResultSummaryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout must contain all five ids.
    target.dhoSeekBar = Utils.findRequiredViewAsType(source, R.id.dho_seekbar, "field 'dhoSeekBar'", SeekBar.class);
    target.dhoValueTextView = Utils.findRequiredViewAsType(source, R.id.dho_value_textView, "field 'dhoValueTextView'", TextView.class);
    target.singleShipmentCountTextview = Utils.findRequiredViewAsType(source, R.id.singleShipmentCount, "field 'singleShipmentCountTextview'", TextView.class);
    target.multiShipmentCountTextview = Utils.findRequiredViewAsType(source, R.id.multiShipmentCount, "field 'multiShipmentCountTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listViewBtn, "field 'listViewBtn' and method 'onClick'");
    target.listViewBtn = Utils.castView(view, R.id.listViewBtn, "field 'listViewBtn'", TextView.class);
    // The button view is kept so that unbind can remove its listener.
    view7f0a0246 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentSearchResultSummaryFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dhoSeekBar = null;
    target.dhoValueTextView = null;
    target.singleShipmentCountTextview = null;
    target.multiShipmentCountTextview = null;
    target.listViewBtn = null;

    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
  }
}
