/*
 * Connects a ContactFragment to its inflated layout. The constructor finds the title text view and
 * four text input fields by id, stores them in the fragment's fields, and routes save button
 * clicks to the fragment's onClick. unbind reverses all of this and can succeed only once.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    private View saveButtonView;

    /**
     * Each lookup is required, so a missing id or a view of the wrong type fails here with the
     * quoted field name in the message, instead of leaving a null field behind.
     */
    @UiThread
    public ContactFragment_ViewBinding(final ContactFragment target, View source) {
        this.target = target;

        target.contactFormTitleTextView = Utils.findRequiredViewAsType(source, R.id.contactFormTitle, "field 'contactFormTitleTextView'", TextView.class);
        target.contactNameACTextView = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactNameACTextView'", TextInputEditText.class);
        target.contactTitleACTextView = Utils.findRequiredViewAsType(source, R.id.contactTitle, "field 'contactTitleACTextView'", TextInputEditText.class);
        target.contactEmailACTextView = Utils.findRequiredViewAsType(source, R.id.contactEmail, "field 'contactEmailACTextView'", TextInputEditText.class);
        target.contactPhoneNumberACTextView = Utils.findRequiredViewAsType(source, R.id.contactPhoneNumber, "field 'contactPhoneNumberACTextView'", TextInputEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
        saveButtonView = view;
        // The debouncing listener passes the clicked view on, so onClick receives the save button
        // itself.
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
        ContactFragment target = this.target;
        // Nulling target before anything else makes a second unbind throw rather than touch views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactFormTitleTextView = null;
        target.contactNameACTextView = null;
        target.contactTitleACTextView = null;
        target.contactEmailACTextView = null;
        target.contactPhoneNumberACTextView = null;

        // Detaching the listener stops the button from calling back into the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
