/*
 * Connects the next button in the layout to BaseRegisterFragment, filling nextButton and sending
 * its clicks to onNextClick. Subclass bindings build on this and must call this unbind last, which
 * clears both the field and the listener.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class BaseRegisterFragment_ViewBinding implements Unbinder {
    private BaseRegisterFragment target;

    private View view7f0a02d7;

    @UiThread
    public BaseRegisterFragment_ViewBinding(BaseRegisterFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a Button.
        view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextClick'");
        target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
        view7f0a02d7 = view;
        // Debouncing keeps a double tap from running onNextClick twice, which would start the
        // navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRegisterFragment target = this.target;
        // A second unbind throws instead of clearing the references again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextButton = null;

        view7f0a02d7.setOnClickListener(null);
        view7f0a02d7 = null;
    }
}
