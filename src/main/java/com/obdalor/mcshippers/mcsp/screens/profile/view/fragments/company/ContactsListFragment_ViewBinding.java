/*
 * Connects a ContactsListFragment to its layout by finding the required contactsList ListView and
 * storing it in the fragment. unbind clears that field, and because target is nulled first, a
 * second call throws.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdalor.mcshippers.mcsp.R;

public class ContactsListFragment_ViewBinding implements Unbinder {
    private ContactsListFragment target;

    @UiThread
    public ContactsListFragment_ViewBinding(ContactsListFragment target, View source) {
        this.target = target;

        target.contactsList = Utils.findRequiredViewAsType(source, R.id.contactsList, "field 'contactsList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactsList = null;
    }
}
