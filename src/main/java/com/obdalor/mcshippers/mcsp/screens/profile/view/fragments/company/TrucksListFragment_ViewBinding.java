/*
 * Connects a TrucksListFragment to its layout. It finds the required trucks ListView and the
 * add-truck button, stores both in the fragment, and forwards debounced clicks on the button to
 * addTruckClick. unbind undoes this and can succeed only once.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdalor.mcshippers.mcsp.R;

public class TrucksListFragment_ViewBinding implements Unbinder {
    private TrucksListFragment target;

    private View addTruckFabView;

    @UiThread
    public TrucksListFragment_ViewBinding(final TrucksListFragment target, View source) {
        this.target = target;

        target.trucksList = Utils.findRequiredViewAsType(source, R.id.trucksList, "field 'trucksList'", ListView.class);
        View view;
        // One lookup serves both the addTruckFab field and the click handler. The view is then
        // cast to FloatingActionButton, which fails with the quoted names if the type differs.
        view = Utils.findRequiredView(source, R.id.addTruckFab, "field 'addTruckFab' and method 'addTruckClick'");
        target.addTruckFab = Utils.castView(view, R.id.addTruckFab, "field 'addTruckFab'", FloatingActionButton.class);
        addTruckFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addTruckClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrucksListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trucksList = null;
        target.addTruckFab = null;

        // The listener is removed from the saved view so the button stops calling into the
        // fragment.
        addTruckFabView.setOnClickListener(null);
        addTruckFabView = null;
    }
}
