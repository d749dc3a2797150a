/*
 * Connects AboutAppActivity to its views. The constructor finds versionTextView and the five
 * clickable views under the source view, keeps each clickable one in its own field, and gives it a
 * DebouncingOnClickListener that forwards the click to onButtonClick. unbind reverses this exactly
 * once: it clears the target's field and every listener, and a second call throws.
 */
package com.obdalor.mcshippers.mcsp.screens.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
    private AboutAppActivity target;

    /**
     * Each clickable view is held so that unbind can detach its listener later.
     */
    private View view7f0a049a;
    private View view7f0a040e;
    private View view7f0a020c;
    private View view7f0a0244;
    private View view7f0a01bf;

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is absent from source, and the quoted description
        // names the field or method that needed it.
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.websiteTextView, "method 'onButtonClick'");
        view7f0a049a = view;
        // The debouncing listener ignores a second click that arrives in quick succession, so a
        // fast double tap does not open a link twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.termsTextView, "method 'onButtonClick'");
        view7f0a040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.instagramImageView, "method 'onButtonClick'");
        view7f0a020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linkedInImageView, "method 'onButtonClick'");
        view7f0a0244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.facebookImageView, "method 'onButtonClick'");
        view7f0a01bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAppActivity target = this.target;
        // A null target means bindings were already cleared; this check makes a repeated unbind
        // fail loudly instead of hitting null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTextView = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // stop keeping it reachable.
        view7f0a049a.setOnClickListener(null);
        view7f0a049a = null;
        view7f0a040e.setOnClickListener(null);
        view7f0a040e = null;
        view7f0a020c.setOnClickListener(null);
        view7f0a020c = null;
        view7f0a0244.setOnClickListener(null);
        view7f0a0244 = null;
        view7f0a01bf.setOnClickListener(null);
        view7f0a01bf = null;
    }
}
