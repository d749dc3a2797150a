/*
 * Connects the company layout to RegisterCompanyFragment: the base binding wires the next button,
 * then this binding fills the company name field. unbind clears that field first, then calls the
 * base unbind to release the button.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class RegisterCompanyFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
    private RegisterCompanyFragment target;

    @UiThread
    public RegisterCompanyFragment_ViewBinding(RegisterCompanyFragment target, View source) {
        super(target, source);

        this.target = target;

        // Missing ids or a view of another type make this throw with the quoted field name.
        target.companyNameAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.companyNameTextView, "field 'companyNameAutoCompleteTextView'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        RegisterCompanyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.companyNameAutoCompleteTextView = null;

        super.unbind();
    }
}
