/*
 * Connects the reset-password layout to ResetPasswordFragment: the base binding is applied first,
 * then this binding fills the four input fields and sends clicks on the resend-code view to
 * onClick. unbind works in reverse, clearing its own references and listener before the base's.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;

public class ResetPasswordFragment_ViewBinding extends BaseAuthFragment_ViewBinding {
    private ResetPasswordFragment target;

    /**
     * The resend-code view is kept so unbind can remove its click listener.
     */
    private View view7f0a0372;

    @UiThread
    public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.emailTextview = Utils.findRequiredViewAsType(source, R.id.emailTextview, "field 'emailTextview'", TextView.class);
        target.pinCodeView = Utils.findRequiredViewAsType(source, R.id.pinCodeView, "field 'pinCodeView'", PinView.class);
        target.newPasswordACTV = Utils.findRequiredViewAsType(source, R.id.newPasswordACTV, "field 'newPasswordACTV'", TextInputEditText.class);
        target.confirmNewPasswordACTV = Utils.findRequiredViewAsType(source, R.id.confirmNewPasswordACTV, "field 'confirmNewPasswordACTV'", TextInputEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.resendCodeTextview, "method 'onClick'");
        view7f0a0372 = view;
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled, so one press sends one resend request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailTextview = null;
        target.pinCodeView = null;
        target.newPasswordACTV = null;
        target.confirmNewPasswordACTV = null;

        view7f0a0372.setOnClickListener(null);
        view7f0a0372 = null;

        super.unbind();
    }
}
