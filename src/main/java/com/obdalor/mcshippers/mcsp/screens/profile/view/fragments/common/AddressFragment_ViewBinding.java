/*
 * Connects AddressFragment's annotated fields to views found in the given source layout, and sends
 * clicks on the pick and save buttons to the fragment's onClick. Each required view is looked up
 * by id and cast to the field's type, and the lookup fails with the quoted field description when
 * the view is missing. unbind undoes this: it nulls the fragment's view fields, removes both click
 * listeners and drops the target; calling it a second time throws IllegalStateException.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class AddressFragment_ViewBinding implements Unbinder {
    private AddressFragment target;

    /**
     * Holds the pick button so unbind can clear its listener; view7f0a0385 does the same for the
     * save button.
     */
    private View view7f0a0315;
    private View view7f0a0385;

    @UiThread
    public AddressFragment_ViewBinding(final AddressFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pickAddressButton, "field 'pickAddressButton' and method 'onClick'");
        target.pickAddressButton = Utils.castView(view, R.id.pickAddressButton, "field 'pickAddressButton'", Button.class);
        view7f0a0315 = view;
        // DebouncingOnClickListener filters repeated clicks that arrive together, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressTitle = Utils.findRequiredViewAsType(source, R.id.addressTitle, "field 'addressTitle'", TextView.class);
        target.addressLineACTV = Utils.findRequiredViewAsType(source, R.id.addressLineACTV, "field 'addressLineACTV'", TextInputEditText.class);
        target.stateACTV = Utils.findRequiredViewAsType(source, R.id.stateACTV, "field 'stateACTV'", TextInputEditText.class);
        target.cityACTV = Utils.findRequiredViewAsType(source, R.id.cityACTV, "field 'cityACTV'", TextInputEditText.class);
        target.zipCodeACTV = Utils.findRequiredViewAsType(source, R.id.zipCodeACTV, "field 'zipCodeACTV'", TextInputEditText.class);
        // The save button gets only a click handler and no field, because the fragment declares no
        // field for it.
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onClick'");
        view7f0a0385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickAddressButton = null;
        target.addressTitle = null;
        target.addressLineACTV = null;
        target.stateACTV = null;
        target.cityACTV = null;
        target.zipCodeACTV = null;

        view7f0a0315.setOnClickListener(null);
        view7f0a0315 = null;
        view7f0a0385.setOnClickListener(null);
        view7f0a0385 = null;
    }
}
